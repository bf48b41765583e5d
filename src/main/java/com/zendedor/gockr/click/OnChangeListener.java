/*
 * Callback reporting which list position changed its checked state and what the new state is.
 */
package com.zendedor.gockr.click;

/**
 * 列表格子勾选状态变化
 */
public interface OnChangeListener {
    void OnChangeListener(int position, boolean isChecked);
}
