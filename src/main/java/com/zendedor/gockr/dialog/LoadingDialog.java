/*
 * Progress dialog with one message line, styled by R.style.SelectDialog through the constructor.
 */
package com.zendedor.gockr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zendedor.gockr.R;

public class LoadingDialog extends Dialog {

    private TextView tvMessage;
    OnDialogDismiss onDialogDismiss;

    public LoadingDialog(Context context) {
        // The theme passed here styles the window; the call below blocks only outside taps, and
        // since setCancelable is never called, the back key still cancels.
        super(context, R.style.SelectDialog);

        // 设置不可点击外部
        setCanceledOnTouchOutside(false);

        View view = View.inflate(context, R.layout.dialog_progress, null);
        tvMessage = view.findViewById(R.id.tv_message);

        setContentView(view);
    }

    /**
     * 设置dialog消息内容
     */
    public void setMessage(String msg) {
        // tvMessage is null only if the layout has no tv_message; a null msg falls back to the
        // fixed Loading... text rather than clearing the line.
        if (tvMessage != null) {
            if (msg != null) {
                tvMessage.setText(msg);
            } else {
                tvMessage.setText("Loading...");
            }
        }
    }

    public void setOnDialogDismiss(OnDialogDismiss onDialogDismiss) {
        this.onDialogDismiss = onDialogDismiss;
    }

    public OnDialogDismiss getOnDialogDismiss() {
        return onDialogDismiss;
    }

    public interface OnDialogDismiss {
        void onDismiss();
    }
}
