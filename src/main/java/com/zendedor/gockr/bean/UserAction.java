/*
 * Request body built in one step: the constructor takes device identifiers, network address,
 * action type and detail, device and app description and the user id. Only channel and ua are left
 * to setters after construction.
 */
package com.zendedor.gockr.bean;

/**
 * 用户行为上报（user/action/save 的请求体），channel 与 ua 由 HttpPost 填入
 */
public class UserAction {
    private String imei;
    private String mac;
    private String oaid;
    private String androidId;
    private String guid;
    private String unique;
    private String ip;
    private String actionType;
    private String actionDetail;
    private String brand;
    private String model;
    private String os;
    private String appVersion;
    private String userId;
    private String channel;
    private String ua;

    /**
     * Fourteen positional String parameters of the same type, so a swapped pair such as imei and
     * mac still compiles; keep every call in exactly this parameter order.
     */
    public UserAction(String imei, String mac, String oaid, String androidId, String guid, String unique, String ip,
                      String actionType, String actionDetail, String brand, String model, String os, String appVersion, String userId) {
        this.imei = imei;
        this.mac = mac;
        this.oaid = oaid;
        this.androidId = androidId;
        this.guid = guid;
        this.unique = unique;
        this.ip = ip;
        this.actionType = actionType;
        this.actionDetail = actionDetail;
        this.brand = brand;
        this.model = model;
        this.os = os;
        this.appVersion = appVersion;
        this.userId = userId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }
}
