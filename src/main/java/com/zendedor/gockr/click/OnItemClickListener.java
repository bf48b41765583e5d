/*
 * Callback carrying the tapped list item view and its position.
 */
package com.zendedor.gockr.click;

import android.view.View;

/**
 * 列表格子点击
 */
public interface OnItemClickListener {
    void onItemClickListener(View view, int position);
}
