package com.zendedor.gockr.bean;

/**
 * 字典项：分类栏的一个分类（显示名 dictLabel）。
 */
public class DictData {
    private String dictLabel;
    private boolean select;

    public String getDictLabel() {
        return dictLabel;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
