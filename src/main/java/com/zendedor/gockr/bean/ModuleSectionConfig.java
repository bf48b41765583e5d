/*
 * Describes one module inside a section, and the same type also acts as a group. The server fields
 * are read-only, while layoutType and a nested list of the same type are writable, so a flat list
 * can be reshaped into grouped entries.
 */
package com.zendedor.gockr.bean;

import java.util.List;

/**
 * 分区下的模块，layoutType 与 moduleSectionConfigs 由客户端分组时设置
 */
public class ModuleSectionConfig {
    private Long id;
    private Long moduleId;
    private String title;
    private String img;
    private Integer onTrial;
    private String modulePayType;
    private String layoutType;
    /**
     * Children of the same type, so one entry can wrap other entries; null until
     * setModuleSectionConfigs runs, and the setter stores the list it receives, not a copy.
     */
    private List<ModuleSectionConfig> moduleSectionConfigs;

    public Long getId() {
        return id;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public Integer getOnTrial() {
        return onTrial;
    }

    public String getModulePayType() {
        return modulePayType;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public List<ModuleSectionConfig> getModuleSectionConfigs() {
        return moduleSectionConfigs;
    }

    public void setModuleSectionConfigs(List<ModuleSectionConfig> moduleSectionConfigs) {
        this.moduleSectionConfigs = moduleSectionConfigs;
    }

}
