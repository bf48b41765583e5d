/*
 * Write-only feedback request: text content, contact info, an image string, platform and imei,
 * each set on its own and left null when not set.
 */
package com.zendedor.gockr.bean.param;

/**
 * 意见反馈请求参数，image 为逗号分隔的图片地址
 */
public class SubSuggestionParam {
    private String content;
    private String contactInfo;
    private String image;
    private String platform;
    private String imei;

    public void setContent(String content) {
        this.content = content;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

}
