/*
 * Picks one channel name for the running app, reading the manifest first and the build
 * configuration second.
 */
package com.zendedor.gockr.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zendedor.gockr.BuildConfig;

public class UmengUtils {

    /**
     * 渠道名：取清单 application 下的 UMENG_CHANNEL，没有时用构建的渠道 BuildConfig.FLAVOR
     */
    public static String getChannelName(Context context) {
        try {
            // GET_META_DATA is required here, because without it metaData is not filled in and the
            // lookup always falls through to the flavor.
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                // get returns the raw value, so a numeric channel in the manifest comes back as a
                // number and toString turns it into text, e.g. 1001 becomes "1001".
                Object channel = applicationInfo.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup throws, the trace is printed and control falls through to the flavor.
            e.printStackTrace();
        }
        return BuildConfig.FLAVOR;
    }
}
