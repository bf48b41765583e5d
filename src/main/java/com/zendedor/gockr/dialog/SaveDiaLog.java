/*
 * Asks whether to save the given bitmap to the gallery and does so when write-storage permission
 * is already granted. Save either writes the bitmap through ImageUtils and closes on success, or
 * asks the activity for the permission and stays open, so the user taps save again after granting
 * it. Cancel just closes; the dialog is otherwise non-cancelable.
 */
package com.zendedor.gockr.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zendedor.gockr.R;
import com.zendedor.gockr.utils.ImageUtils;

/**
 * 保存图片dialog
 */
public class SaveDiaLog extends Dialog {
    private Activity activity;
    private TextView tvSave, tvCancel, tvContent;
    private Bitmap bitmap;

    public SaveDiaLog(@NonNull Activity context, Bitmap bitmap) {
        super(context);
        this.activity = context;
        this.bitmap = bitmap;
        init();
    }


    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.save_dialog, null);
        tvSave = view.findViewById(R.id.tv_save);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvContent = view.findViewById(R.id.tv_content);
        tvSave.setOnClickListener(view1 -> {
            // 请求访问存储的权限
            if (ContextCompat.checkSelfPermission(view1.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // 权限已经被授予，可以保存图片
                if (ImageUtils.saveBitmapToGallery(view1.getContext(), bitmap)) {
                    dismiss();
                }

            } else {
                // The result arrives in the activity's onRequestPermissionsResult under request
                // code 10000; this dialog does not receive it.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10000);

            }


        });
        tvCancel.setOnClickListener(view12 -> {
            dismiss();
        });
        setContentView(view);
        setCancelable(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.SelectDialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Unlike the other dialogs in this package, both sizes wrap the content, so the layout
        // sets the dialog's size.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new BitmapDrawable());

    }


}
