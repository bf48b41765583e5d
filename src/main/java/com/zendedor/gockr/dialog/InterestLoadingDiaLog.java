/*
 * Full-screen, non-cancelable waiting dialog with a looping GIF and status texts. The constructor
 * binds every view, starts the GIF, links part of the toast text and sizes the window, so the
 * setters work at any time after construction. Taps reach the listener as index 1 for the return
 * view and 2 for the linked span.
 */
package com.zendedor.gockr.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zendedor.gockr.R;

public class InterestLoadingDiaLog extends Dialog {
    private TextView tvToast, ivReturn, tvQueue, tvTime, tvFriendly, tvInit;
    /**
     * Null until setOnChoiceListener runs; while null, taps on the return view and the span do
     * nothing.
     */
    LoginDialog.OnChoiceListener mChoiceListener;

    private Activity activity;

    public InterestLoadingDiaLog(Activity context) {
        super(context);
        this.activity = context;
        init();
    }


    /**
     * Like the two setters below, shows its own view and hides tvInit; nothing in this class shows
     * tvInit again.
     */
    public void setTvQueue(String text) {
        tvQueue.setText(text);
        tvQueue.setVisibility(View.VISIBLE);
        tvInit.setVisibility(View.GONE);
    }

    public void setTvTime(String text) {
        tvTime.setText(text);
        tvTime.setVisibility(View.VISIBLE);
        tvInit.setVisibility(View.GONE);
    }

    public void setTvFriendly(String text) {
        tvFriendly.setText(text);
        tvFriendly.setVisibility(View.VISIBLE);
        tvInit.setVisibility(View.GONE);
    }


    private void init() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.interest_loading_dialog, null);
        tvToast = view.findViewById(R.id.tv_interest_history_toast);
        ivReturn = view.findViewById(R.id.iv_interest_return);
        tvQueue = view.findViewById(R.id.tv_interest_loading_queue);
        tvTime = view.findViewById(R.id.tv_interest_loading_time);
        tvFriendly = view.findViewById(R.id.tv_interest_loading_friendly);
        tvInit = view.findViewById(R.id.tv_interest_loading_init);
        ImageView ivLoading = view.findViewById(R.id.iv_interest_loading);
        // Glide.with(activity) ties the GIF load to the activity's lifecycle, so the load stops
        // when the activity is destroyed.
        Glide.with(activity).asGif().load(R.mipmap.icon_git_loading_new).into(ivLoading);
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoiceListener != null) {
                    mChoiceListener.click(1);
                }
            }
        });

        // Wraps the text the layout gives tvToast, which must be at least 9 characters long or the
        // setSpan call below throws IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(tvToast.getText());
        ClickableSpan clickToWebView = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (mChoiceListener != null) {
                    mChoiceListener.click(2);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link color and underline first; the two lines below
                // then replace the color and keep the underline.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#165DFF"));
                ds.setUnderlineText(true);
            }
        };
        // Start 7 inclusive and end 9 exclusive make only the characters at indexes 7 and 8
        // tappable; EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its
        // edges.
        spannableString.setSpan(clickToWebView, 7, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvToast.setText(spannableString);
        // Without LinkMovementMethod the TextView does not route touches to a ClickableSpan, so
        // index 2 would never fire.
        tvToast.setMovementMethod(LinkMovementMethod.getInstance());
        setContentView(view);
        // Back key and outside taps cannot close it, so the dialog stays until code calls dismiss,
        // for example from the listener.
        setCancelable(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.SelectDialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // An empty BitmapDrawable replaces the default window background, so only the layout's own
        // background is drawn.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void setOnChoiceListener(LoginDialog.OnChoiceListener choiceListener) {
        mChoiceListener = choiceListener;
    }

    public interface OnChoiceListener {
        void click(int index);
    }

}
