/*
 * Callback carrying the tapped folder view and its position in the list.
 */
package com.zendedor.gockr.click;

import android.view.View;

/**
 * 相册文件夹点击
 */
public interface OnImageDirItemListener {
    void onImageDirItemListener(View view, int position);
}
