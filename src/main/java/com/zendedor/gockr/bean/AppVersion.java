/*
 * A read-only holder for version-update data. Nothing in the class assigns its fields, so they
 * keep their default values unless a deserializer fills them.
 */
package com.zendedor.gockr.bean;

/**
 * 版本更新信息，appVersion 为服务端给出的最低要求版本
 */
public class AppVersion {
    private Long id;
    private String version;
    private boolean mandatory;
    /**
     * The same type nests here, so appVersion may itself carry another appVersion or be null.
     */
    private AppVersion appVersion;
    private String contents;
    private String url;
    private int remind;
    private int remindCycle;

    public Long getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public boolean getMandatory() {
        return mandatory;
    }

    public AppVersion getAppVersion() {
        return appVersion;
    }

    public String getContents() {
        return contents;
    }

    public String getUrl() {
        return url;
    }

    public int getRemind() {
        return remind;
    }

    public int getRemindCycle() {
        return remindCycle;
    }

}
