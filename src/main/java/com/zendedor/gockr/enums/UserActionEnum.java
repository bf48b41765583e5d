/*
 * Enumerates user actions, each with a code and a label, with no reverse lookup from code.
 */
package com.zendedor.gockr.enums;

public enum UserActionEnum {
    /**
     * 用户操作类型
     */
    START("start","启动页"), HOME("home","首页"), BANNER("banner","广告"),
    SETTING("setting","设置"), PERMISSION("permission","系统权限"), FEEDBACK("feedback","反馈意见"),
    VERSION("version","版本更新"), ABOUT_US("aboutUs","关于我们"), TRUING_MODULE("truingModule","精修"),
    INTEREST_MODULE("interestModule","趣味"), TRUING_SAVE("truingSave","精修保存"), TRUING_EDIT("truingEdit","精修编辑"),
    INTEREST_SAVE("interestSave","趣味保存"), HISTORY_SAVE("historySave","历史保存"), CAMERA("camera","相机"),
    CAMERA_CAPTURE("camera_capture","相机拍照"), EDIT_SAVE("editSave","编辑保存"), EDIT_BEAUTY("editBeauty","手动编辑"),
    ACCOUNT_CANCEL("accountCancel","账号注销"), TRUING_SUBMIT("truingSubmit","精修提交"), INTEREST_SUBMIT("interestSubmit"," 趣味提交"),
    VIP("vip"," 会员"),VIP_POP("vip_pop"," 会员"),VIP_PAY("vip_pay"," 会员支付"),COIN("coin"," 果豆"),COIN_PAY("coin_pay"," 果豆支付");
    private String value;
    private String desc;
    UserActionEnum(String value, String desc){
        this.value=value;
        this.desc=desc;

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
