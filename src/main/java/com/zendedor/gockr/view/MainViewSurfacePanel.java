/*
 * Builds a GLSurfaceView around the given renderer and keeps the renderer's camera in step with
 * the view's lifecycle. createSurfaceView must run first, because the other methods use the view
 * and renderer it stores. The camera id is kept across switches and across pause and resume.
 */
package com.zendedor.gockr.view;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.zendedor.gockr.camera.renderer.CameraV6AIOOesTextureRenderer;

/**
 * 相机预览面板：建立运行渲染器的 GLSurfaceView，并管理相机的打开、切换与释放。
 */
public class MainViewSurfacePanel {
    private final Context mContext;
    private GLSurfaceView mSurfaceView;
    private CameraV6AIOOesTextureRenderer mRenderer;
    /**
     * Starts on the back camera and flips on each switchCamera; onResume reopens whichever camera
     * was chosen last.
     */
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;

    public MainViewSurfacePanel(Context context) {
        mContext = context;
    }

    public View createSurfaceView(CameraV6AIOOesTextureRenderer renderer, int width, int height) {
        mRenderer = renderer;
        // 从界面移除（切换比例时）即释放相机，新面板才能再打开它
        mSurfaceView = new GLSurfaceView(mContext) {
            @Override
            protected void onDetachedFromWindow() {
                renderer.releaseCamera();
                super.onDetachedFromWindow();
            }
        };
        // The OpenGL ES 2.0 client version has to be set before setRenderer, as GLSurfaceView
        // requires.
        mSurfaceView.setEGLContextClientVersion(2);
        mSurfaceView.setRenderer(renderer);
        mSurfaceView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        renderer.openCamera(mContext, mCameraId, width, height);
        return mSurfaceView;
    }

    // 前后摄像头切换
    public void switchCamera(int width, int height) {
        // The current camera is released before the other facing is opened on the same renderer.
        mRenderer.releaseCamera();
        mCameraId = mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        mRenderer.openCamera(mContext, mCameraId, width, height);
    }

    public void onPause() {
        // The GL thread pauses before the camera is released; onResume uses the reverse order and
        // reopens the camera before resuming GL.
        mSurfaceView.onPause();
        mRenderer.releaseCamera();
    }

    public void onResume(int width, int height) {
        mRenderer.openCamera(mContext, mCameraId, width, height);
        mSurfaceView.onResume();
    }

    public void onDestroy() {
        mRenderer.releaseCamera();
    }
}
