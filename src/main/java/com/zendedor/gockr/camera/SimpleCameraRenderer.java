/*
 * Manages one Camera instance and starts its preview only once both the camera and a
 * SurfaceTexture exist; whichever of openCamera and setSurfaceTexture runs second triggers
 * attachPreview. The camera and texture methods are synchronized on the renderer, so both fields
 * change under one lock. Subclasses supply the GL drawing and takePhoto.
 */
package com.zendedor.gockr.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;

import java.io.IOException;

/**
 * 相机预览渲染器：持有 android.hardware.Camera，预览帧经 SurfaceTexture 交给 GL 线程绘制。
 * 相机在界面线程打开，纹理在 GL 线程建立，两边都就绪时开始预览。
 */
public abstract class SimpleCameraRenderer implements GLSurfaceView.Renderer {
    protected Context mContext;
    protected Camera mCamera;
    // 预览区大小（像素，竖屏宽高）
    protected int mWidth;
    protected int mHeight;
    protected SurfaceTexture mSurfaceTexture;

    public synchronized void openCamera(Context context, int cameraId, int width, int height) {
        mContext = context;
        mWidth = width;
        mHeight = height;
        // Context and size are updated even when a camera is already open, but then no preview
        // size is chosen again.
        if (mCamera != null) {
            return;
        }
        mCamera = Camera.open(cameraId);
        Camera.Parameters parameters = mCamera.getParameters();
        // 相机尺寸是横向的：选宽高比最接近预览区的尺寸
        Camera.Size best = null;
        if (parameters.getSupportedPreviewSizes() != null) {
            // Example: a 1080x1920 area gives ratio 1.78; a 1920x1080 size (1.78) beats 1280x960
            // (1.33). On a tie the earlier size is kept.
            float ratio = (float) height / width;
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                if (best == null || Math.abs((float) size.width / size.height - ratio) < Math.abs((float) best.width / best.height - ratio)) {
                    best = size;
                }
            }
        }
        // If the camera reports no sizes, its default preview size stays.
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            mCamera.setParameters(parameters);
        }
        mCamera.setDisplayOrientation(90);
        attachPreview();
    }

    // GL 线程建好纹理后调用
    protected synchronized void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        // The previous texture is released before it is replaced, so it must not be used
        // afterwards.
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
        }
        mSurfaceTexture = surfaceTexture;
        attachPreview();
    }

    /**
     * Only reached with the lock held; an IOException from setPreviewTexture is rethrown as an
     * unchecked RuntimeException.
     */
    private void attachPreview() {
        if (mCamera != null && mSurfaceTexture != null) {
            try {
                mCamera.setPreviewTexture(mSurfaceTexture);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            mCamera.startPreview();
        }
    }

    public synchronized void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            // The texture is kept, so a later openCamera reattaches to it and starts preview
            // again.
            mCamera = null;
        }
    }

    /**
     * Requires an open camera, because mCamera is used without a null check here and in
     * setParameters.
     */
    public synchronized Camera.Parameters getParameters() {
        return mCamera.getParameters();
    }

    public synchronized void setParameters(Camera.Parameters parameters) {
        mCamera.setParameters(parameters);
    }

    public synchronized void startPreview() {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    /**
     * 拍照：当前帧放入 BitmapCacheUtil 的 "KEY_AUTO_SAVE_BITMAP"，再向 handler 发消息
     * （isAutoSave "0" 为 1，"1" 为 7，arg1/arg2 为裁剪位移）；"1" 时同时保存到相册。
     */
    public abstract void takePhoto(String isAutoSave, Handler handler);
}
