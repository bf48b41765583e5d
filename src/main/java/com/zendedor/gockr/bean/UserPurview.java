/*
 * Read-only permission result; the two boolean flags default to false, while times is a boxed
 * Integer that may be null.
 */
package com.zendedor.gockr.bean;

/**
 * 用户权限：userPurview 是否可用，times 剩余次数，screenshot 是否可保存分享
 */
public class UserPurview {
    private boolean userPurview;
    private Integer times;
    private boolean screenshot;

    public boolean isUserPurview() {
        return userPurview;
    }

    public Integer getTimes() {
        return times;
    }

    public boolean isScreenshot() {
        return screenshot;
    }

}
