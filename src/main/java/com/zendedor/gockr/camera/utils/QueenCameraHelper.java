/*
 * A shared singleton pause flag: onPause and onResume set it, and the renderer polls isPaused from
 * the GL thread, with volatile making each change visible there.
 */
package com.zendedor.gockr.camera.utils;

/**
 * 相机页前后台状态：暂停时渲染器不再处理预览帧。
 */
public class QueenCameraHelper {
    private static final QueenCameraHelper INSTANCE = new QueenCameraHelper();
    private volatile boolean paused;

    public static QueenCameraHelper get() {
        return INSTANCE;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
