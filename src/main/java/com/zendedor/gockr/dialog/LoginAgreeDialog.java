/*
 * Full-width, non-cancelable two-button prompt whose message TextView accepts tappable spans. init
 * binds the buttons and both text views, turns on LinkMovementMethod for the message and wires the
 * buttons to the listener, 1 for btn_no and 2 for btn_yes. The optional upper title hides itself
 * when given empty text.
 */
package com.zendedor.gockr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zendedor.gockr.R;

public class LoginAgreeDialog extends Dialog {
    private TextView btn_yes, btn_no, tvDialogTitle, tvTitle;
    /**
     * Package-private and null until setOnChoiceListener runs; button taps are ignored while it is
     * null.
     */
    OnChoiceListener mChoiceListener;

    private Context context;

    public LoginAgreeDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public void setBtnYes(String text) {
        btn_yes.setText(text);
    }

    public void setBtnNo(String text) {
        btn_no.setText(text);
    }

    /**
     * Null or empty text hides tvTitle with GONE so it takes no space; any other text shows it
     * again, so repeated calls can toggle the title.
     */
    public void setTvTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(text);
    }


    /**
     * Takes a CharSequence so callers can pass a SpannableString with ClickableSpans; the
     * LinkMovementMethod set in init makes those spans respond to taps.
     */
    public void setTvDialogTitle(CharSequence text) {
        tvDialogTitle.setText(text);
    }

    private void init() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.login_agree_dialog, null);
        btn_yes = view.findViewById(R.id.xieyi_dialog_yes);
        btn_no = view.findViewById(R.id.xieyi_dialog_no);
        tvDialogTitle = view.findViewById(R.id.xieyi_dialog_title);
        tvTitle = view.findViewById(R.id.tv_xieyi_title);
        tvDialogTitle.setMovementMethod(LinkMovementMethod.getInstance());
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoiceListener != null) {
                    mChoiceListener.click(1);
                }
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoiceListener != null) {
                    mChoiceListener.click(2);
                }
            }
        });
        setContentView(view);
        // Back and outside taps cannot close it, so the dialog stays until code calls dismiss, for
        // example in the listener.
        setCancelable(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.SelectDialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // MATCH_PARENT width with WRAP_CONTENT height gives full screen width and a height set by
        // the layout.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void show() {
        super.show();
    }

    public void setOnChoiceListener(OnChoiceListener choiceListener) {
        mChoiceListener = choiceListener;
    }

    public interface OnChoiceListener {
        void click(int index);
    }

}
