/*
 * One dictionary entry with a label, a value, an icon, a layout style and nested section configs.
 * Value, label and select have setters, and the rest are read-only.
 */
package com.zendedor.gockr.bean;

import java.util.List;

/**
 * 分类字典数据，select 为客户端选中状态
 */
public class DictData {
    private String dictType;
    private String dictValue;
    private String dictLabel;
    private String icon;
    private String layoutStyle;
    /**
     * Null unless a deserializer assigns it, so check it before iterating.
     */
    private List<ModuleSectionConfig> moduleSectionConfigs;
    private boolean select;

    public String getDictType() {
        return dictType;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getDictLabel() {
        return dictLabel;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public String getIcon() {
        return icon;
    }

    public String getLayoutStyle() {
        return layoutStyle;
    }

    public List<ModuleSectionConfig> getModuleSectionConfigs() {
        return moduleSectionConfigs;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Setting it does not clear select on other entries, so callers must do that themselves to
     * keep a single choice.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

}
