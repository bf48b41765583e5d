/*
 * Holds one module generation request as read-only values: data id, module name, image URL, raw
 * response payload, status, and queue and friendly text for display. position is a plain int, so
 * it is 0 until setPosition is called.
 */
package com.zendedor.gockr.bean;

/**
 * 模块生成记录，responseStatus 0 为处理中
 */
public class ModuleRequestRecord {
    private String moduleDataId;
    private String moduleName;
    private String imageUrl;
    private String responseData;
    private Integer responseStatus;
    private String queueDesc;
    private String friendlyDesc;
    private int position;

    public String getModuleDataId() {
        return moduleDataId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getResponseData() {
        return responseData;
    }

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public String getQueueDesc() {
        return queueDesc;
    }

    public String getFriendlyDesc() {
        return friendlyDesc;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
