// Stand-in for Umeng share's platform keys (com.umeng.socialize.PlatformConfig), which no registry
// serves. The keys are not used: every share reports that the platform's client is absent.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setFileProvider(String authority) {
    }
}
