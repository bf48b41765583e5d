/*
 * Holds one process-wide QueenParam in a static field and copies it into a QueenEngine on request.
 * The param is created lazily on first read, replaced by setQueenParam and dropped by
 * relaseQueenParams, after which the next read yields an all-default instance. writeParamToEngine
 * walks the groups in a fixed order: basic, face shape, body, makeup, hair, filter. The static
 * field has no locking.
 */
package com.zendedor.gockr.camera.param;

import android.text.TextUtils;

import com.aliyun.android.libqueen.QueenEngine;

/**
 * 保存当前的实时美颜参数，并把它写进美颜引擎。
 * 引擎的整数类型：enableBeautyType 0磨皮 1脸部美颜 2美妆 3美型 4美白 5饱和度/对比度 6滤镜 8美体 9美发。
 */
public class QueenParamProHolder {
    private static QueenParam sQueenParam;

    /**
     * Never returns null; a fresh default param is stored on the first call.
     */
    public static QueenParam getQueenParam() {
        if (sQueenParam == null) {
            sQueenParam = new QueenParam();
        }
        return sQueenParam;
    }

    public static void setQueenParam(QueenParam queenParam) {
        sQueenParam = queenParam;
    }

    public static void writeParamToEngine(Object engine) {
        // Any other object, null included, is ignored; this overload always writes only the
        // enabled groups.
        if (engine instanceof QueenEngine) {
            writeParamToEngine((QueenEngine) engine, false);
        }
    }

    /**
     * 开关每次都写；writeAll 为 false 时只写已开启分组的数值，为 true 时全部写入。
     */
    public static void writeParamToEngine(QueenEngine engine, boolean writeAll) {
        QueenParam param = getQueenParam();
        QueenParam.BasicBeautyRecord basic = param.basicBeautyRecord;
        engine.enableBeautyType(0, basic.enableSkinBuffing);
        engine.enableBeautyType(1, basic.enableFaceBuffing);
        engine.enableBeautyType(4, basic.enableSkinWhiting);
        engine.enableBeautyType(5, basic.enableHSV);
        // One shared block: turning on any of the four basic switches sends every basic and HSV
        // value.
        if (writeAll || basic.enableSkinBuffing || basic.enableFaceBuffing || basic.enableSkinWhiting || basic.enableHSV) {
            engine.setBeautyParam(1, basic.skinBuffingParam);
            engine.setBeautyParam(2, basic.skinSharpenParam);
            engine.setBeautyParam(3, basic.skinWhitingParam);
            // Skin red (14) and lipstick (8) are sent as 0 when their own flags are off, since
            // they have no engine switch of their own.
            engine.setBeautyParam(14, basic.enableSkinRed ? basic.skinRedParam : 0f);
            engine.setBeautyParam(4, basic.faceBuffingPouchParam);
            engine.setBeautyParam(5, basic.faceBuffingNasolabialFoldsParam);
            engine.setBeautyParam(7, basic.faceBuffingWhiteTeeth);
            engine.setBeautyParam(8, basic.enableFaceBuffingLipstick ? basic.faceBuffingLipstick : 0f);
            engine.setBeautyParam(9, basic.faceBuffingBlush);
            engine.setBeautyParam(10, basic.faceBuffingLipstickColorParams);
            engine.setBeautyParam(11, basic.faceBuffingLipstickGlossParams);
            engine.setBeautyParam(12, basic.faceBuffingLipstickBrightnessParams);
            engine.setBeautyParam(13, basic.faceBuffingBrightenEye);
            engine.setBeautyParam(15, basic.faceBuffingWrinklesParam);
            engine.setBeautyParam(16, basic.faceBuffingBrightenFaceParam);
            engine.setBeautyParam(20, basic.faceBuffingNeck);
            engine.setBeautyParam(21, basic.faceBuffingForehead);
            engine.setBeautyParam(22, basic.hsvSaturationParam);
            engine.setBeautyParam(23, basic.hsvContrastParam);
        }

        QueenParam.FaceShapeRecord face = param.faceShapeRecord;
        engine.enableBeautyType(3, face.enableFaceShape);
        if (writeAll || face.enableFaceShape) {
            // 24 entries whose position is the engine face-shape index; slots 9, 11, 13, 17 and 19
            // are always 0 because the record has no field for them.
            float[] shapes = {face.cutCheekParam, face.cutFaceParam, face.thinFaceParam, face.longFaceParam,
                    face.lowerJawParam, face.higherJawParam, face.thinJawParam, face.thinMandibleParam,
                    face.bigEyeParam, 0f, face.canthusParam, 0f, face.eyeAngle2Param, 0f,
                    face.thinNoseParam, face.nosewingParam, face.nasalHeightParam, 0f,
                    face.mouthWidthParam, 0f, face.mouthHighParam, face.philtrumParam,
                    face.hairLineParam, face.smailParam};
            for (int i = 0; i < shapes.length; i++) {
                engine.updateFaceShape(i, shapes[i]);
            }
        }

        QueenParam.BodyShapeRecord body = param.bodyShapeRecord;
        engine.enableBeautyType(8, body.enableBodyShape);
        if (writeAll || body.enableBodyShape) {
            // Body indices 0 to 7 follow this array order.
            float[] bodies = {body.fullBodyParam, body.longLagParam, body.smallHeadParam, body.thinArmParam,
                    body.thinLagParam, body.thinWaistParam, body.enhanceBreastParam, body.longNeckParam};
            for (int i = 0; i < bodies.length; i++) {
                engine.updateBodyShape(i, bodies[i]);
            }
        }

        QueenParam.FaceMakeupRecord makeup = param.faceMakeupRecord;
        engine.enableBeautyType(2, makeup.enableFaceMakeup);
        if (writeAll || makeup.enableFaceMakeup) {
            // Empty or null paths are skipped, so only slots with an image get both image and
            // alpha.
            for (int i = 0; i < makeup.makeupResourcePath.length; i++) {
                if (!TextUtils.isEmpty(makeup.makeupResourcePath[i])) {
                    engine.setMakeupImage(i, new String[]{makeup.makeupResourcePath[i]}, 30, 15);
                    engine.setMakeupAlpha(i, makeup.makeupAlpha[i], 0.3f);
                }
            }
        }

        QueenParam.HairRecord hair = param.hairRecord;
        engine.enableBeautyType(9, hair.enable);
        if (writeAll || hair.enable) {
            engine.setHairColor(hair.colorRed, hair.colorGreen, hair.colorBlue);
        }

        QueenParam.LUTRecord lut = param.lutRecord;
        engine.enableBeautyType(6, lut.lutEnable);
        // The filter needs a non-empty path, and lutParam goes to beauty param 6 only together
        // with it.
        if ((writeAll || lut.lutEnable) && !TextUtils.isEmpty(lut.lutPath)) {
            engine.setFilter(lut.lutPath);
            engine.setBeautyParam(6, lut.lutParam);
        }
    }

    public static void relaseQueenParams() {
        // The next getQueenParam then creates a new default instance.
        sQueenParam = null;
    }
}
