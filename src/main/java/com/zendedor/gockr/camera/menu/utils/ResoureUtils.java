/*
 * Resolves menu icons by drawable name and colors through the shared beauty context.
 */
package com.zendedor.gockr.camera.menu.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * 美颜菜单的图标与颜色
 */
public class ResoureUtils {

    // 图标名为 drawable 资源名，找不到时清空图片
    public static void updateViewImage(ImageView imageView, String iconName) {
        Context context = imageView.getContext();
        int resId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        imageView.setImageResource(resId);
    }

    public static int getColor(int colorRes) {
        // Needs BeautyContextUtils to hold a context; with neither setter called, a null context
        // is passed on.
        return ContextCompat.getColor(BeautyContextUtils.getAppContext(), colorRes);
    }
}
