/*
 * A read-only login result with a token, a user id and an expiry. expiresTime stays a string, so
 * it must be parsed before it can be compared with the current time.
 */
package com.zendedor.gockr.bean;

/**
 * 登录返回，expiresTime 格式 yyyy-MM-dd HH:mm:ss
 */
public class LoginReturnBean {
    private String token;
    private String userId;
    private String expiresTime;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getExpiresTime() {
        return expiresTime;
    }

}
