/*
 * Confirmation dialog built from module_remove_dialog: a tap on either text button forwards a
 * choice code to the listener set through setOnChoiceListener. The dialog never dismisses itself
 * and ignores the back key and outside taps, so the listener is the only way it closes. With no
 * listener set, taps do nothing.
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
import android.widget.TextView;

import com.zendedor.gockr.R;

/**
 * 删除生成记录确认dialog。取消回调 1，确认回调 2，由监听方关闭。
 */
public class ModuleRemoveDiaLog extends Dialog {
    private TextView tvCancel, tvSure;
    /**
     * Read at tap time, so a listener set or replaced after construction still gets the clicks.
     */
    OnChoiceListener mChoiceListener;

    public ModuleRemoveDiaLog(Activity context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.module_remove_dialog, null);
        tvCancel = view.findViewById(R.id.remove_tv_cancel);
        tvSure = view.findViewById(R.id.remove_tv_sure);
        tvCancel.setOnClickListener(v -> {
            if (mChoiceListener != null) {
                mChoiceListener.click(1);
            }
        });
        tvSure.setOnClickListener(v -> {
            if (mChoiceListener != null) {
                mChoiceListener.click(2);
            }
        });
        setContentView(view);
        setCancelable(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.SelectDialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Takes the full screen width with height from the content, centred by the gravity set
        // above.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // An empty BitmapDrawable replaces the default window background, leaving only the
        // layout's own background visible.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void setOnChoiceListener(OnChoiceListener choiceListener) {
        mChoiceListener = choiceListener;
    }

    public interface OnChoiceListener {
        void click(int index);
    }
}
