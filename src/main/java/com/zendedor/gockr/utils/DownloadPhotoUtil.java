/*
 * Saves a bitmap, or one Glide first loads from a URL, into the gallery through ImageUtils and
 * reports the outcome with a short toast. Below Android 10 without storage permission, saveImage
 * only asks for the permission and returns with no toast, so the bitmap is not kept.
 */
package com.zendedor.gockr.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 把图片存进相册。Android 10 以下先要存储权限：没有时申请（请求码 10000），
 * 由页面在 onRequestPermissionsResult 里再存一次。
 */
public class DownloadPhotoUtil {

    public static void saveImage(Activity activity, Bitmap bitmap) {
        // From Android 10 on, inserting through MediaStore needs no storage permission, so the
        // check applies only to older releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10000);
            return;
        }
        if (ImageUtils.saveBitmapToGallery(activity, bitmap)) {
            Toast.makeText(activity, "图片已保存到相册", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** 下载网络图片并存进相册 */
    public static void downloadImage(Activity activity, String url) {
        // Glide ties this load to the activity's lifecycle, so a load still running when the
        // activity is destroyed is cleared without onResourceReady being called.
        Glide.with(activity).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                saveImage(activity, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Load failures show the same message as save failures.
                Toast.makeText(activity, "图片保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
