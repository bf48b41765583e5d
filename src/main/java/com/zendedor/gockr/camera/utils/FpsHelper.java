/*
 * Counts the frames reported through onFrame. Once at least a second has passed since the window
 * began, it logs the rate and starts a new window; release zeroes both counters.
 */
package com.zendedor.gockr.camera.utils;

import android.util.Log;

/**
 * 统计预览帧率，每秒输出一次日志。
 */
public class FpsHelper {
    private static final FpsHelper INSTANCE = new FpsHelper();
    private long startTime;
    private int frames;

    public static FpsHelper get() {
        return INSTANCE;
    }

    public synchronized void onFrame() {
        long now = System.currentTimeMillis();
        if (startTime == 0) {
            startTime = now;
        }
        frames++;
        if (now - startTime >= 1000) {
            // Uses integer math: 61 frames over 1016 ms logs 61000 / 1016 = 60.
            Log.i("FpsHelper", "fps: " + frames * 1000 / (now - startTime));
            startTime = now;
            frames = 0;
        }
    }

    public synchronized void release() {
        startTime = 0;
        frames = 0;
    }
}
