/*
 * A feedback dialog inflated from feedback_diaload. Its single cancel control reports index 1 to
 * the OnChoiceListener. It also holds an OnDialogDismiss callback that callers can set and read
 * back.
 */
package com.zendedor.gockr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zendedor.gockr.R;

public class FeedbackDialog extends Dialog {
    private TextView tvCancel;
    OnDialogDismiss onDialogDismiss;
    OnChoiceListener mChoiceListener;
    public FeedbackDialog(@NonNull Context context) {
        // SelectDialog is used as the theme here and again as the window animation below.
        super(context, R.style.SelectDialog);
        // Together with setCancelable(false) below, this blocks both outside touches and the back
        // key, so the dialog closes only when code calls dismiss.
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.feedback_diaload, null);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> {
            // The tap does not dismiss the dialog, and with no listener set it does nothing.
            if (mChoiceListener != null) mChoiceListener.click(1);
        });
        setContentView(view);
        setCancelable(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);  //设置显示位置
        window.setWindowAnimations(R.style.SelectDialog);    //设置窗口动画
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog spans the full screen width and its height wraps the content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
    }

    public OnDialogDismiss getOnDialogDismiss() {
        return onDialogDismiss;
    }

    public void setOnDialogDismiss(OnDialogDismiss onDialogDismiss) {
        this.onDialogDismiss = onDialogDismiss;
    }
    public void setOnChoiceListener(OnChoiceListener mChoiceListener) {
        this.mChoiceListener = mChoiceListener;
    }
    public interface  OnChoiceListener{
        void click(int index);
    }

    public interface OnDialogDismiss{
        void onDismiss();
    }
}
