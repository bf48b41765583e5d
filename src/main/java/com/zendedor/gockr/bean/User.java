/*
 * Mutable user profile: identity, nickname, avatar, VIP status and expiry, currency balance and
 * poster, each field with its own getter and setter pair.
 */
package com.zendedor.gockr.bean;

import java.math.BigDecimal;

/**
 * 用户信息（fastjson 缓存在 KEY_USER_INFO，需 getter/setter），vipStatus 1 为会员
 */
public class User {
    private String userId;
    private String nickname;
    private String avatar;
    /**
     * Boxed Integer, so it can be null when absent; compare with equals or check for null first,
     * since unboxing a null vipStatus throws NullPointerException.
     */
    private Integer vipStatus;
    private String vipExpireTime;
    /**
     * Balance as BigDecimal; compare amounts with compareTo, because equals also compares scale,
     * so 1.0 and 1.00 are not equal.
     */
    private BigDecimal userCurrency;
    private String poster;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(Integer vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public BigDecimal getUserCurrency() {
        return userCurrency;
    }

    public void setUserCurrency(BigDecimal userCurrency) {
        this.userCurrency = userCurrency;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

}
