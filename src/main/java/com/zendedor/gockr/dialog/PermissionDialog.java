/*
 * Shows a non-cancelable, full-width permission notice with a title, a permission name and a
 * description, and reports the choice to the OnChoiceListener: 1 for the no button, 2 for the yes
 * button. The dialog never dismisses itself, so the listener must. The text setters work any time
 * after construction because init has already bound the views.
 */
package com.zendedor.gockr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zendedor.gockr.R;

public class PermissionDialog extends Dialog {
    private Context context;
    private TextView btn_no;
    private TextView btn_yes;
    private TextView tvTitle, tvPermissionName, tvPermissionContent;

    public PermissionDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * An empty or null title hides the title view. Nothing makes it visible again, so a later
     * non-empty title is set but stays hidden.
     */
    public void setTvTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        }
        tvTitle.setText(title);

    }

    public void setTvPermissionName(String name) {
        tvPermissionName.setText(name);
    }

    public void setTvPermissionContent(String content) {
        tvPermissionContent.setText(content);
    }


    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.permission_dialog, null);
        btn_yes = view.findViewById(R.id.tv_permission_yes);
        btn_no = view.findViewById(R.id.tv_permission_no);
        tvPermissionContent = view.findViewById(R.id.tv_permission_content);
        tvTitle = view.findViewById(R.id.tv_permission_title);
        tvPermissionName = view.findViewById(R.id.tv_permission_name);

        // Each click reads mChoiceListener when it happens, so a listener set after construction
        // still receives it, and clicks before that do nothing.
        btn_no.setOnClickListener(view1 -> {
            if (mChoiceListener != null) {
                mChoiceListener.click(1);
            }
        });
        btn_yes.setOnClickListener(view12 -> {
            if (mChoiceListener != null) {
                mChoiceListener.click(2);

            }
        });


        setContentView(view);
        // The back key and outside touches cannot close it; only the listener's response to the
        // buttons can.
        setCancelable(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.SelectDialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // The empty BitmapDrawable draws nothing, so the layout's own background replaces the
        // default dialog frame.
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void show() {
        super.show();
    }

    OnChoiceListener mChoiceListener;

    public void setOnChoiceListener(OnChoiceListener mChoiceListener) {
        this.mChoiceListener = mChoiceListener;
    }

    public interface OnChoiceListener {
        void click(int pos);
    }
}
