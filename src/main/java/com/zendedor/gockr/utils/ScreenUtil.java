/*
 * Returns screen dimensions in pixels, either from the context's resource display metrics or, for
 * an activity, from its default display's real metrics.
 */
package com.zendedor.gockr.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕真实尺寸（包含状态栏和导航栏）
     */
    public static Point getRealScreenMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // Point.x carries the width and Point.y the height, so a 1080×2340 display gives (1080,
        // 2340).
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
