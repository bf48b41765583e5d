/*
 * A mutable tree node for one parameter. Each item carries an item type, an id, a checked flag and
 * an integer value, and may hold child items of the same type.
 */
package com.zendedor.gockr.bean;

import java.util.List;

/**
 * 配方中的一项美颜参数（fastjson 解析，需 setter）
 */
public class FormulaInfo {
    private boolean checked;
    private int itemType;
    private int itemId;
    /**
     * No range is enforced, so any int is stored as given.
     */
    private int progressValue;
    private int subItemId;
    /**
     * Null until set, so code walking the tree must check it before recursing.
     */
    private List<FormulaInfo> subItemList;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
    }

    public int getSubItemId() {
        return subItemId;
    }

    public void setSubItemId(int subItemId) {
        this.subItemId = subItemId;
    }

    public List<FormulaInfo> getSubItemList() {
        return subItemList;
    }

    public void setSubItemList(List<FormulaInfo> subItemList) {
        this.subItemList = subItemList;
    }

}
