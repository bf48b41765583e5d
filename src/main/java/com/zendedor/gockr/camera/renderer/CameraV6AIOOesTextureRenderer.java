/*
 * Draws the camera's external OES texture across the whole surface each frame and, on request,
 * turns the next drawn frame into a photo. takePhoto may run on any thread: under the object lock
 * it only stores the handler and auto-save flag. After drawing, onDrawFrame on the GL thread swaps
 * that request out under the same lock, reads the pixels back and calls deliverPhoto. deliverPhoto
 * may run the bitmap through a short-lived beauty engine, leaves it in the memory cache and posts
 * a message to the handler. onSurfaceCreated has to run before any frame, since it builds the
 * texture, the program and the SurfaceTexture.
 */
package com.zendedor.gockr.camera.renderer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;

import com.aliyun.android.libqueen.QueenEngine;
import com.zendedor.gockr.camera.BeautifyController;
import com.zendedor.gockr.camera.SimpleCameraRenderer;
import com.zendedor.gockr.camera.param.QueenParamHolder;
import com.zendedor.gockr.camera.param.QueenRuntime;
import com.zendedor.gockr.camera.utils.FpsHelper;
import com.zendedor.gockr.camera.utils.QueenCameraHelper;
import com.zendedor.gockr.utils.BitmapCacheUtil;
import com.zendedor.gockr.utils.ImageUtils;
import com.zendedor.gockr.utils.ScreenUtil;
import com.zendedor.gockr.utils.SettingUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 把相机的 OES 纹理画到屏幕上。拍照时读回当前画面，开启美颜（QueenRuntime）时用美颜引擎
 * 按当前相机美颜参数处理后交给相机页。
 */
public class CameraV6AIOOesTextureRenderer extends SimpleCameraRenderer {
    /**
     * Positions pass through unchanged. Texture coordinates go through uTexMatrix, the
     * SurfaceTexture's per-frame transform, so camera rotation and cropping are applied in the
     * shader.
     */
    private static final String VERTEX_SHADER = "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = aPosition;\n"
            + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
            + "}\n";
    /**
     * Samples the external OES texture; the extension directive is required before
     * samplerExternalOES can be declared.
     */
    private static final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
            + "}\n";
    /**
     * A quad covering the full viewport in clip space, ordered bottom-left, bottom-right,
     * top-left, top-right for a four-vertex triangle strip.
     */
    private static final float[] VERTEX = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Texture corners in the same order as VERTEX, so each screen corner takes the matching corner
     * of the camera image before uTexMatrix is applied.
     */
    private static final float[] TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final float[] mTexMatrix = new float[16];
    private final FloatBuffer mVertexBuffer = floatBuffer(VERTEX);
    private final FloatBuffer mTextureBuffer = floatBuffer(TEXTURE);
    private int mProgram;
    /**
     * Set by onSurfaceChanged; readFrame reads exactly this area.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    // 等待下一帧完成的拍照请求
    private Handler mPendingHandler;
    /**
     * Read together with mPendingHandler under the lock. Only the handler is cleared after a
     * capture, so a non-null handler alone marks a pending request.
     */
    private String mPendingAutoSave;

    public CameraV6AIOOesTextureRenderer() {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Creates one external texture with linear filtering and clamp-to-edge wrapping, the only
        // wrap mode external OES textures allow.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // The attribute and uniform names looked up in onDrawFrame must match these shader
        // sources.
        mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(mProgram);
        // The SurfaceTexture wraps the texture name just made, so camera frames streamed into it
        // become the texture the fragment shader samples.
        setSurfaceTexture(new SurfaceTexture(textures[0]));
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // When paused, this returns before updateTexImage, so no camera frame is latched and a
        // stored photo request waits until drawing resumes.
        if (QueenCameraHelper.get().isPaused()) {
            return;
        }
        // Latches the newest camera frame into the texture. The matrix is read afterwards because
        // it describes that latched frame.
        mSurfaceTexture.updateTexImage();
        mSurfaceTexture.getTransformMatrix(mTexMatrix);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(mProgram);
        int position = GLES20.glGetAttribLocation(mProgram, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, mVertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, mTextureBuffer);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgram, "uTexMatrix"), 1, false, mTexMatrix, 0);
        // Four vertices drawn as a strip form two triangles that cover the viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        FpsHelper.get().onFrame();

        Handler handler;
        String isAutoSave;
        // Takes and clears the request in one locked step, so a takePhoto arriving after this
        // block is served by the next frame rather than lost.
        synchronized (this) {
            handler = mPendingHandler;
            isAutoSave = mPendingAutoSave;
            mPendingHandler = null;
        }
        if (handler != null) {
            // Runs on the GL thread before onDrawFrame returns, so glReadPixels sees the frame
            // just drawn; beauty processing and the message post happen on this thread too.
            deliverPhoto(readFrame(), isAutoSave, handler);
        }
    }

    @Override
    public void takePhoto(String isAutoSave, Handler handler) {
        synchronized (this) {
            if (mSurfaceTexture != null) {
                // GL 线程画完下一帧后读回
                mPendingHandler = handler;
                mPendingAutoSave = isAutoSave;
                return;
            }
        }
        // 还没有画面（GL 界面未建立）时，照片是预览区大小的空白帧
        deliverPhoto(Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888), isAutoSave, handler);
    }

    /**
     * Runs on whichever thread produced the frame. With the beauty switch on, a new controller and
     * engine are created, loaded with the parameters from QueenParamHolder, used for this one
     * bitmap and then released; the processed bitmap replaces the frame.
     */
    private void deliverPhoto(Bitmap frame, String isAutoSave, Handler handler) {
        Bitmap photo = frame;
        if (QueenRuntime.isEnableQueen) {
            BeautifyController controller = new BeautifyController();
            QueenEngine engine = controller.recreateQueenEngine(mContext);
            QueenParamHolder.writeParamToEngine(engine, true);
            photo = controller.handleBitmap(engine, frame, false);
            controller.releaseEngine();
        }
        // Written before the message is posted, so the handler's receiver already sees "0" for
        // this key.
        SettingUtil.putString("KEY_TAKEPHONE", "0");
        // The message carries no bitmap, only the what code and the offset; the photo travels
        // through the memory cache under this fixed key.
        BitmapCacheUtil.getInstance().addBitmapToMemoryCache("KEY_AUTO_SAVE_BITMAP", photo);
        if ("1".equals(isAutoSave)) {
            // Only when auto-save is "1"; the callback receives an external path and does nothing
            // with it.
            ImageUtils.addWatermarkToBitmap(mContext, photo, "watermark_camera", externalPath -> {
            });
        }
        // 全屏比例的画面比屏幕宽，两边各裁去多出的一半
        int xOffset = Math.max(0, (photo.getWidth() - ScreenUtil.getScreenWidth(mContext)) / 2);
        // The what code is 7 for auto-save "1" and 1 otherwise, and arg1 carries xOffset. Example:
        // a photo 1440 wide on a 1080-wide screen gives (1440 - 1080) / 2 = 180; a photo no wider
        // than the screen gives 0.
        handler.sendMessage(handler.obtainMessage("1".equals(isAutoSave) ? 7 : 1, xOffset, 0));
    }

    // 读回当前画面，GL 的行序自下而上，需上下翻转
    private Bitmap readFrame() {
        // Four bytes per RGBA pixel: a 1080 by 2340 surface needs 1080 * 2340 * 4 = 10,108,800
        // bytes. The RGBA byte order matches the in-memory layout of ARGB_8888, so
        // copyPixelsFromBuffer needs no conversion.
        ByteBuffer buffer = ByteBuffer.allocateDirect(mSurfaceWidth * mSurfaceHeight * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, mSurfaceWidth, mSurfaceHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        Bitmap bitmap = Bitmap.createBitmap(mSurfaceWidth, mSurfaceHeight, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        Matrix flip = new Matrix();
        // Scaling y by -1 mirrors the rows, and createBitmap with this matrix returns a flipped
        // copy of the same size.
        flip.preScale(1f, -1f);
        return Bitmap.createBitmap(bitmap, 0, 0, mSurfaceWidth, mSurfaceHeight, flip, false);
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // Uses a direct, native-order buffer as glVertexAttribPointer needs; the position is reset
        // to 0 so GL reads from the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
