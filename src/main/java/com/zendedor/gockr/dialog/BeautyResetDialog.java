/*
 * Reuses the save_dialog layout as a confirmation to reset beauty settings, with its nickname
 * field hidden. On save, it deletes stored settings whose keys start with KEY_BEAUTIFY_PROCESS and
 * installs a preset QueenParam chosen by beautyTag. It then posts a message with what 6 and an
 * arg1 that depends on the tag to the handler given at construction, and dismisses. Cancel only
 * dismisses.
 */
package com.zendedor.gockr.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zendedor.gockr.R;
import com.zendedor.gockr.camera.param.QueenParamFactory;
import com.zendedor.gockr.camera.param.QueenParamHolder;
import com.zendedor.gockr.utils.SettingUtil;

public class BeautyResetDialog extends Dialog {
    private TextView tvSave, tvCancel;
    private Activity activity;
    private Handler handler;
    private TextView tvContent;
    private String beautyTag;
    private String content;

    public BeautyResetDialog(Activity activity, Handler handler) {
        super(activity);
        this.activity = activity;
        this.handler = handler;
        // init runs before any setter, so content is still null when init copies it into
        // tvContent. The text the user sees comes from setContent.
        init();
    }

    public void setBeautyTag(String beautyTag) {
        this.beautyTag = beautyTag;
    }

    public void setContent(String content) {
        this.content = content;
        // Updates the view directly, so this works after the dialog is shown.
        tvContent.setText(content);
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.save_dialog, null);
        tvSave = view.findViewById(R.id.tv_save);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvContent = view.findViewById(R.id.tv_content);
        EditText etNickname = view.findViewById(R.id.et_nickname);
        etNickname.setVisibility(View.GONE);
        tvContent.setText(content);
        tvSave.setOnClickListener(view1 -> {
            Message message = new Message();
            //删除美颜、美型
            SettingUtil.deleteKeysWithPrefix("KEY_BEAUTIFY_PROCESS");
            // A switch on a null String throws NullPointerException, so setBeautyTag must be
            // called before save is tapped. The mapping is: "first" gives preset 7 with arg1 7,
            // "second" gives preset 5 with arg1 11, and "third" gives preset 6 with arg1 1. Any
            // other tag skips both steps, so the keys are still deleted and the message is sent
            // with arg1 0.
            switch (beautyTag) {
                case "first":
                    QueenParamHolder.setQueenParam(QueenParamFactory.getQueenParamById(7, true));
                    message.arg1 = 7;
                    break;
                case "second":
                    QueenParamHolder.setQueenParam(QueenParamFactory.getQueenParamById(5, true));
                    message.arg1 = 11;
                    break;
                case "third":
                    QueenParamHolder.setQueenParam(QueenParamFactory.getQueenParamById(6, true));
                    message.arg1 = 1;
                    break;
            }
            message.what = 6;
            // sendMessage queues the message on the handler's looper, so the receiver acts only
            // after this click returns.
            handler.sendMessage(message);
            dismiss();
        });


        tvCancel.setOnClickListener(v -> dismiss());
        setContentView(view);
        setCancelable(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);  //设置显示位置
        window.setWindowAnimations(R.style.SelectDialog);    //设置窗口动画
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width wraps the content, so the dialog is only as wide as its layout.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
    }
}
