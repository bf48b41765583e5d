/*
 * Shows a consent dialog that cannot be cancelled. Its buttons and body have fixed texts, and two
 * fixed ranges of the body act as links, each opening WebViewActivity with a page address and a
 * title in its extras. The exit button reports 1 and the agree button reports 2 through
 * OnChoiceListener. Each button dismisses the dialog only when a listener is set, so
 * setOnChoiceListener should be called before show.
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

public class XieYiCancelDialog extends Dialog {
    private TextView btn_no;
    private TextView btn_yes;
    private Context context;
    OnChoiceListener mChoiceListener;

    public void setOnChoiceListener(OnChoiceListener choiceListener) {
        mChoiceListener = choiceListener;
    }

    public interface OnChoiceListener {
        void click(int num);

    }

    public XieYiCancelDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        View finishview = LayoutInflater.from(getContext()).inflate(R.layout.xieyi_dialog, null);
        btn_yes = finishview.findViewById(R.id.xieyi_dialog_yes);
        btn_no = finishview.findViewById(R.id.xieyi_dialog_no);
        // These calls overwrite the texts that come from the shared layout.
        btn_no.setText("退出应用");
        btn_yes.setText("同意");
        TextView title = finishview.findViewById(R.id.tv_xieyi_title);
        title.setText("同意隐私政策才能体验产品");
        TextView tvDialogTitle = finishview.findViewById(R.id.xieyi_dialog_title);
        // Without LinkMovementMethod, the ClickableSpans below would draw as links but ignore
        // taps.
        tvDialogTitle.setMovementMethod(LinkMovementMethod.getInstance());
        String str = "我们将充分尊重并保护您的隐私，若您不同意 《果壳相机功能隐私政策》和《用户协议》我们将无法提供本产品的所有功能和服务。";
        SpannableString ssb = new SpannableString(str);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.putExtra("H5Url", "https://www.appmaker.example/privacy_policy");
                intent.putExtra("title", "果壳相机隐私政策");
                // Starting from the application context, not an Activity, requires the NEW_TASK
                // flag set on the next line.
                intent.setClass(MyApplication.getInstance(), WebViewActivity.class);//要跳转的页面
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().startActivity(intent);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Both links get the same colour and underline, set on the TextPaint each time
                // they are drawn.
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
        // The offsets are fixed character indices into str, with the end index exclusive, covering
        // [21,33) and [34,40). If str is edited, these numbers must move too; otherwise the links
        // land on the wrong characters, and setSpan throws once an end passes the string length.
        ssb.setSpan(clickableSpan, 21, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickableSpan1, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDialogTitle.setText(ssb);

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing. The dialog stays open because it
                // cannot be cancelled.
                if (mChoiceListener != null) {
                    mChoiceListener.click(1);
                    dismiss();
                }
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChoiceListener != null) {
                    mChoiceListener.click(2);
                    dismiss();
                }
            }
        });

        setContentView(finishview);
        // The back key and outside taps cannot close the dialog, so only the two buttons can
        // dismiss it.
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
