/*
 * Callback for a beauty menu item tap, carrying the clicked view, its TabItemInfo and its list
 * position.
 */
package com.zendedor.gockr.click;

import android.view.View;

import com.zendedor.gockr.camera.menu.model.bean.TabItemInfo;

/**
 * 美颜菜单项点击
 */
public interface OnBeautyItemClickListener {
    void onItemClickListener(View view, TabItemInfo info, int position);
}
