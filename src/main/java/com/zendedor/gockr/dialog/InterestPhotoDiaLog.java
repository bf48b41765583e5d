/*
 * Small centered choice dialog with two text options and a close icon, sized to its content and
 * not cancelable. init binds the views and wires each one to the listener: 1 for tvPhoto, 2 for
 * tvCamera, 3 for ivCancel. The text, visibility and background setters only change bound views,
 * so they work before or after show.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendedor.gockr.R;

public class InterestPhotoDiaLog extends Dialog {
    private TextView tvPhoto, tvCamera, tvContent;
    private LinearLayout layout;
    private ImageView ivCancel;
    /**
     * Null until setOnChoiceListener runs; taps are dropped while it is null.
     */
    LoginDialog.OnChoiceListener mChoiceListener;

    private Activity activity;

    public InterestPhotoDiaLog(Activity context) {
        super(context);
        this.activity = context;
        init();
    }


    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE; hiding the icon removes the only view that
     * sends index 3.
     */
    public void setIvCancelVisibility(int visibility) {
        ivCancel.setVisibility(visibility);
    }

    public void setTvPhotoText(String text) {
        tvPhoto.setText(text);
    }

    public void setTvCameraText(String text) {
        tvCamera.setText(text);
    }

    public void setTvContentText(String text) {
        tvContent.setText(text);
    }

    /**
     * Replaces the layout's background with the mipmap; nothing in this class restores the
     * original, so the dialog keeps it from then on.
     */
    public void setLayoutBackgroundWithMipmap() {
        layout.setBackgroundResource(R.mipmap.icon_photo_select_background);
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.interest_photo_dialog, null);
        layout = view.findViewById(R.id.photo_ll);
        tvCamera = view.findViewById(R.id.tv_interest_camera);
        tvPhoto = view.findViewById(R.id.tv_interest_photo);
        tvContent = view.findViewById(R.id.tv_interest_content);
        ivCancel = view.findViewById(R.id.iv_interest_cancel);

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoiceListener != null){
                    mChoiceListener.click(2);
                }
            }
        });

        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoiceListener != null){
                    mChoiceListener.click(1);
                }
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoiceListener != null){
                    // Index 3 does not dismiss the dialog; since setCancelable(false) also blocks
                    // back and outside taps, the listener has to call dismiss itself.
                    mChoiceListener.click(3);
                }
            }
        });


        setContentView(view);
        setCancelable(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.SelectDialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // WRAP_CONTENT in both directions lets the inflated layout decide the size, and the
        // gravity above centers it.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // An empty drawable in place of the default window background leaves only the layout's own
        // background visible.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void setOnChoiceListener(LoginDialog.OnChoiceListener choiceListener) {
        mChoiceListener = choiceListener;
    }

    public interface OnChoiceListener {
        void click(int index);
    }

}
