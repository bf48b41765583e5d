/*
 * Write-only login request body. Callers set only the fields that fit their login type, such as an
 * access token with uid, a code, or an account with captcha, plus the device, platform and channel
 * values. Every field without a setter call stays null, and the class has no getters.
 */
package com.zendedor.gockr.bean.param;

/**
 * 登录请求参数
 */
public class CommonLoginParam {
    private String loginType;
    private String accessToken;
    private String uid;
    private String code;
    private String account;
    private String captcha;
    private String unique;
    private String platform;
    private String androidId;
    private String oaId;
    private String channel;

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setUnique(String unique) {
        this.unique = unique;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

}
