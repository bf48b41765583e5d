/*
 * Pairs each login source code with a label, and toType resolves a code back to its constant.
 */
package com.zendedor.gockr.enums;

import java.util.stream.Stream;

/**
 * 登录来源类型
 */
public enum  LoginTypeEnum {
    WECHAT("wechat","微信"), QQ("qq","QQ登录"),
    WEIBO("sina","微博登录"), CAPTCHA("captcha","验证码登录"),IPHONE("iphone","苹果登录");
    private String value;  // 成员变量
    private String desc;  // 成员变量
    /**
     * Matches the value exactly and case-sensitively, and unknown or null input returns null:
     * "sina" gives WEIBO, but "weibo" gives null.
     */
    public static LoginTypeEnum toType(String value) {
        return Stream.of(LoginTypeEnum.values())
                .filter(p -> p.value.equals(value))
                .findAny()
                .orElse(null);
    }
    LoginTypeEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }

}
