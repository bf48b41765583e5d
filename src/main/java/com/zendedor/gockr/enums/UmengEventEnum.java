/*
 * Lists page and action event names, each a code with a label. There is no lookup from code back
 * to constant, so callers use the constants directly.
 */
package com.zendedor.gockr.enums;

public enum UmengEventEnum {
    /**
     * 页面事件
     */
    HOME_ACTIVITY("home_activity","首页"), BANNER("banner","广告"),
    WEB_ACTIVITY("web_activity","网页展示"), SETTING_ACTIVITY("setting_activity","设置"),
    CAMERA_ACTIVITY("camera_activity","相机页面"), PHOTO_ACTIVITY("photo_activity","照片选择"),
    EDIT_ACTIVITY("edit_activity","照片美颜页面"), PERMISSION_ACTIVITY("permission_activity","系统权限"),
    FEEDBACK_ACTIVITY("feedback_activity","反馈意见"), VERSION("version","版本更新"),
     ABOUT_US("about_us","关于我们"), ACCOUNT_CANCEL("account_cancel","账号注销"),
    TRUING_ACTIVITY("truing_activity","精修页面"), TRUING_MODULE("truing_module","精修模型"),
    INTEREST_ACTIVITY("interest_activity","趣味页面"), INTEREST_MODULE("interest_module","趣味模型"),
    TRUING_SAVE("truing_save","精修保存"), TRUING_EDIT("truing_edit","精修编辑"),INTEREST_SAVE("interest_save","趣味保存");
    private String value;
    private String desc;
    UmengEventEnum(String value, String desc){
        this.value=value;
        this.desc=desc;

    }

    /**
     * In every constant the code equals the lower-cased name, so TRUING_SAVE gives "truing_save".
     * The constructor arguments set this, not name(), and setValue can change it.
     */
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
