/*
 * Mutable tree of six group records, each created with its parent, so a new QueenParam starts with
 * every flag false, every number zero, every path null and makeup arrays of ten empty slots.
 */
package com.zendedor.gockr.camera.param;

/**
 * 相机实时美颜参数，各分组记录由 QueenParamHolder 按美颜菜单的 id 写入，
 * 由 QueenParamProHolder 写进美颜引擎。
 */
public class QueenParam {
    public BasicBeautyRecord basicBeautyRecord = new BasicBeautyRecord();
    public FaceShapeRecord faceShapeRecord = new FaceShapeRecord();
    public BodyShapeRecord bodyShapeRecord = new BodyShapeRecord();
    public FaceMakeupRecord faceMakeupRecord = new FaceMakeupRecord();
    public HairRecord hairRecord = new HairRecord();
    public LUTRecord lutRecord = new LUTRecord();

    // 基础美颜
    public static class BasicBeautyRecord {
        public boolean enableFaceBuffing;
        public boolean enableSkinBuffing;
        public boolean enableSkinWhiting;
        /**
         * enableFaceBuffingLipstick and enableSkinRed switch no engine type; when false, the
         * matching value is written as 0.
         */
        public boolean enableFaceBuffingLipstick;
        public boolean enableSkinRed;
        public boolean enableHSV;
        public float skinWhitingParam;
        public float skinRedParam;
        public float skinBuffingParam;
        public float skinSharpenParam;
        public float hsvSaturationParam;
        public float hsvContrastParam;
        public float faceBuffingNasolabialFoldsParam;
        public float faceBuffingPouchParam;
        public float faceBuffingWhiteTeeth;
        public float faceBuffingNeck;
        public float faceBuffingForehead;
        public float faceBuffingBrightenEye;
        public float faceBuffingLipstick;
        public float faceBuffingLipstickColorParams;
        public float faceBuffingLipstickGlossParams;
        public float faceBuffingLipstickBrightnessParams;
        public float faceBuffingBlush;
        public float faceBuffingWrinklesParam;
        public float faceBuffingBrightenFaceParam;
    }

    // 美型（脸部）
    public static class FaceShapeRecord {
        public boolean enableFaceShape;
        public float cutCheekParam;
        public float cutFaceParam;
        public float thinFaceParam;
        public float longFaceParam;
        public float lowerJawParam;
        public float higherJawParam;
        public float thinJawParam;
        public float thinMandibleParam;
        public float bigEyeParam;
        public float canthusParam;
        public float eyeAngle2Param;
        public float thinNoseParam;
        public float nosewingParam;
        public float nasalHeightParam;
        public float mouthWidthParam;
        public float mouthHighParam;
        public float philtrumParam;
        public float hairLineParam;
        public float smailParam;
    }

    // 美体
    public static class BodyShapeRecord {
        public boolean enableBodyShape;
        public float fullBodyParam;
        public float longLagParam;
        public float smallHeadParam;
        public float thinArmParam;
        public float thinLagParam;
        public float thinWaistParam;
        public float enhanceBreastParam;
        public float longNeckParam;
    }

    // 美妆，下标即美妆类型（1高光 3口红 4 5眉毛 6腮红 7眼影 8眼线 9睫毛）
    public static class FaceMakeupRecord {
        public boolean enableFaceMakeup;
        /**
         * Both arrays have 10 slots indexed by makeup type; a slot is only sent when its path is
         * non-empty, and its alpha goes with it.
         */
        public float[] makeupAlpha = new float[10];
        public String[] makeupResourcePath = new String[10];
    }

    // 美发
    public static class HairRecord {
        /**
         * The three channels go to the engine's hair color call as floats.
         */
        public boolean enable;
        public float colorRed;
        public float colorGreen;
        public float colorBlue;
    }

    // 滤镜
    public static class LUTRecord {
        /**
         * Without a lutPath neither the filter nor lutParam is written, even when lutEnable is
         * true.
         */
        public boolean lutEnable;
        public float lutParam;
        public String lutPath;
    }
}
