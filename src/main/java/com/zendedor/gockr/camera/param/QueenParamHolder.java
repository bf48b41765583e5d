/*
 * Turns beauty-panel input into fields of a shared QueenParam record: an integer id, a slider
 * value, and for some ids a preset action code. It can also copy the same values into a second
 * QueenParam and store the raw slider number as text through SettingUtil. Each update method first
 * switches its feature group on, scales the slider with value / 100.0f, and writes the field that
 * a switch on the id selects. resetBeautyParameter covers the same groups, zeroes the numeric
 * fields and writes "0" under every known storage key. Record and engine access is forwarded to
 * QueenParamProHolder, and a reflective class lookup reports which SDK variant is present.
 */
package com.zendedor.gockr.camera.param;

import android.graphics.Color;

import com.aliyun.android.libqueen.QueenEngine;
import com.zendedor.gockr.utils.SettingUtil;

/**
 * 美颜参数相关
 */
public class QueenParamHolder {
    /**
     * Fully qualified name probed by isProQueenSDK. If it does not name a loadable class,
     * Class.forName throws, the catch swallows the exception and the detection result is the AIO
     * code.
     */
    private static final String QUEEN_ENGINE_PRO_CLS_NAME = "com.aliyun.android.libqueen.QueenEngine";
    /**
     * Marker codes stored in sIntegratedSDKVersion. Both are non-zero, so 0 can mean that
     * detection has not run yet, which is the test made at the top of isProQueenSDK.
     */
    private static final int QUEEN_SDK_VERSION_AIO = 1;
    private static final int QUEEN_SDK_VERSION_STANDARD = 2;
    /**
     * Detection cache. It holds 0 until isProQueenSDK first runs, then 1 (AIO) or 2 (STANDARD). No
     * shown code resets it, so the first result stands for the life of the class.
     */
    private static int sIntegratedSDKVersion;
    /**
     * Evaluated during static initialisation. Java runs static initialisers in textual order, and
     * the cache field above has no initialiser, so it is still 0 here. This call therefore
     * performs the reflective lookup and fills the cache before any other method can use it.
     */
    private static boolean sIsProQueenSDK = isProQueenSDK();

    // 通过反射查找QueenEngine类，如果存在则为专业版，否则为AIO版
    public static boolean isProQueenSDK() {
        // One-time detection: the block runs only while the cache holds 0. Once a code is written,
        // later calls skip the reflection and only compare the cached value.
        if (sIntegratedSDKVersion == 0) {
            // The AIO code is the fallback. Any exception in the lookup below leaves this value in
            // place.
            int sdkVersion = QUEEN_SDK_VERSION_AIO;
            try {
                // The false argument loads the class without running its static initialisers, so
                // the probe only tests whether the class can be found. A missing class raises
                // ClassNotFoundException, which the catch below ignores.
                Class.forName(QUEEN_ENGINE_PRO_CLS_NAME, false, QueenParamHolder.class.getClassLoader());
                // Reached only when Class.forName returned without throwing.
                sdkVersion = QUEEN_SDK_VERSION_STANDARD;
            } catch (Exception e) {
                // ignore, just not use standard pro
            }

            // Written after the try/catch in both outcomes. A failed lookup is cached as AIO and
            // is not retried on later calls.
            sIntegratedSDKVersion = sdkVersion;
        }

        // Worked cases: class found → 2 cached → true; class missing → 1 cached → false.
        return sIntegratedSDKVersion == QUEEN_SDK_VERSION_STANDARD;
    }

    /**
     * Every update and reset method in this class reads its record from what this returns and
     * changes the fields in place. It calls this method afresh each time rather than keeping a
     * reference.
     */
    public static QueenParam getQueenParam() {
        return QueenParamProHolder.getQueenParam();
    }

    /**
     * Passes the object straight to QueenParamProHolder. Whatever getQueenParam returns after this
     * call is decided by that holder, not by this class.
     */
    public static void setQueenParam(QueenParam queenParam) {
        QueenParamProHolder.setQueenParam(queenParam);
    }

    /**
     * Untyped overload, forwarded unchanged. The update methods in this class only assign fields
     * and never call an engine themselves.
     */
    public static void writeParamToEngine(Object engine) {
        QueenParamProHolder.writeParamToEngine(engine);
    }

    /**
     * Typed overload that passes both the QueenEngine and the writeAll flag straight to
     * QueenParamProHolder.
     */
    public static void writeParamToEngine(QueenEngine engine, boolean writeAll) {
        QueenParamProHolder.writeParamToEngine(engine, writeAll);
    }

    /**
     * Forwarded unchanged. Apart from the SDK detection fields, this class keeps no static state
     * of its own that would need releasing.
     */
    public static void relaseQueenParams() {
        QueenParamProHolder.relaseQueenParams();
    }

    /**
     * 清空美颜的进度
     */
    public static void resetBeautyParameter() {
        // Removes stored entries by prefix through SettingUtil. The per-key calls to
        // setSettingCache further down then write explicit "0" strings under the
        // KEY_BEAUTIFY_PROCESS keys.
        SettingUtil.deleteKeysWithPrefix("KEY_CAMERA_BEAUTIFY_PROCESS");
        //美颜的基础设置
        QueenParam.BasicBeautyRecord basicBeautyRecord = getQueenParam().basicBeautyRecord;
        basicBeautyRecord.enableFaceBuffing = true;
        basicBeautyRecord.enableSkinBuffing = true;
        basicBeautyRecord.enableSkinWhiting = true;
        basicBeautyRecord.enableFaceBuffingLipstick = true;
        basicBeautyRecord.enableSkinRed = true;
        basicBeautyRecord.enableHSV = true;

        // These six fields are the targets of cases 1101 to 1106 in updateBeautyParameter:
        // whitening, rosiness, smoothing, sharpening, saturation and contrast.
        basicBeautyRecord.skinWhitingParam = 0.0f;
        basicBeautyRecord.skinRedParam = 0.0f;
        basicBeautyRecord.skinBuffingParam = 0.0f;
        basicBeautyRecord.skinSharpenParam = 0.0f;
        basicBeautyRecord.hsvSaturationParam = 0.0f;
        basicBeautyRecord.hsvContrastParam = 0.0f;
        // 磨皮
        basicBeautyRecord.faceBuffingNasolabialFoldsParam = 0.0f;
        basicBeautyRecord.faceBuffingPouchParam = 0.0f;
        basicBeautyRecord.faceBuffingWhiteTeeth = 0.0f;
        basicBeautyRecord.faceBuffingNeck = 0.0f;
        basicBeautyRecord.faceBuffingForehead = 0.0f;

        basicBeautyRecord.faceBuffingBrightenEye = 0.0f;
        // 唇彩
        basicBeautyRecord.faceBuffingLipstick = 0.0f;
        basicBeautyRecord.faceBuffingBlush = 0.0f;
        basicBeautyRecord.faceBuffingWrinklesParam = 0.0f;
        basicBeautyRecord.faceBuffingBrightenFaceParam = 0.0f;
        // Writes "0" for each basic slider id. Here action is 0 and subIndex is positive, so
        // setSettingCache keys on subIndex. (11000, 1101, 0, 0) writes KEY_BEAUTIFY_PROCESS1101 =
        // "0", and 11000 never becomes part of a key.
        setSettingCache(11000, 1101, 0, 0);
        setSettingCache(11000, 1102, 0, 0);
        setSettingCache(11000, 1103, 0, 0);
        setSettingCache(11000, 1104, 0, 0);
        setSettingCache(11000, 1105, 0, 0);
        setSettingCache(11000, 1106, 0, 0);
        setSettingCache(11000, 1107, 0, 0);
        setSettingCache(11000, 1108, 0, 0);
        setSettingCache(11000, 1109, 0, 0);
        setSettingCache(11000, 1110, 0, 0);
        setSettingCache(11000, 1111, 0, 0);
        setSettingCache(11000, 1112, 0, 0);
        setSettingCache(11000, 1113, 0, 0);
        // Lipstick preset entries. Action is positive here, so setSettingCache keys on the action
        // instead: (11000, 1113, 11131, 0) writes KEY_BEAUTIFY_PROCESS11131 = "0". The 1113 call
        // just above wrote a separate key, so both the slider value and each preset entry are
        // cleared.
        setSettingCache(11000, 1113, 11131, 0);
        setSettingCache(11000, 1113, 11132, 0);
        setSettingCache(11000, 1113, 11133, 0);
        setSettingCache(11000, 1113, 11134, 0);
        setSettingCache(11000, 1113, 11135, 0);
        setSettingCache(11000, 1113, 11136, 0);
        setSettingCache(11000, 1113, 11137, 0);
        setSettingCache(11000, 1113, 11138, 0);
        setSettingCache(11000, 1113, 11139, 0);
        // Remaining basic ids 1114 to 1116, keyed by subIndex as with 1101.
        setSettingCache(11000, 1114, 0, 0);
        setSettingCache(11000, 1115, 0, 0);
        setSettingCache(11000, 1116, 0, 0);


        //美形
        QueenParam.BodyShapeRecord bodyShapeRecord = getQueenParam().bodyShapeRecord;
        QueenParam.FaceShapeRecord faceShapeRecord = getQueenParam().faceShapeRecord;
        bodyShapeRecord.enableBodyShape = true;
        faceShapeRecord.enableFaceShape = true;

        // Each face field here is the target of one case between 1201 and 1218. Zero is neutral
        // for both mappings that method uses, because 0 / 100.0f and -0 / 100.0f are both 0.0f.
        faceShapeRecord.bigEyeParam = 0.0f;
        faceShapeRecord.canthusParam = 0.0f;
        faceShapeRecord.cutCheekParam = 0.0f;
        faceShapeRecord.cutFaceParam = 0.0f;
        faceShapeRecord.eyeAngle2Param = 0.0f;
        faceShapeRecord.hairLineParam = 0.0f;
        faceShapeRecord.longFaceParam = 0.0f;
        faceShapeRecord.higherJawParam = 0.0f;
        faceShapeRecord.lowerJawParam = 0.0f;
        faceShapeRecord.higherJawParam = 0.0f;
        faceShapeRecord.mouthHighParam = 0.0f;
        faceShapeRecord.mouthWidthParam = 0.0f;
        faceShapeRecord.nasalHeightParam = 0.0f;
        faceShapeRecord.nosewingParam = 0.0f;
        faceShapeRecord.philtrumParam = 0.0f;
        faceShapeRecord.smailParam = 0.0f;
        faceShapeRecord.thinFaceParam = 0.0f;
        faceShapeRecord.thinJawParam = 0.0f;
        faceShapeRecord.thinMandibleParam = 0.0f;
        faceShapeRecord.thinNoseParam = 0.0f;

        // Body fields targeted by cases 1901 to 1908, all of which use the plain, non-negated
        // progress.
        bodyShapeRecord.enhanceBreastParam = 0.0f;
        bodyShapeRecord.fullBodyParam = 0.0f;
        bodyShapeRecord.longLagParam = 0.0f;
        bodyShapeRecord.longNeckParam = 0.0f;
        bodyShapeRecord.smallHeadParam = 0.0f;
        bodyShapeRecord.thinArmParam = 0.0f;
        bodyShapeRecord.thinLagParam = 0.0f;
        bodyShapeRecord.thinWaistParam = 0.0f;
        // Stored slider ids for the face-shape cases 1201 to 1218, one key per id, keyed by
        // subIndex.
        setSettingCache(12000, 1201, 0, 0);
        setSettingCache(12000, 1202, 0, 0);
        setSettingCache(12000, 1203, 0, 0);
        setSettingCache(12000, 1204, 0, 0);
        setSettingCache(12000, 1205, 0, 0);
        setSettingCache(12000, 1206, 0, 0);
        setSettingCache(12000, 1207, 0, 0);
        setSettingCache(12000, 1208, 0, 0);
        setSettingCache(12000, 1209, 0, 0);
        setSettingCache(12000, 1210, 0, 0);
        setSettingCache(12000, 1211, 0, 0);
        setSettingCache(12000, 1212, 0, 0);
        setSettingCache(12000, 1213, 0, 0);
        setSettingCache(12000, 1214, 0, 0);
        setSettingCache(12000, 1215, 0, 0);
        setSettingCache(12000, 1216, 0, 0);
        setSettingCache(12000, 1217, 0, 0);
        setSettingCache(12000, 1218, 0, 0);
        // Body-shape ids 1901 to 1908 are passed under the 19000 main index. setSettingCache
        // ignores that index here because every subIndex is positive.
        setSettingCache(19000, 1901, 0, 0);
        setSettingCache(19000, 1902, 0, 0);
        setSettingCache(19000, 1903, 0, 0);
        setSettingCache(19000, 1904, 0, 0);
        setSettingCache(19000, 1905, 0, 0);
        setSettingCache(19000, 1906, 0, 0);
        setSettingCache(19000, 1907, 0, 0);
        setSettingCache(19000, 1908, 0, 0);

        //美妆
        QueenParam.FaceMakeupRecord faceMakeupRecord = getQueenParam().faceMakeupRecord;
        faceMakeupRecord.enableFaceMakeup = true;
        // The indices zeroed here (1, 3, 4, 5, 6, 7, 8 and 9) are exactly the makeupAlpha slots
        // that updateMakeupParameter writes. Slots 0 and 2 are touched by neither method.
        faceMakeupRecord.makeupAlpha[3] = 0.0f;
        faceMakeupRecord.makeupAlpha[4] = 0.0f;
        faceMakeupRecord.makeupAlpha[6] = 0.0f;
        faceMakeupRecord.makeupAlpha[5] = 0.0f;
        faceMakeupRecord.makeupAlpha[1] = 0.0f;
        faceMakeupRecord.makeupAlpha[7] = 0.0f;
        faceMakeupRecord.makeupAlpha[8] = 0.0f;
        faceMakeupRecord.makeupAlpha[9] = 0.0f;
        // Lipstick presets 13011 to 130112 each get their own key because the action is positive.
        // The six-digit codes such as 130110 follow 13019 in sequence and do not collide with any
        // four-digit slider id or five-digit main index used in this class.
        setSettingCache(13000, 1301, 13011, 0);
        setSettingCache(13000, 1301, 13012, 0);
        setSettingCache(13000, 1301, 13013, 0);
        setSettingCache(13000, 1301, 13014, 0);
        setSettingCache(13000, 1301, 13015, 0);
        setSettingCache(13000, 1301, 13016, 0);
        setSettingCache(13000, 1301, 13017, 0);
        setSettingCache(13000, 1301, 13018, 0);
        setSettingCache(13000, 1301, 13019, 0);
        setSettingCache(13000, 1301, 130110, 0);
        setSettingCache(13000, 1301, 130111, 0);
        setSettingCache(13000, 1301, 130112, 0);
        // Id 1302 has no presets, so its key is the subIndex itself: KEY_BEAUTIFY_PROCESS1302.
        setSettingCache(13000, 1302, 0, 0);
        // Blush presets 13031 to 13036, matching the action cases under 1303 in
        // updateMakeupParameter.
        setSettingCache(13000, 1303, 13031, 0);
        setSettingCache(13000, 1303, 13032, 0);
        setSettingCache(13000, 1303, 13033, 0);
        setSettingCache(13000, 1303, 13034, 0);
        setSettingCache(13000, 1303, 13035, 0);
        setSettingCache(13000, 1303, 13036, 0);
        // Eyebrow presets 13041 to 130410, matching the action cases under 1304.
        setSettingCache(13000, 1304, 13041, 0);
        setSettingCache(13000, 1304, 13042, 0);
        setSettingCache(13000, 1304, 13043, 0);
        setSettingCache(13000, 1304, 13044, 0);
        setSettingCache(13000, 1304, 13045, 0);
        setSettingCache(13000, 1304, 13046, 0);
        setSettingCache(13000, 1304, 13047, 0);
        setSettingCache(13000, 1304, 13048, 0);
        setSettingCache(13000, 1304, 13049, 0);
        setSettingCache(13000, 1304, 130410, 0);
        // Id 1305, like 1302, is a plain slider keyed by its own id.
        setSettingCache(13000, 1305, 0, 0);
        // Eyeshadow presets 13061 to 130611, matching the action cases under 1306.
        setSettingCache(13000, 1306, 13061, 0);
        setSettingCache(13000, 1306, 13062, 0);
        setSettingCache(13000, 1306, 13063, 0);
        setSettingCache(13000, 1306, 13064, 0);
        setSettingCache(13000, 1306, 13065, 0);
        setSettingCache(13000, 1306, 13066, 0);
        setSettingCache(13000, 1306, 13067, 0);
        setSettingCache(13000, 1306, 13068, 0);
        setSettingCache(13000, 1306, 13069, 0);
        setSettingCache(13000, 1306, 130610, 0);
        setSettingCache(13000, 1306, 130611, 0);
        // Eyeliner presets 13071 to 130710, matching the action cases under 1307.
        setSettingCache(13000, 1307, 13071, 0);
        setSettingCache(13000, 1307, 13072, 0);
        setSettingCache(13000, 1307, 13073, 0);
        setSettingCache(13000, 1307, 13074, 0);
        setSettingCache(13000, 1307, 13075, 0);
        setSettingCache(13000, 1307, 13076, 0);
        setSettingCache(13000, 1307, 13077, 0);
        setSettingCache(13000, 1307, 13078, 0);
        setSettingCache(13000, 1307, 13079, 0);
        setSettingCache(13000, 1307, 130710, 0);
        // Eyelash presets 13081 to 130810, matching the action cases under 1308.
        setSettingCache(13000, 1308, 13081, 0);
        setSettingCache(13000, 1308, 13082, 0);
        setSettingCache(13000, 1308, 13083, 0);
        setSettingCache(13000, 1308, 13084, 0);
        setSettingCache(13000, 1308, 13085, 0);
        setSettingCache(13000, 1308, 13086, 0);
        setSettingCache(13000, 1308, 13087, 0);
        setSettingCache(13000, 1308, 13088, 0);
        setSettingCache(13000, 1308, 13089, 0);
        setSettingCache(13000, 1308, 130810, 0);

        //滤镜
        getQueenParam().lutRecord.lutEnable = true;
        // Filter ids 1401 to 1434 are the lookup-image choices of updateFilterParameter. Each
        // stored slider value is set to "0".
        setSettingCache(14000, 1401, 0, 0);
        setSettingCache(14000, 1402, 0, 0);
        setSettingCache(14000, 1403, 0, 0);
        setSettingCache(14000, 1404, 0, 0);
        setSettingCache(14000, 1405, 0, 0);
        setSettingCache(14000, 1406, 0, 0);
        setSettingCache(14000, 1407, 0, 0);
        setSettingCache(14000, 1408, 0, 0);
        setSettingCache(14000, 1409, 0, 0);
        setSettingCache(14000, 1410, 0, 0);
        setSettingCache(14000, 1411, 0, 0);
        setSettingCache(14000, 1412, 0, 0);
        setSettingCache(14000, 1413, 0, 0);
        setSettingCache(14000, 1414, 0, 0);
        setSettingCache(14000, 1415, 0, 0);
        setSettingCache(14000, 1416, 0, 0);
        setSettingCache(14000, 1417, 0, 0);
        setSettingCache(14000, 1418, 0, 0);
        setSettingCache(14000, 1419, 0, 0);
        setSettingCache(14000, 1420, 0, 0);
        setSettingCache(14000, 1421, 0, 0);
        setSettingCache(14000, 1422, 0, 0);
        setSettingCache(14000, 1423, 0, 0);
        setSettingCache(14000, 1424, 0, 0);
        setSettingCache(14000, 1425, 0, 0);
        setSettingCache(14000, 1426, 0, 0);
        setSettingCache(14000, 1427, 0, 0);
        setSettingCache(14000, 1428, 0, 0);
        setSettingCache(14000, 1429, 0, 0);
        setSettingCache(14000, 1430, 0, 0);
        setSettingCache(14000, 1431, 0, 0);
        setSettingCache(14000, 1432, 0, 0);
        setSettingCache(14000, 1433, 0, 0);
        setSettingCache(14000, 1434, 0, 0);

        //美发
        getQueenParam().hairRecord.enable = false;
    }


    // 按最具体的非零序号保存进度：子项 > 分项 > 大类
    private static void setSettingCache(int mainIndex, int subIndex, int action, int value) {
        // Picks the most specific positive code as the key suffix. (13000, 1301, 13011, 5) writes
        // KEY_BEAUTIFY_PROCESS13011 = "5", and (12000, 1201, 0, 5) writes
        // KEY_BEAUTIFY_PROCESS1201. mainIndex is used only when action and subIndex are both 0 or
        // negative.
        if (action > 0) {
            // The int is turned into decimal text by concatenating it with an empty string, so the
            // stored value looks like "0" or "75". This is the same format the update methods
            // store.
            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
        } else if (subIndex > 0) {
            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + subIndex, value + "");
        } else {
            // Not reached by any call in resetBeautyParameter, because each of those calls passes
            // a positive subIndex.
            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + mainIndex, value + "");
        }
    }

    /**
     * 根据美颜的id和value来进行设置美颜的进度
     */
    public static void updateBeautyParameter(int id, final int value, final int action, QueenParam saveParam) {
        //美颜基础设置
        QueenParam.BasicBeautyRecord basicBeautyRecord = getQueenParam().basicBeautyRecord;
        // Every call turns all six basic effects on first, whatever the id. An id that matches no
        // case still leaves these flags set and changes nothing else.
        basicBeautyRecord.enableFaceBuffing = true;
        basicBeautyRecord.enableSkinBuffing = true;
        basicBeautyRecord.enableSkinWhiting = true;
        basicBeautyRecord.enableFaceBuffingLipstick = true;
        basicBeautyRecord.enableSkinRed = true;
        basicBeautyRecord.enableHSV = true;
        // A null saveParam means the change goes only to the live record from getQueenParam() and
        // nothing is written to SettingUtil. A non-null saveParam receives the same values and
        // triggers persistence. Each case applies the pattern of live record first, then saveParam
        // and the key. In this block saveParam gets the same six enable flags that the live record
        // sets just above.
        if (saveParam != null) {
            saveParam.basicBeautyRecord.enableFaceBuffing = true;
            saveParam.basicBeautyRecord.enableSkinBuffing = true;
            saveParam.basicBeautyRecord.enableSkinWhiting = true;
            saveParam.basicBeautyRecord.enableFaceBuffingLipstick = true;
            saveParam.basicBeautyRecord.enableSkinRed = true;
            saveParam.basicBeautyRecord.enableHSV = true;
        }
        // Slider value scaled to a fraction: value 40 gives 0.4f and value 100 gives 1.0f. The
        // result is not clamped, so whatever range the caller uses passes through scaled by 1/100.
        float progress = value / 100.0f;
        // Ids 1101 to 1116 each select one strength field. The stored text is the original
        // integer, not the scaled progress: value 40 puts 0.4f in the field and "40" under
        // KEY_BEAUTIFY_PROCESS plus the id.
        switch (id) {
            //美白
            case 1101: {
                basicBeautyRecord.skinWhitingParam = progress;
                if (saveParam != null) {
                    saveParam.basicBeautyRecord.skinWhitingParam = progress;
                    // With value 40 this writes KEY_BEAUTIFY_PROCESS1101 = "40", and both records
                    // hold 0.4f.
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");

                }
            }
            // Without this break, control would fall into case 1102 and also overwrite
            // skinRedParam with the same progress.
            break;
            // 红润
            case 1102: {
                // Same pattern as 1101; the key suffix is 1102.
                basicBeautyRecord.skinRedParam = progress;
                if (saveParam != null) {
                    saveParam.basicBeautyRecord.skinRedParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            // 磨皮
            case 1103: {
                // Same pattern; the key suffix is 1103.
                basicBeautyRecord.skinBuffingParam = progress;
                if (saveParam != null) {
                    saveParam.basicBeautyRecord.skinBuffingParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //美颜锐化
            case 1104: {
                // Sharpening strength, keyed under 1104.
                basicBeautyRecord.skinSharpenParam = progress;
                if (saveParam != null) {
                    saveParam.basicBeautyRecord.skinSharpenParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //美颜饱和度
            case 1105: {
                // HSV saturation, keyed under 1105. enableHSV, set at the top, covers this case
                // and 1106.
                basicBeautyRecord.hsvSaturationParam = progress;
                if (saveParam != null) {
                    saveParam.basicBeautyRecord.hsvSaturationParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //美颜对比度
            case 1106: {
                // HSV contrast, keyed under 1106.
                basicBeautyRecord.hsvContrastParam = progress;
                if (saveParam != null) {
                    saveParam.basicBeautyRecord.hsvContrastParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //法令纹
            case 1107: {
                // Cases 1107 to 1112 write the face-buffing fields that the reset zeroes in its
                // second block.
                basicBeautyRecord.faceBuffingNasolabialFoldsParam = progress;
                if (saveParam != null) {
                    saveParam.basicBeautyRecord.faceBuffingNasolabialFoldsParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            // 眼袋
            case 1108: {
                basicBeautyRecord.faceBuffingPouchParam = progress;
                if (saveParam != null) {
                    saveParam.basicBeautyRecord.faceBuffingPouchParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            // 白牙
            case 1109: {
                // Teeth whitening, keyed under 1109.
                basicBeautyRecord.faceBuffingWhiteTeeth = progress;
                if (saveParam != null) {
                    saveParam.basicBeautyRecord.faceBuffingWhiteTeeth = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            // 颈部
            case 1110: {
                basicBeautyRecord.faceBuffingNeck = progress;
                if (saveParam != null) {
                    saveParam.basicBeautyRecord.faceBuffingNeck = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //额头
            case 1111: {
                // Forehead, keyed under 1111.
                basicBeautyRecord.faceBuffingForehead = progress;
                if (saveParam != null) {
                    saveParam.basicBeautyRecord.faceBuffingForehead = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            // 亮眼
            case 1112: {
                // Brighten eye, keyed under 1112.
                basicBeautyRecord.faceBuffingBrightenEye = progress;
                if (saveParam != null) {
                    saveParam.basicBeautyRecord.faceBuffingBrightenEye = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            // 唇彩
            case 1113: {
                // Lipstick takes two inputs: the slider value sets faceBuffingLipstick and the
                // action picks a colour preset. The slider write runs first, so the clear action
                // below can override it.
                basicBeautyRecord.faceBuffingLipstick = progress;
                if (saveParam != null) {
                    saveParam.basicBeautyRecord.faceBuffingLipstick = progress;
                    // With saveParam present, the id key is written here before the action switch
                    // runs. A preset call therefore stores two entries: one under 1113 and one
                    // under the action code.
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                // Action codes 11130 to 11139 belong to this id only. Any other action, including
                // 0 for a plain slider move, reaches default and leaves the three preset fields as
                // they were.
                switch (action) {
                    // 清除
                    case 11130:
                        // The clear action resets the strength that the slider just set. With
                        // value 60 the field briefly holds 0.6f and ends at 0.0f. The action key
                        // still receives the incoming value as text, here "60".
                        basicBeautyRecord.faceBuffingLipstick = 0.0f;
                        if (saveParam != null) {
                            saveParam.basicBeautyRecord.faceBuffingLipstick = 0.0f;
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    // Each preset sets colour, gloss and brightness together, and both records
                    // receive identical constants, so after the call the saved record matches the
                    // live one. Preset 11131 uses colour -0.125, gloss 0.25 and brightness 0.4.
                    case 11131:
                        basicBeautyRecord.faceBuffingLipstickColorParams = -0.125f;
                        basicBeautyRecord.faceBuffingLipstickGlossParams = 0.25f;
                        basicBeautyRecord.faceBuffingLipstickBrightnessParams = 0.4f;
                        if (saveParam != null) {
                            saveParam.basicBeautyRecord.faceBuffingLipstickColorParams = -0.125f;
                            saveParam.basicBeautyRecord.faceBuffingLipstickGlossParams = 0.25f;
                            saveParam.basicBeautyRecord.faceBuffingLipstickBrightnessParams = 0.4f;
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    // Preset 11132: colour 0.1, gloss 0.125, brightness 0.0. The slider strength
                    // written above is kept.
                    case 11132:
                        basicBeautyRecord.faceBuffingLipstickColorParams = 0.1f;
                        basicBeautyRecord.faceBuffingLipstickGlossParams = 0.125f;
                        basicBeautyRecord.faceBuffingLipstickBrightnessParams = 0.0f;
                        if (saveParam != null) {
                            saveParam.basicBeautyRecord.faceBuffingLipstickColorParams = 0.1f;
                            saveParam.basicBeautyRecord.faceBuffingLipstickGlossParams = 0.125f;
                            saveParam.basicBeautyRecord.faceBuffingLipstickBrightnessParams = 0.0f;
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    // Preset 11133 has the largest gloss of the set, 1.0, with brightness 0.2 and
                    // colour 0.0.
                    case 11133:
                        basicBeautyRecord.faceBuffingLipstickColorParams = 0.0f;
                        basicBeautyRecord.faceBuffingLipstickGlossParams = 1.0f;
                        basicBeautyRecord.faceBuffingLipstickBrightnessParams = 0.2f;
                        if (saveParam != null) {
                            saveParam.basicBeautyRecord.faceBuffingLipstickColorParams = 0.0f;
                            saveParam.basicBeautyRecord.faceBuffingLipstickGlossParams = 1.0f;
                            saveParam.basicBeautyRecord.faceBuffingLipstickBrightnessParams = 0.2f;
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    // Preset 11134: colour -0.2, gloss 0.35, brightness 0.0. With value 70 this
                    // stores "70" under KEY_BEAUTIFY_PROCESS11134 as well as under
                    // KEY_BEAUTIFY_PROCESS1113 from above.
                    case 11134:
                        basicBeautyRecord.faceBuffingLipstickColorParams = -0.2f;
                        basicBeautyRecord.faceBuffingLipstickGlossParams = 0.35f;
                        basicBeautyRecord.faceBuffingLipstickBrightnessParams = 0.0f;
                        if (saveParam != null) {
                            saveParam.basicBeautyRecord.faceBuffingLipstickColorParams = -0.2f;
                            saveParam.basicBeautyRecord.faceBuffingLipstickGlossParams = 0.35f;
                            saveParam.basicBeautyRecord.faceBuffingLipstickBrightnessParams = 0.0f;
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    // Preset 11135 shares gloss 1.0 with 11133 but uses colour -0.08 and
                    // brightness 0.0.
                    case 11135:
                        basicBeautyRecord.faceBuffingLipstickColorParams = -0.08f;
                        basicBeautyRecord.faceBuffingLipstickGlossParams = 1.0f;
                        basicBeautyRecord.faceBuffingLipstickBrightnessParams = 0.0f;
                        if (saveParam != null) {
                            saveParam.basicBeautyRecord.faceBuffingLipstickColorParams = -0.08f;
                            saveParam.basicBeautyRecord.faceBuffingLipstickGlossParams = 1.0f;
                            saveParam.basicBeautyRecord.faceBuffingLipstickBrightnessParams = 0.0f;
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    // Preset 11136: colour 0.0, gloss 0.35, brightness 0.0.
                    case 11136:
                        basicBeautyRecord.faceBuffingLipstickColorParams = 0.0f;
                        basicBeautyRecord.faceBuffingLipstickGlossParams = 0.35f;
                        basicBeautyRecord.faceBuffingLipstickBrightnessParams = 0.0f;
                        if (saveParam != null) {
                            saveParam.basicBeautyRecord.faceBuffingLipstickColorParams = 0.0f;
                            saveParam.basicBeautyRecord.faceBuffingLipstickGlossParams = 0.35f;
                            saveParam.basicBeautyRecord.faceBuffingLipstickBrightnessParams = 0.0f;
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    // Preset 11137 has the most negative colour of the set, -0.42, with gloss
                    // 0.35.
                    case 11137:
                        basicBeautyRecord.faceBuffingLipstickColorParams = -0.42f;
                        basicBeautyRecord.faceBuffingLipstickGlossParams = 0.35f;
                        basicBeautyRecord.faceBuffingLipstickBrightnessParams = 0.0f;
                        if (saveParam != null) {
                            saveParam.basicBeautyRecord.faceBuffingLipstickColorParams = -0.42f;
                            saveParam.basicBeautyRecord.faceBuffingLipstickGlossParams = 0.35f;
                            saveParam.basicBeautyRecord.faceBuffingLipstickBrightnessParams = 0.0f;
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    // Preset 11138 mirrors the colour of 11131 in sign (0.125 against -0.125),
                    // with gloss 0.25 and brightness 0.0.
                    case 11138:
                        basicBeautyRecord.faceBuffingLipstickColorParams = 0.125f;
                        basicBeautyRecord.faceBuffingLipstickGlossParams = 0.25f;
                        basicBeautyRecord.faceBuffingLipstickBrightnessParams = 0.0f;
                        if (saveParam != null) {
                            saveParam.basicBeautyRecord.faceBuffingLipstickColorParams = 0.125f;
                            saveParam.basicBeautyRecord.faceBuffingLipstickGlossParams = 0.25f;
                            saveParam.basicBeautyRecord.faceBuffingLipstickBrightnessParams = 0.0f;
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    // Preset 11139: colour 0.25, gloss 0.45, brightness 0.0.
                    case 11139:
                        basicBeautyRecord.faceBuffingLipstickColorParams = 0.25f;
                        basicBeautyRecord.faceBuffingLipstickGlossParams = 0.45f;
                        basicBeautyRecord.faceBuffingLipstickBrightnessParams = 0.0f;
                        if (saveParam != null) {
                            saveParam.basicBeautyRecord.faceBuffingLipstickColorParams = 0.25f;
                            saveParam.basicBeautyRecord.faceBuffingLipstickGlossParams = 0.45f;
                            saveParam.basicBeautyRecord.faceBuffingLipstickBrightnessParams = 0.0f;
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    // Unknown or zero action: only the slider strength and its id key from above
                    // have changed.
                    default:
                        break;
                }
            }
            // This break ends the outer id switch. The breaks inside the action switch only leave
            // that inner switch.
            break;
            // 腮红
            case 1114: {
                // Blush strength in the basic group. It is a separate field from makeup slot 6,
                // which updateMakeupParameter case 1303 sets.
                basicBeautyRecord.faceBuffingBlush = progress;
                if (saveParam != null) {
                    saveParam.basicBeautyRecord.faceBuffingBlush = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            // 去皱
            case 1115: {
                // Wrinkle removal, keyed under 1115.
                basicBeautyRecord.faceBuffingWrinklesParam = progress;
                if (saveParam != null) {
                    saveParam.basicBeautyRecord.faceBuffingWrinklesParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            // 亮脸
            case 1116: {
                // Brighten face, keyed under 1116, the highest basic id.
                basicBeautyRecord.faceBuffingBrightenFaceParam = progress;
                if (saveParam != null) {
                    saveParam.basicBeautyRecord.faceBuffingBrightenFaceParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            // Unknown ids end here, changing only the enable flags set at the top.
            default:

        }
    }

    /**
     * 根据美形id和进度条value进行设置美形的值
     */
    public static void updateBeautyBodyParameter(int id, final int value, QueenParam saveParam) {
        // Face and body shape share this method, so both enable flags are switched on for every
        // id, including body ids that leave face fields untouched.
        QueenParam.BodyShapeRecord bodyShapeRecord = getQueenParam().bodyShapeRecord;
        QueenParam.FaceShapeRecord faceShapeRecord = getQueenParam().faceShapeRecord;
        bodyShapeRecord.enableBodyShape = true;
        faceShapeRecord.enableFaceShape = true;
        // The saved copy gets the same two flags before any field is written.
        if (saveParam != null) {
            saveParam.bodyShapeRecord.enableBodyShape = true;
            saveParam.faceShapeRecord.enableFaceShape = true;
        }
        // Used by the cases whose slider direction matches the field: value 30 gives 0.3f. Its
        // companion on the next line negates the int before dividing, so value 30 gives -0.3f.
        float progress = value / 100.0f;
        // 部分参数方向相反，取负值
        float negProgress = -value / 100.0f;
        // Ten face ids use negProgress: 1202, 1205 to 1210, 1212, 1213 and 1218. The other eight
        // face ids and all eight body ids use progress. Ids 12xx write faceShapeRecord and ids
        // 19xx write bodyShapeRecord.
        switch (id) {
            //大眼
            case 1201: {
                // Plain mapping: value 50 stores 0.5f and the text "50" under
                // KEY_BEAUTIFY_PROCESS1201.
                faceShapeRecord.bigEyeParam = progress;
                if (saveParam != null) {
                    saveParam.faceShapeRecord.bigEyeParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //眼睛距离
            case 1202: {
                // Negated mapping: value 30 sets canthusParam to -0.3f while the stored text stays
                // "30". Any code that rebuilds the field from storage has to apply the same sign
                // again.
                faceShapeRecord.canthusParam = negProgress;
                if (saveParam != null) {
                    saveParam.faceShapeRecord.canthusParam = negProgress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            case 1203: {
                // Cases 1203 and 1204 use the plain mapping; value 30 gives 0.3f.
                faceShapeRecord.cutCheekParam = progress;
                if (saveParam != null) {
                    saveParam.faceShapeRecord.cutCheekParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            case 1204: {
                faceShapeRecord.cutFaceParam = progress;
                if (saveParam != null) {
                    saveParam.faceShapeRecord.cutFaceParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //眼睛角度
            case 1205: {
                // Negated like 1202: value 20 gives -0.2f for eyeAngle2Param, stored as "20".
                faceShapeRecord.eyeAngle2Param = negProgress;
                if (saveParam != null) {
                    saveParam.faceShapeRecord.eyeAngle2Param = negProgress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //发际线
            case 1206: {
                // Negated: hairLineParam receives -progress.
                faceShapeRecord.hairLineParam = negProgress;
                if (saveParam != null) {
                    saveParam.faceShapeRecord.hairLineParam = negProgress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            case 1207: {
                // Negated: longFaceParam receives -progress, keyed under 1207.
                faceShapeRecord.longFaceParam = negProgress;
                if (saveParam != null) {
                    saveParam.faceShapeRecord.longFaceParam = negProgress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //下巴
            case 1208: {
                // Negated: value 100 gives lowerJawParam -1.0f.
                faceShapeRecord.lowerJawParam = negProgress;
                if (saveParam != null) {
                    saveParam.faceShapeRecord.lowerJawParam = negProgress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            case 1209: {
                // Cases 1209 and 1210 both negate, for mouth height and mouth width.
                faceShapeRecord.mouthHighParam = negProgress;
                if (saveParam != null) {
                    saveParam.faceShapeRecord.mouthHighParam = negProgress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            case 1210: {
                faceShapeRecord.mouthWidthParam = negProgress;
                if (saveParam != null) {
                    saveParam.faceShapeRecord.mouthWidthParam = negProgress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //高鼻
            case 1211: {
                // Plain mapping for nasal height, keyed under 1211.
                faceShapeRecord.nasalHeightParam = progress;
                if (saveParam != null) {
                    saveParam.faceShapeRecord.nasalHeightParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            case 1212: {
                // Negated mapping for the nose wing, keyed under 1212.
                faceShapeRecord.nosewingParam = negProgress;
                if (saveParam != null) {
                    saveParam.faceShapeRecord.nosewingParam = negProgress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //缩人中
            case 1213: {
                // Negated mapping for the philtrum, keyed under 1213.
                faceShapeRecord.philtrumParam = negProgress;
                if (saveParam != null) {
                    saveParam.faceShapeRecord.philtrumParam = negProgress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //微笑
            case 1214: {
                // Plain mapping; the field name is smailParam as declared in QueenParam.
                faceShapeRecord.smailParam = progress;
                if (saveParam != null) {
                    saveParam.faceShapeRecord.smailParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //瘦脸
            case 1215: {
                // Cases 1215 to 1217 all use the plain mapping for the thinning fields.
                faceShapeRecord.thinFaceParam = progress;
                if (saveParam != null) {
                    saveParam.faceShapeRecord.thinFaceParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            case 1216: {
                faceShapeRecord.thinJawParam = progress;
                if (saveParam != null) {
                    saveParam.faceShapeRecord.thinJawParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //瘦下颚
            case 1217: {
                faceShapeRecord.thinMandibleParam = progress;
                if (saveParam != null) {
                    saveParam.faceShapeRecord.thinMandibleParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }

            }
            break;
            //瘦鼻
            case 1218: {
                // The last face id, and a negated one: value 40 gives thinNoseParam -0.4f.
                faceShapeRecord.thinNoseParam = negProgress;
                if (saveParam != null) {
                    saveParam.faceShapeRecord.thinNoseParam = negProgress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //美体
            //丰胸
            case 1901: {
                // Body ids start here. They write bodyShapeRecord, while the face enable flag set
                // at the top stays on.
                bodyShapeRecord.enhanceBreastParam = progress;
                if (saveParam != null) {
                    saveParam.bodyShapeRecord.enhanceBreastParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //全身
            case 1902: {
                // Full body, keyed under 1902 with the plain mapping.
                bodyShapeRecord.fullBodyParam = progress;
                if (saveParam != null) {
                    saveParam.bodyShapeRecord.fullBodyParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //长腿
            case 1903: {
                // Leg length, keyed under 1903; the field name is longLagParam as declared.
                bodyShapeRecord.longLagParam = progress;
                if (saveParam != null) {
                    saveParam.bodyShapeRecord.longLagParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //长脖子
            case 1904: {
                bodyShapeRecord.longNeckParam = progress;
                if (saveParam != null) {
                    saveParam.bodyShapeRecord.longNeckParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //小头
            case 1905: {
                // Small head, keyed under 1905.
                bodyShapeRecord.smallHeadParam = progress;
                if (saveParam != null) {
                    saveParam.bodyShapeRecord.smallHeadParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //瘦手臂
            case 1906: {
                bodyShapeRecord.thinArmParam = progress;
                if (saveParam != null) {
                    saveParam.bodyShapeRecord.thinArmParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //瘦腿
            case 1907: {
                // Leg thinning, keyed under 1907; the field is thinLagParam.
                bodyShapeRecord.thinLagParam = progress;
                if (saveParam != null) {
                    saveParam.bodyShapeRecord.thinLagParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //瘦腰
            case 1908: {
                // Waist, keyed under 1908, the last body id.
                bodyShapeRecord.thinWaistParam = progress;
                if (saveParam != null) {
                    saveParam.bodyShapeRecord.thinWaistParam = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            // Ids outside 1201–1218 and 1901–1908 change only the two enable flags.
            default:
        }
    }

    /**
     * 美妆
     */
    public static void updateMakeupParameter(int id, final int value, final int action, QueenParam saveParam) {
        // Makeup slots are array entries: makeupAlpha holds each slot's strength and
        // makeupResourcePath its texture asset, both indexed by the same slot number.
        QueenParam.FaceMakeupRecord faceMakeupRecord = getQueenParam().faceMakeupRecord;
        faceMakeupRecord.enableFaceMakeup = true;
        if (saveParam != null) {
            saveParam.faceMakeupRecord.enableFaceMakeup = true;
        }
        // Slot strength as a fraction: value 75 gives 0.75f.
        float progress = value / 100.0f;
        // Slot numbers used: 1301→3, 1302→4, 1303→6, 1304→5, 1305→1, 1306→7, 1307→8, 1308→9. Ids
        // that have presets also read action to choose the texture path for that slot.
        switch (id) {
            //口红
            case 1301: {
                // Lipstick, slot 3. With saveParam present, the id key KEY_BEAUTIFY_PROCESS1301 is
                // written before the action is examined.
                faceMakeupRecord.makeupAlpha[3] = progress;
                if (saveParam != null) {
                    saveParam.faceMakeupRecord.makeupAlpha[3] = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                // Lipstick actions are 13010 to 13019 and 130110 to 130112. This inner switch has
                // no default, so action 0 or any other code keeps only the strength change.
                switch (action) {
                    //清除
                    case 13010:
                        // The clear runs after the strength write above and overrides it to 0.0f
                        // in both records. The action key still stores the incoming value text.
                        faceMakeupRecord.makeupAlpha[3] = 0.0f;
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupAlpha[3] = 0.0f;
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    // A preset changes only the resource path. The strength for slot 3 is whatever
                    // the slider value gave above, so choosing a preset with value 0 selects the
                    // texture at zero strength.
                    case 13011:
                        faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/jiangguose.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/jiangguose.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    // The same path string goes into both records, and the action key is 13012.
                    case 13012:
                        faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/guimeihong.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/guimeihong.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13013:
                        faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/nanguase.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/nanguase.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13014:
                        faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/zimeigui.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/zimeigui.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13015:
                        faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/fuguse.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/fuguse.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13016:
                        faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/shiliuhong.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/shiliuhong.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13017:
                        faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/yimahong.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/yimahong.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13018:
                        // With value 50 this stores "50" under both KEY_BEAUTIFY_PROCESS1301 and
                        // KEY_BEAUTIFY_PROCESS13018.
                        faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/standout.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/standout.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13019:
                        faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/chidousha.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/chidousha.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    // The first of the three six-digit lipstick codes; it is still a single int
                    // case, not 13011 followed by a digit.
                    case 130110:
                        faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/anyezi.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/anyezi.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 130111:
                        faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/xingguanghong.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/xingguanghong.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 130112:
                        faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/shipshape.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[3] = "makeup/mouth_wumian/shipshape.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                }
            }
            break;
            // Slot 4 has no preset switch; the action argument is ignored for this id.
            case 1302: {
                faceMakeupRecord.makeupAlpha[4] = progress;
                if (saveParam != null) {
                    saveParam.faceMakeupRecord.makeupAlpha[4] = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //腮红
            case 1303: {
                // Blush uses slot 6. With saveParam present the strength is copied, and storage
                // happens only in the action cases below, keyed by the action code.
                faceMakeupRecord.makeupAlpha[6] = progress;
                if (saveParam != null) {
                    saveParam.faceMakeupRecord.makeupAlpha[6] = progress;
                }
                // Blush actions 13030 to 13036: 13030 clears and the rest choose a texture under
                // makeup/blush_color7. There is no default, so any other action changes only the
                // strength.
                switch (action) {
                    //清除
                    case 13030:
                        // Clear overrides the strength just written, in both records.
                        faceMakeupRecord.makeupAlpha[6] = 0.0f;
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupAlpha[6] = 0.0f;
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    // Slot 6 receives the path in both records; the key is
                    // KEY_BEAUTIFY_PROCESS13031.
                    case 13031:
                        faceMakeupRecord.makeupResourcePath[6] = "makeup/blush_color7/chulian.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[6] = "makeup/blush_color7/chulian.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13032:
                        faceMakeupRecord.makeupResourcePath[6] = "makeup/blush_color7/blush_wugu.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[6] = "makeup/blush_color7/blush_wugu.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13033:
                        faceMakeupRecord.makeupResourcePath[6] = "makeup/blush_color7/shaonv.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[6] = "makeup/blush_color7/shaonv.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13034:
                        faceMakeupRecord.makeupResourcePath[6] = "makeup/blush_color7/chayi.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[6] = "makeup/blush_color7/chayi.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13035:
                        faceMakeupRecord.makeupResourcePath[6] = "makeup/blush_color7/qiji.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[6] = "makeup/blush_color7/qiji.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13036:
                        faceMakeupRecord.makeupResourcePath[6] = "makeup/blush_color7/chunqing.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[6] = "makeup/blush_color7/chunqing.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                }
            }
            break;
            //眉毛
            case 1304: {
                // Eyebrow uses slot 5, not 4. As with blush, a key is written only when an action
                // case below matches.
                faceMakeupRecord.makeupAlpha[5] = progress;
                if (saveParam != null) {
                    saveParam.faceMakeupRecord.makeupAlpha[5] = progress;
                }
                // Eyebrow actions 13040 to 13049 plus 130410; 13040 clears.
                switch (action) {
                    //清除
                    case 13040:
                        // Clear overrides slot 5's strength to 0.0f in both records.
                        faceMakeupRecord.makeupAlpha[5] = 0.0f;
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupAlpha[5] = 0.0f;
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    // Eyebrow textures live under makeup/eyebrow and go into slot 5 of both
                    // records.
                    case 13041:
                        faceMakeupRecord.makeupResourcePath[5] = "makeup/eyebrow/biaozhunmei.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[5] = "makeup/eyebrow/biaozhunmei.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13042:
                        faceMakeupRecord.makeupResourcePath[5] = "makeup/eyebrow/wanyuemei.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[5] = "makeup/eyebrow/wanyuemei.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13043:
                        faceMakeupRecord.makeupResourcePath[5] = "makeup/eyebrow/liuxingmei.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[5] = "makeup/eyebrow/liuxingmei.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13044:
                        faceMakeupRecord.makeupResourcePath[5] = "makeup/eyebrow/xinyuemei.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[5] = "makeup/eyebrow/xinyuemei.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13045:
                        faceMakeupRecord.makeupResourcePath[5] = "makeup/eyebrow/yuanshanmei.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[5] = "makeup/eyebrow/yuanshanmei.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13046:
                        faceMakeupRecord.makeupResourcePath[5] = "makeup/eyebrow/liuyemei.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[5] = "makeup/eyebrow/liuyemei.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13047:
                        faceMakeupRecord.makeupResourcePath[5] = "makeup/eyebrow/qiubomei.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[5] = "makeup/eyebrow/qiubomei.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13048:
                        faceMakeupRecord.makeupResourcePath[5] = "makeup/eyebrow/cupingmei.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[5] = "makeup/eyebrow/cupingmei.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13049:
                        faceMakeupRecord.makeupResourcePath[5] = "makeup/eyebrow/juanyanmei.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[5] = "makeup/eyebrow/juanyanmei.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    // The one six-digit eyebrow code, the tenth preset after 13041 to 13049.
                    case 130410:
                        faceMakeupRecord.makeupResourcePath[5] = "makeup/eyebrow/yeshengmei.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[5] = "makeup/eyebrow/yeshengmei.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                }
            }
            break;
            case 1305: {
                // Slot 1, no presets; the action is ignored.
                faceMakeupRecord.makeupAlpha[1] = progress;
                if (saveParam != null) {
                    saveParam.faceMakeupRecord.makeupAlpha[1] = progress;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
            }
            break;
            //眼影
            case 1306: {
                // Eyeshadow, slot 7. The key is written only inside the matching action case.
                faceMakeupRecord.makeupAlpha[7] = progress;
                if (saveParam != null) {
                    saveParam.faceMakeupRecord.makeupAlpha[7] = progress;
                }
                // Eyeshadow actions 13060 to 13069 plus 130610 and 130611; 13060 clears.
                switch (action) {
                    //清除
                    case 13060:
                        // Clear overrides slot 7's strength to 0.0f.
                        faceMakeupRecord.makeupAlpha[7] = 0.0f;
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupAlpha[7] = 0.0f;
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    // Eyeshadow textures go into slot 7 of both records; the key suffix is the
                    // action code.
                    case 13061:
                        faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/yanfense.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/yanfense.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13062:
                        faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/dadise.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/dadise.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13063:
                        faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/xingguangfen.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/xingguangfen.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13064:
                        faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/tianchengse.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/tianchengse.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13065:
                        faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/fangtangfen.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/fangtangfen.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13066:
                        faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/pengkezong.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/pengkezong.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13067:
                        faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/huoliju.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/huoliju.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13068:
                        faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/jinzongse.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/jinzongse.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13069:
                        faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/fuguse.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/fuguse.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 130610:
                        faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/yeqiangwei.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/yeqiangwei.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 130611:
                        faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/yuanqicheng.3.3.png/1.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[7] = "makeup/eyeshadow/yuanqicheng.3.3.png/1.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                }
            }
            break;
            //眼线
            case 1307: {
                // Eyeliner, slot 8; stored only under an action key.
                faceMakeupRecord.makeupAlpha[8] = progress;
                if (saveParam != null) {
                    saveParam.faceMakeupRecord.makeupAlpha[8] = progress;
                }
                // Eyeliner actions 13070 to 13079 plus 130710; 13070 clears.
                switch (action) {
                    //清除
                    case 13070:
                        // Clear overrides slot 8's strength to 0.0f.
                        faceMakeupRecord.makeupAlpha[8] = 0.0f;
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupAlpha[8] = 0.0f;
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    // Eyeliner textures live under makeup/eyeliner_292929 and go into slot 8.
                    case 13071:
                        faceMakeupRecord.makeupResourcePath[8] = "makeup/eyeliner_292929/wugu.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[8] = "makeup/eyeliner_292929/wugu.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13072:
                        faceMakeupRecord.makeupResourcePath[8] = "makeup/eyeliner_292929/qizhi.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[8] = "makeup/eyeliner_292929/qizhi.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13073:
                        faceMakeupRecord.makeupResourcePath[8] = "makeup/eyeliner_292929/lingdong.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[8] = "makeup/eyeliner_292929/lingdong.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13074:
                        faceMakeupRecord.makeupResourcePath[8] = "makeup/eyeliner_292929/wenrou.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[8] = "makeup/eyeliner_292929/wenrou.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13075:
                        faceMakeupRecord.makeupResourcePath[8] = "makeup/eyeliner_292929/xiaoyemao.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[8] = "makeup/eyeliner_292929/xiaoyemao.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13076:
                        faceMakeupRecord.makeupResourcePath[8] = "makeup/eyeliner_292929/dayan.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[8] = "makeup/eyeliner_292929/dayan.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13077:
                        faceMakeupRecord.makeupResourcePath[8] = "makeup/eyeliner_292929/juanqiao.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[8] = "makeup/eyeliner_292929/juanqiao.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13078:
                        faceMakeupRecord.makeupResourcePath[8] = "makeup/eyeliner_292929/guima.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[8] = "makeup/eyeliner_292929/guima.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13079:
                        faceMakeupRecord.makeupResourcePath[8] = "makeup/eyeliner_292929/zhongxing.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[8] = "makeup/eyeliner_292929/zhongxing.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 130710:
                        faceMakeupRecord.makeupResourcePath[8] = "makeup/eyeliner_292929/keai.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[8] = "makeup/eyeliner_292929/keai.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                }

            }
            break;
            //眼睫毛
            case 1308: {
                // Eyelash, slot 9, the highest index written here, so makeupAlpha and
                // makeupResourcePath need at least ten entries.
                faceMakeupRecord.makeupAlpha[9] = progress;
                if (saveParam != null) {
                    saveParam.faceMakeupRecord.makeupAlpha[9] = progress;
                }
                // Eyelash actions 13080 to 13089 plus 130810; 13080 clears.
                switch (action) {
                    //清除
                    case 13080:
                        // Clear overrides slot 9's strength to 0.0f.
                        faceMakeupRecord.makeupAlpha[9] = 0.0f;
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupAlpha[9] = 0.0f;
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    // Eyelash textures go into slot 9 of both records, keyed by the action code.
                    case 13081:
                        faceMakeupRecord.makeupResourcePath[9] = "makeup/eyelash/zhixing.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[9] = "makeup/eyelash/zhixing.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13082:
                        faceMakeupRecord.makeupResourcePath[9] = "makeup/eyelash/jichu.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[9] = "makeup/eyelash/jichu.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13083:
                        faceMakeupRecord.makeupResourcePath[9] = "makeup/eyelash/keai.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[9] = "makeup/eyelash/keai.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13084:
                        faceMakeupRecord.makeupResourcePath[9] = "makeup/eyelash/yesheng.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[9] = "makeup/eyelash/yesheng.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13085:
                        faceMakeupRecord.makeupResourcePath[9] = "makeup/eyelash/lingdong.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[9] = "makeup/eyelash/lingdong.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13086:
                        faceMakeupRecord.makeupResourcePath[9] = "makeup/eyelash/chenjing.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[9] = "makeup/eyelash/chenjing.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13087:
                        faceMakeupRecord.makeupResourcePath[9] = "makeup/eyelash/wugu.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[9] = "makeup/eyelash/wugu.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13088:
                        faceMakeupRecord.makeupResourcePath[9] = "makeup/eyelash/ziran.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[9] = "makeup/eyelash/ziran.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 13089:
                        faceMakeupRecord.makeupResourcePath[9] = "makeup/eyelash/shaonv.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[9] = "makeup/eyelash/shaonv.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                    case 130810:
                        faceMakeupRecord.makeupResourcePath[9] = "makeup/eyelash/huopo.2.3.png";
                        if (saveParam != null) {
                            saveParam.faceMakeupRecord.makeupResourcePath[9] = "makeup/eyelash/huopo.2.3.png";
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + action, value + "");
                        }
                        break;
                }
            }
            break;
            // Unknown ids leave only enableFaceMakeup changed.
            default:
        }
    }

    /**
     * 美发
     */
    public static void updateHairParameter(int id, QueenParam saveParam) {
        // Hair colour takes no slider. The id alone selects off, one of seven colours, or off
        // again for unknown ids, and every stored entry is "0".
        QueenParam.HairRecord hairRecord = getQueenParam().hairRecord;
        // Enabled up front so each colour case only needs to set the channels. The off branch and
        // the default branch turn it back off afterwards.
        hairRecord.enable = true;
        if (saveParam != null) {
            saveParam.hairRecord.enable = true;
        }
        switch (id) {
            //关闭
            case 2200:
                // Off choice: disables both records and stores "0" under KEY_BEAUTIFY_PROCESS2200.
                // The colour channels keep their last values.
                hairRecord.enable = false;
                if (saveParam != null) {
                    saveParam.hairRecord.enable = false;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, 0 + "");
                }
                break;
            case 2201:
                // Color.parseColor returns an ARGB int. With alpha FF the int is negative, so >>
                // 16 shifts sign bits in, and & 0xFF keeps only the red byte. For #FF5050A0: red
                // 0x50 = 80 → 80/256 = 0.3125, green 0.3125, blue 0xA0 = 160 → 0.625.
                int color2201 = Color.parseColor("#FF5050A0");
                hairRecord.colorRed = ((color2201 >> 16) & 0xFF) / 256.0f;
                hairRecord.colorGreen = ((color2201 >> 8) & 0xFF) / 256.0f;
                hairRecord.colorBlue = (color2201 & 0xFF) / 256.0f;
                if (saveParam != null) {
                    // The saved record copies the channels already computed instead of parsing
                    // again, so both records hold identical floats.
                    saveParam.hairRecord.colorRed = hairRecord.colorRed;
                    saveParam.hairRecord.colorGreen = hairRecord.colorGreen;
                    saveParam.hairRecord.colorBlue = hairRecord.colorBlue;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, 0 + "");
                }
                break;
            case 2202:
                // #FF558C8C: red 0x55 = 85 → 0.33203125; green and blue 0x8C = 140 → 0.546875.
                int color2202 = Color.parseColor("#FF558C8C");
                hairRecord.colorRed = ((color2202 >> 16) & 0xFF) / 256f;
                hairRecord.colorGreen = ((color2202 >> 8) & 0xFF) / 256f;
                hairRecord.colorBlue = (color2202 & 0xFF) / 256f;
                if (saveParam != null) {
                    saveParam.hairRecord.colorRed = hairRecord.colorRed;
                    saveParam.hairRecord.colorGreen = hairRecord.colorGreen;
                    saveParam.hairRecord.colorBlue = hairRecord.colorBlue;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, 0 + "");
                }
                break;
            case 2203:
                // #FF5F9650: red 0x5F = 95 → about 0.371, green 0x96 = 150 → about 0.586, blue
                // 0x50 = 80 → 0.3125.
                int color2203 = Color.parseColor("#FF5F9650");
                hairRecord.colorRed = ((color2203 >> 16) & 0xFF) / 256f;
                hairRecord.colorGreen = ((color2203 >> 8) & 0xFF) / 256f;
                hairRecord.colorBlue = (color2203 & 0xFF) / 256f;
                if (saveParam != null) {
                    saveParam.hairRecord.colorRed = hairRecord.colorRed;
                    saveParam.hairRecord.colorGreen = hairRecord.colorGreen;
                    saveParam.hairRecord.colorBlue = hairRecord.colorBlue;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, 0 + "");
                }
                break;
            case 2204:
                // #FF645550: red 0x64 = 100 → 0.390625, green 0x55 = 85 → about 0.332, blue 0x50 =
                // 80 → 0.3125.
                int color2204 = Color.parseColor("#FF645550");
                hairRecord.colorRed = ((color2204 >> 16) & 0xFF) / 256f;
                hairRecord.colorGreen = ((color2204 >> 8) & 0xFF) / 256f;
                hairRecord.colorBlue = (color2204 & 0xFF) / 256f;
                if (saveParam != null) {
                    saveParam.hairRecord.colorRed = hairRecord.colorRed;
                    saveParam.hairRecord.colorGreen = hairRecord.colorGreen;
                    saveParam.hairRecord.colorBlue = hairRecord.colorBlue;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, 0 + "");
                }
                break;
            case 2205:
                // #FF824646: red 0x82 = 130 → 0.5078125; green and blue 0x46 = 70 → 0.2734375.
                int color2205 = Color.parseColor("#FF824646");
                hairRecord.colorRed = ((color2205 >> 16) & 0xFF) / 256f;
                hairRecord.colorGreen = ((color2205 >> 8) & 0xFF) / 256f;
                hairRecord.colorBlue = (color2205 & 0xFF) / 256f;
                if (saveParam != null) {
                    saveParam.hairRecord.colorRed = hairRecord.colorRed;
                    saveParam.hairRecord.colorGreen = hairRecord.colorGreen;
                    saveParam.hairRecord.colorBlue = hairRecord.colorBlue;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, 0 + "");
                }
                break;
            case 2206:
                // #FF9B5AA0: red 0x9B = 155 → about 0.605, green 0x5A = 90 → about 0.352, blue
                // 0xA0 = 160 → 0.625.
                int color2206 = Color.parseColor("#FF9B5AA0");
                hairRecord.colorRed = ((color2206 >> 16) & 0xFF) / 256f;
                hairRecord.colorGreen = ((color2206 >> 8) & 0xFF) / 256f;
                hairRecord.colorBlue = (color2206 & 0xFF) / 256f;
                if (saveParam != null) {
                    saveParam.hairRecord.colorRed = hairRecord.colorRed;
                    saveParam.hairRecord.colorGreen = hairRecord.colorGreen;
                    saveParam.hairRecord.colorBlue = hairRecord.colorBlue;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, 0 + "");
                }
                break;
            case 2207:
                // #FFA5875A: red 0xA5 = 165 → about 0.645, green 0x87 = 135 → about 0.527, blue
                // 0x5A = 90 → about 0.352.
                int color2207 = Color.parseColor("#FFA5875A");
                hairRecord.colorRed = ((color2207 >> 16) & 0xFF) / 256f;
                hairRecord.colorGreen = ((color2207 >> 8) & 0xFF) / 256f;
                hairRecord.colorBlue = (color2207 & 0xFF) / 256f;
                if (saveParam != null) {
                    saveParam.hairRecord.colorRed = hairRecord.colorRed;
                    saveParam.hairRecord.colorGreen = hairRecord.colorGreen;
                    saveParam.hairRecord.colorBlue = hairRecord.colorBlue;
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, 0 + "");
                }
                break;
            // Any other id, including 0, leaves hair disabled in both records but writes no key.
            default:
                hairRecord.enable = false;
                if (saveParam != null) {
                    saveParam.hairRecord.enable = false;
                }
                break;
        }
    }

    /**
     * 滤镜的设置，根据滤镜的id和进度条value进行设置进度对应的值
     */
    public static void updateFilterParameter(int id, final int value, QueenParam saveParam) {
        // The id picks a lookup image under lookups/, and value / 100.0f becomes lutParam.
        QueenParam.LUTRecord lutRecord = getQueenParam().lutRecord;
        // Turned on for every id; only 1400 turns it off again. An unknown id therefore leaves the
        // LUT enabled with its previous path and strength.
        lutRecord.lutEnable = true;
        if (saveParam != null) {
            saveParam.lutRecord.lutEnable = true;
        }
        switch (id) {
            //无滤镜
            case 1400:
                // The no-filter choice clears path and strength and disables the LUT. It stores
                // "0" whatever the slider value was.
                lutRecord.lutEnable = false;
                lutRecord.lutParam = 0;
                lutRecord.lutPath = "";
                if (saveParam != null) {
                    saveParam.lutRecord.lutEnable = false;
                    saveParam.lutRecord.lutParam = 0; //进度
                    saveParam.lutRecord.lutPath = ""; //滤镜
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, 0 + "");
                }
                break;
            //ly1
            case 1401:
                // Value 80 sets lutParam to 0.8f and stores "80" under KEY_BEAUTIFY_PROCESS1401.
                // The division is repeated inline in each case rather than computed once.
                lutRecord.lutPath = "lookups/ly1.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/ly1.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //ly2
            case 1402:
                // Ids 1401 to 1407 map to ly1 to ly7 in order, so id minus 1400 gives the ly
                // number: 1402 → ly2.
                lutRecord.lutPath = "lookups/ly2.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/ly2.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //ly3
            case 1403:
                lutRecord.lutPath = "lookups/ly3.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/ly3.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //ly4
            case 1404:
                lutRecord.lutPath = "lookups/ly4.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/ly4.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //ly5
            case 1405:
                lutRecord.lutPath = "lookups/ly5.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/ly5.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //ly6
            case 1406:
                lutRecord.lutPath = "lookups/ly6.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/ly6.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //ly7
            case 1407:
                lutRecord.lutPath = "lookups/ly7.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/ly7.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz1
            case 1408:
                // Ids 1408 to 1434 map to lz1 to lz27: id minus 1407 gives the lz number, e.g.
                // 1408 → lz1 and 1420 → lz13.
                lutRecord.lutPath = "lookups/lz1.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz1.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz2
            case 1409:
                lutRecord.lutPath = "lookups/lz2.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz2.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz3
            case 1410:
                lutRecord.lutPath = "lookups/lz3.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz3.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz4
            case 1411:
                lutRecord.lutPath = "lookups/lz4.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz4.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz5
            case 1412:
                lutRecord.lutPath = "lookups/lz5.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz5.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz6
            case 1413:
                lutRecord.lutPath = "lookups/lz6.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz6.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz7
            case 1414:
                lutRecord.lutPath = "lookups/lz7.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz7.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz8
            case 1415:
                lutRecord.lutPath = "lookups/lz8.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz8.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz9
            case 1416:
                lutRecord.lutPath = "lookups/lz9.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz9.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz10
            case 1417:
                // From lz10 onward the file name has two digits; 1417 → lz10.
                lutRecord.lutPath = "lookups/lz10.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz10.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz11
            case 1418:
                lutRecord.lutPath = "lookups/lz11.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz11.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz12
            case 1419:
                lutRecord.lutPath = "lookups/lz12.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz12.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz13
            case 1420:
                // Check of the id-to-name rule: 1420 − 1407 = 13, hence lz13.
                lutRecord.lutPath = "lookups/lz13.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz13.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz14
            case 1421:
                lutRecord.lutPath = "lookups/lz14.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz14.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz15
            case 1422:
                lutRecord.lutPath = "lookups/lz15.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz15.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz16
            case 1423:
                lutRecord.lutPath = "lookups/lz16.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz16.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz17
            case 1424:
                lutRecord.lutPath = "lookups/lz17.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz17.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz18
            case 1425:
                lutRecord.lutPath = "lookups/lz18.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz18.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz19
            case 1426:
                lutRecord.lutPath = "lookups/lz19.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz19.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz20
            case 1427:
                lutRecord.lutPath = "lookups/lz20.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz20.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz21
            case 1428:
                // 1428 − 1407 = 21, hence lz21; value 50 gives lutParam 0.5f.
                lutRecord.lutPath = "lookups/lz21.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz21.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz22
            case 1429:
                lutRecord.lutPath = "lookups/lz22.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz22.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz23
            case 1430:
                lutRecord.lutPath = "lookups/lz23.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz23.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz24
            case 1431:
                lutRecord.lutPath = "lookups/lz24.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz24.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz25
            case 1432:
                lutRecord.lutPath = "lookups/lz25.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz25.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz26
            case 1433:
                lutRecord.lutPath = "lookups/lz26.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz26.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            //lz27
            case 1434:
                // The last filter id, 1434 → lz27, matching the final setSettingCache call in
                // resetBeautyParameter.
                lutRecord.lutPath = "lookups/lz27.png";
                lutRecord.lutParam = value / 100.0f;
                if (saveParam != null) {
                    saveParam.lutRecord.lutPath = "lookups/lz27.png";
                    saveParam.lutRecord.lutParam = value / 100.0f; //进度
                    SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + id, value + "");
                }
                break;
            // Unknown ids only leave lutEnable set to true; path and strength stay as they were.
            default:
        }
    }
}
