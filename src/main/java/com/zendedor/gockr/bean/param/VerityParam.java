/*
 * Write-only pair of phone number and type for a verification code request.
 */
package com.zendedor.gockr.bean.param;

/**
 * 发送验证码请求参数
 */
public class VerityParam {
    private String phone;
    private String type;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }

}
