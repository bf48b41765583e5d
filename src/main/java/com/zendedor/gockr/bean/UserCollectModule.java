/*
 * Read-only collected entry holding the module id, name and image, all exposed only through
 * getters.
 */
package com.zendedor.gockr.bean;

/**
 * 收藏的模块
 */
public class UserCollectModule {
    private Long moduleId;
    private String moduleName;
    private String moduleImage;

    public Long getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleImage() {
        return moduleImage;
    }

}
