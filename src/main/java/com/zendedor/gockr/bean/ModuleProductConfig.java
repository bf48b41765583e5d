/*
 * Read-only holder for one module's detail: title, cover and detail images, whether the user
 * collected it, how it is paid for, its sale price as a BigDecimal and the onTrial flag. Nothing
 * in the class assigns the fields; it only exposes getters.
 */
package com.zendedor.gockr.bean;

import java.math.BigDecimal;

/**
 * 模块详情
 */
public class ModuleProductConfig {
    private Long id;
    private String title;
    private String img;
    private String detailImg;
    private Boolean collected;
    private String modulePayType;
    private BigDecimal salePrice;
    private Integer onTrial;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getDetailImg() {
        return detailImg;
    }

    public Boolean getCollected() {
        return collected;
    }

    public String getModulePayType() {
        return modulePayType;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public Integer getOnTrial() {
        return onTrial;
    }

}
