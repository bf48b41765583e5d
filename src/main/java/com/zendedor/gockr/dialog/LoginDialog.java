/*
 * Inflates login_dialog, binds two buttons and a title, and forwards button taps to
 * mChoiceListener. The window is centered, full width and content height, with its default
 * background replaced by an empty drawable. The text setters only change bound views, so they can
 * run before or after show.
 */
package com.zendedor.gockr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zendedor.gockr.R;

/**
 * Yes/no prompt, not cancelable. The listener gets 1 for "no" and 2 for "yes". Its OnChoiceListener is
 * also the callback type of InterestLoadingDiaLog and InterestPhotoDiaLog, where the indexes mean
 * other views, so a listener must know which dialog it is set on.
 */
public class LoginDialog extends Dialog {
    private TextView btn_yes, btn_no, tvDialogTitle;
    /**
     * Null until setOnChoiceListener runs; taps are dropped while it is null.
     */
    OnChoiceListener mChoiceListener;

    private Context context;

    public LoginDialog(Context context) {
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
     * A String argument picks this overload as the more specific one; both overloads set the same
     * text.
     */
    public void setTvDialogTitle(String text) {
        tvDialogTitle.setText(text);
    }

    /**
     * Unlike LoginAgreeDialog, this title gets no LinkMovementMethod, so ClickableSpans passed
     * here are drawn but do not react to taps.
     */
    public void setTvDialogTitle(CharSequence text) {
        tvDialogTitle.setText(text);
    }

    private void init() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.login_dialog, null);
        btn_yes = view.findViewById(R.id.login_dialog_yes);
        btn_no = view.findViewById(R.id.login_dialog_no);
        tvDialogTitle = view.findViewById(R.id.login_dialog_title);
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
        // Back and outside taps are blocked, so only a dismiss call closes the dialog; the button
        // taps alone do not.
        setCancelable(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.SelectDialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // An empty BitmapDrawable replaces the window's default background, so only the layout's
        // background shows.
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
