/*
 * Gathers the app's string constants in one place: the package name, a main app key with its
 * master and message secrets, IDs, keys and secrets for several other channels, one redirect URL
 * and a channel name.
 */
package com.zendedor.gockr.constant;

/**
 * Each field is a static final String set from a literal, so Java copies the value into every
 * class that reads it; changing one means recompiling those classes too.
 */
public class Constants {
    //应用包名
    public static final String app_package = "com.zendedor.gockr";

    //友盟key
    public static final String APP_KEY = "YOUR_UMENG_APP_KEY";

    public static final String APP_MASTER_SECRET = "YOUR_UMENG_MASTER_SECRET";

    //其他渠道的key

    // 新浪
    public static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";

    // 新浪
    public static final String SINA_APP_SECRET = "YOUR_SINA_APP_SECRET";

    public static final String SINA_REDIRECT_URL = "http://sns.whalecloud.com";

    //qq
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    //微信
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    //小米
    public static final String MI_ID = "YOUR_MI_ID";
    public static final String MI_KEY = "YOUR_MI_KEY";
    //oppo
    public static final String OPPO_KEY = "YOUR_OPPO_KEY";
    public static final String OPPO_SECRET = "YOUR_OPPO_SECRET";
    //华为
    private static final String HUA_APP_ID = "YOUR_HUAWEI_APP_ID";
    public static final String CHANNEL = "Umeng";
    public static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
}
