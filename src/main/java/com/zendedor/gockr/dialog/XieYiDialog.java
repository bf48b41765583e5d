/*
 * Builds a consent dialog that cannot be cancelled. It keeps the layout's body text and turns two
 * fixed ranges of it into links that open WebViewActivity with a page address and a title. After
 * construction, callers adjust the button texts, colours, background and both title views through
 * setters. The buttons only report 1 or 2 to OnChoiceListener and never dismiss the dialog, so the
 * listener must close it.
 */
package com.zendedor.gockr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zendedor.gockr.R;
import com.zendedor.gockr.activity.WebViewActivity;
import com.zendedor.gockr.app.MyApplication;

public class XieYiDialog extends Dialog {
    private TextView btn_no;
    private TextView btn_yes;
    private TextView tvDialogTitle;
    private TextView tvTitle;
    OnChoiceListener mChoiceListener;
    private Context context;

    public void setOnChoiceListener(OnChoiceListener choiceListener) {
        mChoiceListener = choiceListener;
    }

    public interface OnChoiceListener {
        void click(int num);

    }

    public XieYiDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public void setBtnYes(String s) {
        btn_yes.setText(s);
    }

    public void setBtnNo(String s) {
        btn_no.setText(s);
    }

    /**
     * An empty or null title hides the view, but the text is assigned in both cases.
     */
    public void setTvTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
    }

    /**
     * This replaces the spanned text built in init. The two links survive only if s carries its
     * own spans.
     */
    public void setTvDialogTitle(CharSequence s) {
        tvDialogTitle.setText(s);
    }

    /**
     * Color.parseColor accepts forms such as "#165DFF" and throws IllegalArgumentException for a
     * string it cannot parse. Both buttons get the same colour.
     */
    public void setBtnColor(String color) {
        btn_no.setTextColor(Color.parseColor(color));
        btn_yes.setTextColor(Color.parseColor(color));
    }

    public void setBtnNoBackground(int id) {
        btn_no.setBackgroundResource(id);
    }

    private void init() {
        View finishview = LayoutInflater.from(getContext()).inflate(R.layout.xieyi_dialog, null);
        btn_yes = finishview.findViewById(R.id.xieyi_dialog_yes);
        btn_no = finishview.findViewById(R.id.xieyi_dialog_no);
        tvDialogTitle = finishview.findViewById(R.id.xieyi_dialog_title);
        tvTitle = finishview.findViewById(R.id.tv_xieyi_title);
        // Needed so the ClickableSpans respond to taps rather than only being drawn.
        tvDialogTitle.setMovementMethod(LinkMovementMethod.getInstance());
        // The body text comes from the inflated layout, so the offsets below depend on that
        // resource's text.
        String str = tvDialogTitle.getText().toString();
        SpannableString ssb = new SpannableString(str);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.putExtra("H5Url", "https://www.appmaker.example/privacy_policy");
                intent.putExtra("title", "果壳相机隐私政策");
                // The application context is not an Activity, so the NEW_TASK flag on the next
                // line is required to start the page.
                intent.setClass(MyApplication.getInstance(), WebViewActivity.class);//要跳转的页面
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Both links are drawn in the same colour and underlined each time they are
                // painted.
                int myDlue = Color.parseColor("#165DFF");
                ds.setColor(myDlue);
                ds.setUnderlineText(true);
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.putExtra("H5Url", "https://www.appmaker.example/user_protocol");
                intent.putExtra("title", "果壳相机用户协议");
                intent.setClass(MyApplication.getInstance(), WebViewActivity.class);//要跳转的页面
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                int myDlue = Color.parseColor("#165DFF");
                ds.setColor(myDlue);
                ds.setUnderlineText(true);
            }
        };
        // The links cover the fixed ranges [56,68) and [69,75) of the layout text, with the end
        // index exclusive. If the layout text changes or holds fewer than 75 characters, the links
        // move or setSpan throws.
        ssb.setSpan(clickableSpan, 56, 68, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickableSpan1, 69, 75, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDialogTitle.setText(ssb);

        // Reports 1 without dismissing, so the dialog stays up until the listener closes it.
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChoiceListener != null) {
                    mChoiceListener.click(1);
                }
            }
        });
        // Reports 2, and as with the other button, closing the dialog is left to the listener.
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChoiceListener != null) {
                    mChoiceListener.click(2);
                }
            }
        });

        setContentView(finishview);
        // The back key and outside taps are ignored, so the dialog closes only through the
        // listener.
        setCancelable(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.SelectDialog);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
    }


    /**
     * Only calls the Dialog implementation.
     */
    public void show() {
        super.show();
    }

}
