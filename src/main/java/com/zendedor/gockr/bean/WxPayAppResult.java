/*
 * Read-only set of strings used to start an app payment: app id, partner id, prepay id, nonce,
 * timestamp, package value and signature. Every value, timestamp included, is kept as a string.
 */
package com.zendedor.gockr.bean;

/**
 * 微信 APP 支付参数
 */
public class WxPayAppResult {
    private String appid;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timestamp;
    private String packageVal;
    private String paySign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageVal() {
        return packageVal;
    }

    public String getPaySign() {
        return paySign;
    }

}
