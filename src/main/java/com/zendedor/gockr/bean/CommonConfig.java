/*
 * A read-only holder for one configured entry with an image, a title, a jump type and target ids,
 * all read through getters.
 */
package com.zendedor.gockr.bean;

/**
 * 通用配置（banner、入口、模块等），jumpType 取 JumpTypeEnum 的值
 */
public class CommonConfig {
    private Long id;
    private String title;
    private String img;
    private String jumpType;
    private String url;
    /**
     * The Long and Integer fields may be null, so unboxing them into primitives without a check
     * throws NullPointerException.
     */
    private Long moduleId;
    private Long androidFormulaId;
    private Integer memberPrivilege;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getUrl() {
        return url;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public Long getAndroidFormulaId() {
        return androidFormulaId;
    }

    public Integer getMemberPrivilege() {
        return memberPrivilege;
    }

}
