// Stand-in for the Aliyun Queen beauty SDK's engine (com.aliyun.android.libqueen.QueenEngine),
// which no registry serves. It applies no effect: render() passes the input bitmap through
// unchanged to the output texture. The beauty, face/body shape, filter, makeup and hair settings
// are accepted and have no effect on the picture.
package com.aliyun.android.libqueen;

import android.content.Context;
import android.graphics.Bitmap;

import com.aliyun.android.libqueen.exception.InitializationException;

public class QueenEngine {

    private Bitmap input;
    private Texture2D outTexture;

    public QueenEngine(Context context, QueenConfig config) throws InitializationException {
    }

    public void release() {
        input = null;
        outTexture = null;
    }

    public Texture2D autoGenOutTexture() {
        outTexture = new Texture2D();
        return outTexture;
    }

    public void setInputBitMap(Bitmap bitmap) {
        input = bitmap;
    }

    public void setSegmentInfoFlipY(boolean flipY) {
    }

    public void updateInputDataAndRunAlg(Bitmap bitmap) {
    }

    /**
     * 0 when the input reached the output texture.
     */
    public int render() {
        if (input == null || outTexture == null) {
            return -1;
        }
        outTexture.content = input;
        return 0;
    }

    public void enableBeautyType(int type, boolean enable) {
    }

    public void enableBeautyType(int type, boolean enable, int mode) {
    }

    public void enableBeautyType(int type, boolean enable, boolean debug) {
    }

    public void enableBeautyType(int type, boolean enable, boolean debug, int mode) {
    }

    public void setBeautyParam(int type, float value) {
    }

    public void updateFaceShape(int type, float value) {
    }

    public void updateBodyShape(int type, float value) {
    }

    public void setFilter(String lutPath) {
    }

    public void setMakeupAlpha(int type, float alpha, float blendAlpha) {
    }

    public void setMakeupImage(int type, String[] paths, int blend, int fps) {
    }

    public void setHairColor(float r, float g, float b) {
    }
}
