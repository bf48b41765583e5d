/*
 * Records one beauty edit as plain ints: which tab and item, an optional sub item, the new value
 * and the prior value.
 */
package com.zendedor.gockr.bean.param;

/**
 * 编辑页一步美颜操作
 */
public class BeautyParam {
    private int tabType;
    private int itemId;
    private int subItemId;
    private int value;
    /**
     * oldValue can only be written from outside; like every other int here, it is 0 until set.
     */
    private int oldValue;

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getSubItemId() {
        return subItemId;
    }

    public void setSubItemId(int subItemId) {
        this.subItemId = subItemId;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setOldValue(int oldValue) {
        this.oldValue = oldValue;
    }

}
