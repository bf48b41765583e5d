/*
 * A dialog inflated from history_fail_dialog with a retry control, a select control and a close
 * icon. Each control sends a fixed index to the listener stored by setOnChoiceListener: select
 * sends 1, retry sends 2 and the close icon sends 3. No control dismisses the dialog itself, and
 * it cannot be cancelled, so the listener has to close it.
 */
package com.zendedor.gockr.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendedor.gockr.R;

public class HistoryFailDiaLog extends Dialog {
    private TextView tvRetry, tvSelect;
    private ImageView ivCancel;
    /**
     * The listener is typed as LoginDialog.OnChoiceListener, not the interface declared below.
     * setOnChoiceListener accepts only that type.
     */
    LoginDialog.OnChoiceListener mChoiceListener;

    public HistoryFailDiaLog(Activity activity) {
        super(activity);
        // The Activity only serves as the Dialog's context and is not kept in a field.
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.history_fail_dialog, null);
        tvRetry = view.findViewById(R.id.history_dialog_retry);
        tvSelect = view.findViewById(R.id.history_dialog_select);
        ivCancel = view.findViewById(R.id.iv_history_cancel);

        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChoiceListener != null) {
                    mChoiceListener.click(2);
                }
            }
        });

        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChoiceListener != null) {
                    mChoiceListener.click(1);
                }
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChoiceListener != null) {
                    // Index 3 is used only by the close icon. A listener that handles just 1 and 2
                    // leaves this icon with no effect.
                    mChoiceListener.click(3);
                }
            }
        });

        setContentView(view);
        // The back key cannot close the dialog, so it stays up until the listener or other code
        // calls dismiss.
        setCancelable(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);  //设置显示位置
        window.setWindowAnimations(R.style.SelectDialog);    //设置窗口动画
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog spans the full screen width, and its height wraps the content.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
    }

    public void setOnChoiceListener(LoginDialog.OnChoiceListener mChoiceListener) {
        this.mChoiceListener = mChoiceListener;
    }

    /**
     * A callback of this type cannot be passed to setOnChoiceListener, which takes
     * LoginDialog.OnChoiceListener.
     */
    public interface OnChoiceListener {
        void click(int index);
    }
}
