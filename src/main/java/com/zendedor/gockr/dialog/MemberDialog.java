/*
 * Full-width, non-cancelable two-button dialog whose title opens a web page when its first ten
 * characters are tapped. init reads the title text from the layout and wraps it in a ClickableSpan
 * that starts WebViewActivity through the application context. It also wires the buttons to the
 * listener, 1 for btn_no and 2 for btn_yes. The span acts on its own and never reaches the
 * listener.
 */
package com.zendedor.gockr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.zendedor.gockr.R;
import com.zendedor.gockr.activity.WebViewActivity;
import com.zendedor.gockr.app.MyApplication;

public class MemberDialog extends Dialog {
    private TextView btn_yes, btn_no, tvDialogTitle, tvTitle;
    /**
     * Null until setOnChoiceListener runs; button taps are ignored while it is null.
     */
    OnChoiceListener mChoiceListener;

    private Context context;

    public MemberDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Takes a drawable resource id and swaps only btn_no's background; btn_yes keeps the one from
     * the layout.
     */
    public void setBtnNoBackground(@DrawableRes int backgroundRes) {
        btn_no.setBackgroundResource(backgroundRes);
    }

    private void init() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.member_dialog, null);
        btn_yes = view.findViewById(R.id.member_dialog_yes);
        btn_no = view.findViewById(R.id.member_dialog_no);
        tvDialogTitle = view.findViewById(R.id.member_dialog_content);

        tvTitle = view.findViewById(R.id.tv_member_title);
        // LinkMovementMethod lets the ClickableSpan below receive taps; without it the title would
        // not respond.
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        // toString keeps only the plain characters, so any styling in the layout text is lost
        // before the span is added.
        String content = tvTitle.getText().toString();
        SpannableString spannableString = new SpannableString(content);
        ClickableSpan clickToWebView = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                // The intent carries the values WebViewActivity reads under the keys H5Url and
                // title.
                Intent intent = new Intent();
                intent.putExtra("H5Url", "https://www.photoapp.example/member_protocol");
                intent.putExtra("title", "果壳相机会员协议");
                intent.setClass(MyApplication.getInstance(), WebViewActivity.class);
                // The application context is not an Activity, so startActivity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link style first; the next two lines override its
                // color and turn off the underline.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FFFFFFFF"));
                ds.setUnderlineText(false);
            }
        };

        // Indexes 0 to 10, end exclusive, cover the first ten characters; the layout text must
        // have at least 10, or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(clickToWebView, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle .setText(spannableString);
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
        // Back and outside taps are blocked, so a dismiss call is the only way to close it.
        setCancelable(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.SelectDialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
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
