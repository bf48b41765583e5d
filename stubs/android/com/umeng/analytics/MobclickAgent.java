// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), which no registry serves.
// Records nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Each call returns at once; real Umeng records and uploads them.
 */
public class MobclickAgent {

    public static void onPageStart(String viewName) {
    }

    public static void onPageEnd(String viewName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }

    public static void onKillProcess(Context context) {
    }
}
