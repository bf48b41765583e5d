/*
 * Wraps a single Bitmap in a Binder; getBitmap returns the same reference that was passed in,
 * never a copy.
 */
package com.zendedor.gockr.bean.param;

import android.graphics.Bitmap;
import android.os.Binder;

/**
 * 通过 Bundle.putBinder 在同一进程内的页面间传递 Bitmap
 */
public class BitmapBinder extends Binder {
    private Bitmap bitmap;

    public BitmapBinder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
