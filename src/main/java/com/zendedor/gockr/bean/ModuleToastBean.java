/*
 * Read-only snapshot of a generation task's progress: its task id, friendly and queue text, time
 * description text and raw response data, exposed only through getters.
 */
package com.zendedor.gockr.bean;

/**
 * 模块生成进度
 */
public class ModuleToastBean {
    private String taskId;
    private String friendlyDesc;
    private String timeDesc;
    private String queueDesc;
    private String responseData;

    public String getTaskId() {
        return taskId;
    }

    public String getFriendlyDesc() {
        return friendlyDesc;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public String getQueueDesc() {
        return queueDesc;
    }

    public String getResponseData() {
        return responseData;
    }

}
