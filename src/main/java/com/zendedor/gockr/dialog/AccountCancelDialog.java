/*
 * Shows a confirmation dialog inflated from account_cancel_dialog, with a title, a body text whose
 * links can be tapped, and two buttons. Callers set the texts through the setters after
 * construction. Each button reports to a single OnChoiceListener as an index: 1 for the no button
 * and 2 for the yes button. The dialog cannot be cancelled and no button dismisses it, so the
 * listener must call dismiss itself.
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

public class AccountCancelDialog extends Dialog {
    private TextView btn_yes, btn_no;
    private TextView tvTitle;
    private TextView tvDialogTitle;
    private Context context;
    OnChoiceListener mChoiceListener;
    public AccountCancelDialog(Context context) {
        super(context);
        this.context = context;
        // init runs inside the constructor, so the setters work as soon as the instance exists.
        init();
    }

    public void setBtnYes(String yesText) {
        btn_yes.setText(yesText);
    }

    public void setBtnNo(String noText) {
        btn_no.setText(noText);
    }

    public void setTvTitle(String title){
        // A null or empty title hides the title view, and the text is still applied after that.
        if(TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
    }

    public void setTvDialogTitle(CharSequence text) {
        this.tvDialogTitle.setText(text);
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.account_cancel_dialog, null);
        btn_yes = view.findViewById(R.id.xieyi_dialog_yes);
        btn_no = view.findViewById(R.id.xieyi_dialog_no);
        tvDialogTitle = view.findViewById(R.id.xieyi_dialog_title);
        tvTitle = view.findViewById(R.id.tv_xieyi_title);
        // LinkMovementMethod makes link spans in the body text respond to taps. Without it, links
        // are drawn but do nothing.
        tvDialogTitle.setMovementMethod(LinkMovementMethod.getInstance());

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing and the dialog stays open.
                if(mChoiceListener!=null){
                    mChoiceListener.click(1);
                }
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mChoiceListener!=null){
                    mChoiceListener.click(2);
                }
            }
        });
        setContentView(view);
        // The back key cannot close the dialog, so the buttons and the listener are the only way
        // out.
        setCancelable(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);  //设置显示位置
        window.setWindowAnimations(R.style.SelectDialog);    //设置窗口动画
        WindowManager.LayoutParams params = window.getAttributes();
        // The window fills the screen width and its height follows the content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // An empty BitmapDrawable draws nothing behind the layout.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void show() {
        super.show();
    }


    public void setOnChoiceListener(OnChoiceListener mChoiceListener) {
        this.mChoiceListener = mChoiceListener;
    }

    public interface  OnChoiceListener{
        void click(int index);
    }
}
