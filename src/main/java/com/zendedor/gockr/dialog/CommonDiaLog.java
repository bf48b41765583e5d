/*
 * A general two-button dialog on the save_dialog layout, with a message line, a text field and
 * cancel and save buttons. Callers set the message, show or hide the field with a View visibility
 * constant, and read the typed text through getEtContent. Cancel reports index 1 and save reports
 * index 2 to the OnChoiceListener. Neither button dismisses the dialog, so the listener decides
 * when it closes.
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
import android.widget.EditText;
import android.widget.TextView;

import com.zendedor.gockr.R;

/**
 * 通用的对话框
 */
public class CommonDiaLog extends Dialog {
    private TextView tvSave, tvCancel;
    private TextView tvContent;
    private Activity activity;
    private EditText etContent;
    OnChoiceListener mChoiceListener;
    public CommonDiaLog(Activity activity) {
        super(activity);
        this.activity = activity;
        // init runs during construction, so the setters can be called on a new instance right
        // away.
        init();
    }

    public void setTvContent(String content) {
        tvContent.setText(content);
    }

    public String getEtContent() {
        // Returns an empty string when nothing has been typed. Nothing here clears the field, so
        // its text stays across shows of the same instance.
        return etContent.getText().toString();
    }

    public void setEtContentVisibility(int visibility) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE.
        etContent.setVisibility(visibility);
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.save_dialog, null);
        tvSave = view.findViewById(R.id.tv_save);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvContent = view.findViewById(R.id.tv_content);
        etContent = view.findViewById(R.id.et_nickname);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, neither button does anything and the dialog stays open.
                if(mChoiceListener!=null){
                    mChoiceListener.click(1);
                }
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mChoiceListener!=null){
                    mChoiceListener.click(2);
                }
            }
        });
        setContentView(view);
        // The back key cannot close it, so the only way out is a listener that calls dismiss.
        setCancelable(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);  //设置显示位置
        window.setWindowAnimations(R.style.SelectDialog);    //设置窗口动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
    }


    public void setOnChoiceListener(OnChoiceListener mChoiceListener) {
        this.mChoiceListener = mChoiceListener;
    }

    public interface  OnChoiceListener{
        void click(int index);
    }
}
