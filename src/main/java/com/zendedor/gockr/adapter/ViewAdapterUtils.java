/*
 * Turns a boolean into a View visibility, where false means GONE, which frees the space, or
 * INVISIBLE, which keeps it.
 */
package com.zendedor.gockr.adapter;

import android.view.View;

public class ViewAdapterUtils {
    public static int visibleGone(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    public static int visibleInVisible(boolean visible) {
        return visible ? View.VISIBLE : View.INVISIBLE;
    }
}
