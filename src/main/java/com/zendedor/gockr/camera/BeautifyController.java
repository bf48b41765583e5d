/*
 * Applies skin, face and body reshaping, makeup, hair colour and colour-lookup filter settings to
 * a still Bitmap through a QueenEngine, then reads the rendered result back as a Bitmap. One
 * instance owns one engine and one output texture: ensureEngine builds the engine against whatever
 * EGL context is current on the calling thread, handleBitmap lazily creates the texture and runs
 * input, algorithm, render and readback in that order, and releaseEngine frees both.
 * getBeautyParamByModuleId is the main entry point: it recreates the engine and configures it from
 * a fixed preset chosen by module id or from a JSON list of FormulaInfo items routed to the update
 * methods, then renders. setSettingCache and resetBeautyParameter store slider progress values in
 * SettingUtil under keys built from item ids.
 */
package com.zendedor.gockr.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.EGL14;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.aliyun.android.libqueen.QueenConfig;
import com.aliyun.android.libqueen.QueenEngine;
import com.aliyun.android.libqueen.Texture2D;
import com.aliyun.android.libqueen.exception.InitializationException;
import com.zendedor.gockr.bean.FormulaInfo;
import com.zendedor.gockr.utils.ImageUtils;
import com.zendedor.gockr.utils.SettingUtil;

import java.util.List;

/**
 * Holds mutable engine and texture state with no locking, so one instance is meant to be driven
 * from a single thread, the one whose EGL context the engine was created against. Most
 * configuration methods take the engine as a parameter instead of reading the field, so they work
 * on any engine the caller passes in.
 */
public class BeautifyController {

    // 美颜引擎
    private QueenEngine mQueenEngine;
    // 用于输出的纹理
    private Texture2D mOutTexture2D;



    // 创建纹理对象时，应该确保已有GL环境，否则需要使用方主动申请一个buffer上下文
    public void ensureEngine(Context context) {
        // A fresh config is built on every call, so nothing from an earlier engine's configuration
        // carries over into the new one.
        QueenConfig config = new QueenConfig();
        config.withContext = true;  // 主动申请
        // The engine shares the EGL context current on the calling thread.
        // EGL14.eglGetCurrentContext returns EGL_NO_CONTEXT when no context is current, and that
        // handle is what gets passed, so callers are expected to invoke this from a thread that
        // already has a GL context bound.
        config.shareGlContext = EGL14.eglGetCurrentContext().getNativeHandle();
        // Rendering is directed away from the screen; handleBitmap relies on this by reading the
        // result out of mOutTexture2D with readToBitmap.
        config.toScreen = false;
        config.withNewGlThread = false;
        config.enableDebugLog = true;

        // The field is only assigned if the constructor succeeds. On failure the checked
        // InitializationException is rethrown unchecked and the field keeps its previous value.
        // Any engine already held is replaced without release, so callers release first, as
        // recreateQueenEngine does.
        try {
            mQueenEngine = new QueenEngine(context, config);
        } catch (InitializationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Frees the engine first and then the output texture, and nulls each field so a later
     * ensureEngine or getmOutTexture2D builds new objects instead of touching released ones.
     * Calling it twice is harmless because both steps are null-guarded.
     */
    public void releaseEngine() {
        if (mQueenEngine != null) {
            mQueenEngine.release();
            mQueenEngine = null;
        }

        if (mOutTexture2D != null) {
            mOutTexture2D.release();
            mOutTexture2D = null;
        }
    }

    /**
     * Always ends with a newly constructed engine. Releasing first also drops mOutTexture2D, which
     * matters because handleBitmap would otherwise keep reading a texture generated by the old,
     * released engine instead of one from the new engine.
     */
    public QueenEngine recreateQueenEngine(Context context) {
        if (mQueenEngine != null) {
            releaseEngine();
        }
        ensureEngine(context);
        return mQueenEngine;
    }

    /**
     * The parameter shadows the field. When the caller passes null, the controller's own engine is
     * created (replacing any held one without release, as ensureEngine notes) and used; otherwise
     * the passed engine is used as-is.
     */
    public Texture2D getmOutTexture2D(QueenEngine mQueenEngine, Context context) {
        if (null == mQueenEngine) {
            ensureEngine(context);
            mQueenEngine = this.mQueenEngine;
        }

        // The texture is created only once per controller and then cached, so later calls return
        // the same texture whichever engine they pass, until releaseEngine or recreateQueenEngine
        // clears it.
        if (null == mOutTexture2D) {
            mOutTexture2D = mQueenEngine.autoGenOutTexture();
        }
        return mOutTexture2D;
    }

    /**
     * 执行美颜，读取图像
     *
     * @param toPngTempFile 为true时不做线性到sRGB的转换
     */
    public Bitmap handleBitmap(QueenEngine engine, Bitmap inputBitmap, boolean toPngTempFile) {
        // 设置输入价图像数据
        engine.setInputBitMap(inputBitmap);

        // 按需创建纹理对象类实例
        if (null == mOutTexture2D) {
            // The texture comes from the engine passed to this call only if none is cached yet;
            // after recreateQueenEngine the cache is empty, so the first render on a new engine
            // generates its own texture here.
            mOutTexture2D = engine.autoGenOutTexture();
        }

        // 不翻转y轴
        engine.setSegmentInfoFlipY(false);
        // 将输入图像送到人体分割算法那入队列，执行美颜
        engine.updateInputDataAndRunAlg(inputBitmap);

        // 渲染失败时返回输入图像
        Bitmap resultBmp = inputBitmap;
        // A return of 0 is treated as success; any other value leaves resultBmp pointing at the
        // untouched input bitmap, so callers cannot tell a failed render from a no-op by the
        // returned object alone except by identity.
        int ret = engine.render();
        if (ret == 0) {
            resultBmp = mOutTexture2D.readToBitmap();
            // The linear-to-sRGB conversion runs only when toPngTempFile is false and the API
            // level is strictly above 26, so API 26 itself and below get the raw readback. Every
            // caller in this class passes false.
            if (!toPngTempFile && Build.VERSION.SDK_INT > 26) {
                resultBmp = ImageUtils.bmpFromLinearTosRgb(resultBmp);
            }
        }

        // Either the converted readback, the raw readback, or on render failure the very same
        // input Bitmap instance.
        return resultBmp;
    }

    /**
     * The key is the fixed prefix plus the most specific positive id: subItemId when above 0, else
     * itemId when above 0, else mType. For example setSettingCache(11000, 1113, 11131, 0) writes
     * "0" under KEY_BEAUTIFY_EDIT_PROCESS11131, while setSettingCache(11000, 1113, 0, 0) writes
     * under KEY_BEAUTIFY_EDIT_PROCESS1113. The progress is stored as its decimal string.
     */
    public void setSettingCache(int mType, int itemId, int subItemId, int progress) {
        if (subItemId > 0) {
            SettingUtil.putString("KEY_BEAUTIFY_EDIT_PROCESS" + subItemId, progress + "");
        } else if (itemId > 0) {
            SettingUtil.putString("KEY_BEAUTIFY_EDIT_PROCESS" + itemId, progress + "");
        } else {
            SettingUtil.putString("KEY_BEAUTIFY_EDIT_PROCESS" + mType, progress + "");
        }
    }


    /**
     * Drives a single slider value into several skin and face parameters at once and renders.
     * progress is a 0 to 100 style value scaled to a fraction; the same fraction goes to every
     * parameter set below, so they all move together.
     */
    public Bitmap getLightBeauty(QueenEngine engine, Bitmap sourceBitmap, int progress) {
        engine.enableBeautyType(4, true);
        engine.enableBeautyType(0, true, 1);
        engine.enableBeautyType(1, true);

        engine.enableBeautyType(5, true);
        engine.enableBeautyType(4, true);
        // 设置智能美颜上的效果
        float percent = progress / 100f;
        // Example: progress 15 gives percent 0.15f, so each of these beauty parameters and both
        // face-shape updates below receive 0.15.
        engine.setBeautyParam(3, percent);
        engine.setBeautyParam(14, percent);
        engine.setBeautyParam(1, percent);
        engine.setBeautyParam(5, percent);
        engine.setBeautyParam(4, percent);
        engine.setBeautyParam(7, percent);
        engine.setBeautyParam(16, percent);
        engine.updateFaceShape(8, percent);
        engine.updateFaceShape(2, percent);
        // 滤镜
        engine.enableBeautyType(6, true);
        // Filter strength is fixed at full (1f) here, independent of progress; only the choice of
        // lookup image depends on progress.
        engine.setBeautyParam(6, 1f);

        // Only the exact values 15, 30, 45 and 60 select a lookup image. Any other progress leaves
        // whatever filter image the engine already had, which on a freshly recreated engine means
        // none was set here.
        switch (progress) {
            case 15:
                engine.setFilter("lookups/ly1.png");
                break;
            case 30:
                engine.setFilter("lookups/ly2.png");
                break;
            case 45:
                engine.setFilter("lookups/ly3.png");
                break;
            case 60:
                engine.setFilter("lookups/ly4.png");
                break;
            default:
                break;
        }
        // Rendering uses the same engine that was configured above, with sRGB conversion allowed.
        return handleBitmap(engine, sourceBitmap, false);
    }

    /**
     * Renders inputImageBmp with settings from one of two sources: when formulaStr is null or
     * empty a hard-coded preset picked by moduleId, otherwise the JSON array in formulaStr. The
     * engine is recreated first, so no parameter from an earlier call survives and each call
     * starts from engine defaults.
     */
    public Bitmap getBeautyParamByModuleId(Context context, Long moduleId, Bitmap inputImageBmp, String formulaStr) {
        // This also releases the cached output texture, so handleBitmap will generate a new one
        // from this engine.
        QueenEngine engine = recreateQueenEngine(context);

        List<FormulaInfo> np;
        // TextUtils.isEmpty treats both null and "" as empty, so either selects the preset path.
        if (TextUtils.isEmpty(formulaStr)) {
            // moduleId is a boxed Long compared against a long literal, so it is unboxed here; a
            // null moduleId throws NullPointerException on this path. Presets exist for ids 10
            // through 13, each a fixed list of parameter values that differ only in which params,
            // shapes, makeup and filter they set.
            if (moduleId == 10L) {
                engine.enableBeautyType(4, true);
                engine.enableBeautyType(0, true, 1);
                engine.enableBeautyType(1, true);

                engine.enableBeautyType(5, true);
                engine.enableBeautyType(4, true);
                // 设置智能美颜上的效果
                engine.setBeautyParam(3, 0.25f);
                engine.setBeautyParam(1, 0.55f);
                engine.setBeautyParam(7, 0.65f);
                engine.setBeautyParam(16, 0.85f);
                // 设置美颜上的效果
                engine.enableBeautyType(3, true, false, 12);
                engine.enableBeautyType(8, true, false);
                engine.updateFaceShape(14, 0.25f);
                engine.updateFaceShape(2, 0.35f);
                engine.updateFaceShape(18, 0.15f);
                engine.updateBodyShape(2, 0.15f);
                // 滤镜
                engine.enableBeautyType(6, true);
                // Filter strength 0.35 paired with its own lookup image; the image is set after
                // enabling so both apply to this render.
                engine.setBeautyParam(6, 0.35f);
                engine.setFilter("lookups/ly5.png");
            } else if (moduleId == 11L) {
                engine.enableBeautyType(4, true);
                engine.enableBeautyType(0, true, 1);
                engine.enableBeautyType(1, true);

                engine.enableBeautyType(5, true);
                engine.enableBeautyType(4, true);
                // 设置智能美颜上的效果
                engine.setBeautyParam(3, 0.25f);
                engine.setBeautyParam(1, 0.85f);
                engine.setBeautyParam(7, 0.85f);
                engine.setBeautyParam(16, 0.85f);
                engine.setBeautyParam(5, 0.75f);
                engine.setBeautyParam(9, 0.45f);
                // 设置美颜上的效果
                engine.enableBeautyType(3, true, false, 12);
                engine.enableBeautyType(8, true, false);
                engine.updateFaceShape(8, 0.25f);
                engine.updateFaceShape(1, 0.25f);
                engine.updateFaceShape(14, 0.25f);
                engine.updateFaceShape(2, 0.35f);
                engine.updateFaceShape(18, 0.15f);
                engine.updateBodyShape(2, 0.25f);
                //美妆
                engine.enableBeautyType(2, true, false, 21);
                // Blend weights are passed as two fractions, here 0.65 and 0.35, summing to 1 like
                // the pair computed in updateMakeupParameter.
                engine.setMakeupAlpha(3, 0.65f, 0.35f);//口红
                engine.setMakeupImage(3, new String[]{"makeup/mouth_wumian/standout.3.3.png/1.2.3.png"}, 30, 15);
                engine.setMakeupAlpha(7, 0.65f, 0.35f);//眼影
                engine.setMakeupImage(7, new String[]{"makeup/eyeshadow/tianchengse.2.3.png"}, 30, 15);
                engine.setMakeupAlpha(3, 0.65f, 0.35f);//口红
                engine.setMakeupImage(3, new String[]{"makeup/mouth_wumian/standout.3.3.png/1.2.3.png"}, 30, 15);
                // 滤镜
                engine.enableBeautyType(6, true);
                engine.setBeautyParam(6, 0.45f);
                engine.setFilter("lookups/lz1.png");
            } else if (moduleId == 12L) {
                engine.enableBeautyType(4, true);
                engine.enableBeautyType(0, true, 1);
                engine.enableBeautyType(1, true);

                engine.enableBeautyType(5, true);
                engine.enableBeautyType(4, true);
                // 设置智能美颜上的效果
                engine.setBeautyParam(1, 0.65f);
                engine.setBeautyParam(15, 0.75f);
                // 设置美颜上的效果
                engine.enableBeautyType(3, true, false, 12);
                engine.updateFaceShape(14, 0.25f);
                engine.enableBeautyType(8, true, false);

                engine.updateBodyShape(2, 0.25f);
                engine.enableBeautyType(6, true);
                engine.setBeautyParam(6, 0.65f);
                engine.setFilter("lookups/ly2.png");
            } else if (moduleId == 13L) {
                engine.enableBeautyType(4, true);
                engine.enableBeautyType(0, true, 1);
                engine.enableBeautyType(1, true);

                engine.enableBeautyType(5, true);
                engine.enableBeautyType(4, true);
                // 设置智能美颜上的效果
                engine.setBeautyParam(3, 0.25f);
                engine.setBeautyParam(1, 0.45f);
                engine.setBeautyParam(7, 0.45f);
                engine.setBeautyParam(16, 0.75f);
                // 滤镜
                engine.enableBeautyType(6, true);
                engine.setBeautyParam(6, 0.75f);
                engine.setFilter("lookups/ly6.png");
            } else {
                // Any other module id falls back to the light preset at progress 15, which sets
                // the 0.15 strength and the first lookup image, and returns that render directly.
                return getLightBeauty(engine, inputImageBmp, 15);
            }
        } else {
            // fastjson maps each array element to a FormulaInfo; malformed JSON makes this call
            // throw rather than fall back to a preset.
            np = JSONArray.parseArray(formulaStr, FormulaInfo.class);
            // An empty array is treated like a missing formula and gets the same light preset at
            // progress 15.
            if (np.isEmpty()) {
                return getLightBeauty(engine, inputImageBmp, 15);
            }
            // Entries are applied in array order, so when two entries touch the same engine
            // parameter the later one wins. Entries whose checked flag is false are skipped
            // entirely.
            for (FormulaInfo currency : np) {
                if (!currency.isChecked()) {
                    continue;
                }
                // The item type selects which update method receives the entry. Item types not
                // listed here are ignored without error.
                switch (currency.getItemType()) {
                    case 11000: // 美颜
                        updateBeautyParameter(engine, currency.getItemId(), currency.getProgressValue(), currency.getSubItemId());
                        break;
                    case 12000: // 美形
                        updateBeautyBodyParameter(engine, currency.getItemId(), currency.getProgressValue());
                        break;
                    case 13000: // 美妆
                        // A makeup entry with a non-empty sub-item list applies each checked
                        // sub-item using the parent's itemId for the makeup slot but the
                        // sub-item's own progress and subItemId to pick strength and image; an
                        // entry without sub-items uses its own values.
                        if (currency.getSubItemList() != null && !currency.getSubItemList().isEmpty()) {
                            for (FormulaInfo subItem : currency.getSubItemList()) {
                                if (!subItem.isChecked()) {
                                    continue;
                                }

                                updateMakeupParameter(engine, currency.getItemId(), subItem.getProgressValue(), subItem.getSubItemId());
                                // For item 1301 the identical call is issued a second time for
                                // each sub-item.
                                if (currency.getItemId() == 1301) {
                                    // 口红再执行一次
                                    updateMakeupParameter(engine, currency.getItemId(), subItem.getProgressValue(), subItem.getSubItemId());
                                }
                            }
                        } else {
                            // Here the entry itself supplies the subItemId, so an unmatched or
                            // zero subItemId only sets the blend weights and leaves the makeup
                            // image unchanged.
                            updateMakeupParameter(engine, currency.getItemId(), currency.getProgressValue(), currency.getSubItemId());
                        }
                        break;
                    case 22000: // 头发
                        updateHairParameter(engine, currency.getItemId());
                        break;
                    case 14000: // 滤镜
                        updateFilterParameter(engine, currency.getItemId(), currency.getProgressValue());
                        break;
                }
            }
        }

        // Rendering happens once, after all entries have been applied, so every selected setting
        // lands in a single output bitmap.
        return handleBitmap(engine, inputImageBmp, false);
    }

    /**
     * 更新美颜参数
     */
    public void updateBeautyParameter(QueenEngine queenEngine, int itemId, int transform, int subItemId) {
        // 设置智能美颜上的效果
        queenEngine.enableBeautyType(4, true);
        // Every call re-enables the same set of beauty types before setting a value, so each entry
        // works on a fresh engine without a separate enabling step. Enabling runs even when itemId
        // matches no case below.
        queenEngine.enableBeautyType(0, true, 1);
        queenEngine.enableBeautyType(1, true);

        queenEngine.enableBeautyType(5, true);
        queenEngine.enableBeautyType(4, true);
        // Each itemId maps to one beauty parameter index, set to transform scaled to a fraction.
        // Example: item 1101 with transform 60 sets parameter 3 to 0.6. An unknown itemId sets
        // nothing beyond the enabling above.
        switch (itemId) {
            case 1101: //磨皮
                queenEngine.setBeautyParam(3, transform / 100f);
                break;
            case 1102: //美白
                queenEngine.setBeautyParam(14, transform / 100f);
                break;
            case 1103: //锐化
                queenEngine.setBeautyParam(1, transform / 100f);
                break;
            case 1104: //去黑眼圈
                queenEngine.setBeautyParam(2, transform / 100f);
                break;
            case 1105: //祛法令纹
                queenEngine.setBeautyParam(22, transform / 100f);
                break;
            case 1106: //祛皱纹
                queenEngine.setBeautyParam(23, transform / 100f);
                break;
            case 1107: //脸部surface
                queenEngine.setBeautyParam(5, transform / 100f);
                break;
            case 1108: //小脸
                queenEngine.setBeautyParam(4, transform / 100f);
                break;
            case 1109: //大小嘴 下巴
                queenEngine.setBeautyParam(7, transform / 100f);
                break;
            case 1110: //瘦轮廓
                queenEngine.setBeautyParam(20, transform / 100f);
                break;
            case 1111: //瘦颧骨
                queenEngine.setBeautyParam(21, transform / 100f);
                break;
            case 1112: //瘦脸
                queenEngine.setBeautyParam(13, transform / 100f);
                break;
            case 1113: //发际线
                // Parameter 8 is first set from transform, then the subItemId may override it or
                // add fixed values for parameters 10, 11 and 12.
                queenEngine.setBeautyParam(8, transform / 100f);

                // Each sub-item applies a fixed triple for parameters 10, 11 and 12 and ignores
                // transform; an unmatched subItemId keeps only the parameter 8 value set just
                // above.
                switch (subItemId) {
                    case 11130:
                        // Sub-item 11130 overrides the transform-based value and sets parameter 8
                        // back to 0, leaving parameters 10 to 12 untouched.
                        queenEngine.setBeautyParam(8, 0f);
                        break;
                    case 11131:
                        queenEngine.setBeautyParam(10, -0.125f);
                        queenEngine.setBeautyParam(11, 0.25f);
                        queenEngine.setBeautyParam(12, 0.4f);
                        break;
                    case 11132:
                        queenEngine.setBeautyParam(10, 0.1f);
                        queenEngine.setBeautyParam(11, 0.125f);
                        queenEngine.setBeautyParam(12, 0f);
                        break;
                    case 11133:
                        queenEngine.setBeautyParam(10, 0f);
                        queenEngine.setBeautyParam(11, 1f);
                        queenEngine.setBeautyParam(12, 0.2f);
                        break;
                    case 11134:
                        queenEngine.setBeautyParam(10, -0.2f);
                        queenEngine.setBeautyParam(11, 0.35f);
                        queenEngine.setBeautyParam(12, 0f);
                        break;
                    case 11135:
                        queenEngine.setBeautyParam(10, -0.08f);
                        queenEngine.setBeautyParam(11, 1f);
                        queenEngine.setBeautyParam(12, 0f);
                        break;
                    case 11136:
                        queenEngine.setBeautyParam(10, 0f);
                        queenEngine.setBeautyParam(11, 0.35f);
                        queenEngine.setBeautyParam(12, 0f);
                        break;
                    case 11137:
                        queenEngine.setBeautyParam(10, -0.42f);
                        queenEngine.setBeautyParam(11, 0.35f);
                        queenEngine.setBeautyParam(12, 0f);
                        break;
                    case 11138:
                        queenEngine.setBeautyParam(10, 0.125f);
                        queenEngine.setBeautyParam(11, 0.25f);
                        queenEngine.setBeautyParam(12, 0f);
                        break;
                    case 11139:
                        queenEngine.setBeautyParam(10, 0.25f);
                        queenEngine.setBeautyParam(11, 0.45f);
                        queenEngine.setBeautyParam(12, 0f);
                        break;
                }
                break;
            case 1114: //面膜
                queenEngine.setBeautyParam(9, transform / 100f);
                break;
            case 1115: //下颌骨
                queenEngine.setBeautyParam(15, transform / 100f);
                break;
            case 1116: //鼻子立体
                queenEngine.setBeautyParam(16, transform / 100f);
                break;
        }
    }

    /**
     * 瘦身美型
     */
    public void updateBeautyBodyParameter(QueenEngine queenEngine, int itemId, int transform) {
        // Both shape types are enabled on every call before any value is set, so face and body
        // entries work even on a freshly recreated engine.
        queenEngine.enableBeautyType(3, true, false, 12);
        queenEngine.enableBeautyType(8, true, false);
        // Items 1201 to 1218 map to face-shape indices and 1901 to 1908 to body-shape indices;
        // other ids set nothing after the enabling above.
        switch (itemId) {
            case 1201: //大眼
                queenEngine.updateFaceShape(8, transform / 100f);
                break;
            case 1202: //眼睛间距
                // The minus applies to the int before the float division, so transform 40 becomes
                // -40 / 100f = -0.4f. Items written this way move the shape in the opposite
                // direction to the unnegated ones for the same slider value.
                queenEngine.updateFaceShape(10, -transform / 100f);
                break;
            case 1203: //眼睛角度
                queenEngine.updateFaceShape(0, transform / 100f);
                break;
            case 1204: //眼睛高度
                queenEngine.updateFaceShape(1, transform / 100f);
                break;
            case 1205: //眼睑角度
                queenEngine.updateFaceShape(12, -transform / 100f);
                break;
            case 1206: //眼相陷进去
                queenEngine.updateFaceShape(22, -transform / 100f);
                break;
            case 1207: //缩短鼻梁
                queenEngine.updateFaceShape(3, -transform / 100f);
                break;
            case 1208: //高鼻梁
                queenEngine.updateFaceShape(4, -transform / 100f);
                break;
            case 1209: //瘦鼻翼
                queenEngine.updateFaceShape(20, transform / 100f);
                break;
            case 1210: //驼峰移除
                queenEngine.updateFaceShape(18, -transform / 100f);
                break;
            case 1211: //提升鼻尖
                queenEngine.updateFaceShape(16, transform / 100f);
                break;
            case 1212: //变宽变大
                queenEngine.updateFaceShape(15, -transform / 100f);
                break;
            case 1213: //上嘴唇厚度
                queenEngine.updateFaceShape(21, -transform / 100f);
                break;
            case 1214: //下嘴唇厚度
                queenEngine.updateFaceShape(23, transform / 100f);
                break;
            case 1215: //下颌变小
                queenEngine.updateFaceShape(2, transform / 100f);
                break;
            case 1216: //脸颊变小
                queenEngine.updateFaceShape(6, transform / 100f);
                break;
            case 1217: //颧骨放平
                queenEngine.updateFaceShape(7, transform / 100f);
                break;
            case 1218: //脸部缩短
                queenEngine.updateFaceShape(14, -transform / 100f);
                break;
            case 1901: //头部
                // Body-shape values use the same scaling without negation, so transform 25 gives
                // 0.25f for every body item.
                queenEngine.updateBodyShape(6, transform / 100f);
                break;
            case 1902: //肩部宽度
                queenEngine.updateBodyShape(0, transform / 100f);
                break;
            case 1903: //肩无力
                queenEngine.updateBodyShape(1, transform / 100f);
                break;
            case 1904: //胸部丰满度
                queenEngine.updateBodyShape(4, transform / 100f);
                break;
            case 1905: //缩画侧腰
                queenEngine.updateBodyShape(2, transform / 100f);
                break;
            case 1906: //臀部
                queenEngine.updateBodyShape(7, transform / 100f);
                break;
            case 1907: //小腹
                queenEngine.updateBodyShape(3, transform / 100f);
                break;
            case 1908: //大腿
                queenEngine.updateBodyShape(5, transform / 100f);
                break;
        }
    }

    /**
     * 美妆替换
     */
    public void updateMakeupParameter(QueenEngine queenEngine, int itemId, int transform, int subItemId) {
        // The makeup type is enabled on every call before the slot values are set.
        queenEngine.enableBeautyType(2, true, false, 21);
        // Each itemId maps to one makeup slot index. A slot first gets blend weights derived from
        // transform, then optionally an image chosen by subItemId. An unknown itemId sets nothing
        // beyond the enabling above.
        switch (itemId) {
            case 1301: //口红
                // The two weights always sum to 1: transform 70 gives 0.7f and (100 - 70) / 100f =
                // 0.3f. The subtraction is done in int before the float division.
                queenEngine.setMakeupAlpha(3, transform / 100f, (100 - transform) / 100f);
                // Sub-item ids extend the item id with a digit; ids past nine use two digits, for
                // example 130110, so they are plain distinct ints rather than a numeric range.
                switch (subItemId) {
                    case 13010:
                        // Sub-item 13010 overrides both weights to 0, unlike the other slots' zero
                        // sub-items, which set 0 and 1.
                        queenEngine.setMakeupAlpha(3, 0f, 0f);
                        break;
                    case 13011:
                        queenEngine.setMakeupImage(3, new String[]{"makeup/mouth_wumian/jiangguose.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                    case 13012:
                        queenEngine.setMakeupImage(3, new String[]{"makeup/mouth_wumian/guimeihong.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                    case 13013:
                        queenEngine.setMakeupImage(3, new String[]{"makeup/mouth_wumian/nanguase.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                    case 13014:
                        queenEngine.setMakeupImage(3, new String[]{"makeup/mouth_wumian/zimeigui.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                    case 13015:
                        queenEngine.setMakeupImage(3, new String[]{"makeup/mouth_wumian/fuguse.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                    case 13016:
                        queenEngine.setMakeupImage(3, new String[]{"makeup/mouth_wumian/shiliuhong.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                    case 13017:
                        queenEngine.setMakeupImage(3, new String[]{"makeup/mouth_wumian/yimahong.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                    case 13018:
                        queenEngine.setMakeupImage(3, new String[]{"makeup/mouth_wumian/standout.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                    case 13019:
                        queenEngine.setMakeupImage(3, new String[]{"makeup/mouth_wumian/chidousha.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                    case 130110:
                        queenEngine.setMakeupImage(3, new String[]{"makeup/mouth_wumian/anyezi.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                    case 130111:
                        queenEngine.setMakeupImage(3, new String[]{"makeup/mouth_wumian/xingguanghong.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                    case 130112:
                        queenEngine.setMakeupImage(3, new String[]{"makeup/mouth_wumian/shipshape.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                }
                break;
            case 1302: //眼线
                // Slot 4 only ever gets blend weights here; no image is chosen for it, so whatever
                // image the engine already has for that slot is used.
                queenEngine.setMakeupAlpha(4, transform / 100f, (100 - transform) / 100f);
                break;
            case 1303: //腮红
                queenEngine.setMakeupAlpha(6, transform / 100f, (100 - transform) / 100f);
                switch (subItemId) {
                    case 13030:
                        // Sub-item 13030 replaces the transform-based weights with 0 and 1 without
                        // touching the slot image.
                        queenEngine.setMakeupAlpha(6, 0f, 1f);
                        break;
                    case 13031:
                        queenEngine.setMakeupImage(6, new String[]{"makeup/blush_color7/chulian.2.3.png"}, 30, 15);
                        break;
                    case 13032:
                        queenEngine.setMakeupImage(6, new String[]{"makeup/blush_color7/blush_wugu.2.3.png"}, 30, 15);
                        break;
                    case 13033:
                        queenEngine.setMakeupImage(6, new String[]{"makeup/blush_color7/shaonv.2.3.png"}, 30, 15);
                        break;
                    case 13034:
                        queenEngine.setMakeupImage(6, new String[]{"makeup/blush_color7/chayi.2.3.png"}, 30, 15);
                        break;
                    case 13035:
                        queenEngine.setMakeupImage(6, new String[]{"makeup/blush_color7/qiji.2.3.png"}, 30, 15);
                        break;
                    case 13036:
                        queenEngine.setMakeupImage(6, new String[]{"makeup/blush_color7/chunqing.2.3.png"}, 30, 15);
                        break;
                }
                break;
            case 1304: //眉毛
                queenEngine.setMakeupAlpha(5, transform / 100f, (100 - transform) / 100f);
                switch (subItemId) {
                    case 13040:
                        queenEngine.setMakeupAlpha(5, 0f, 1f);
                        break;
                    case 13041:
                        queenEngine.setMakeupImage(5, new String[]{"makeup/eyebrow/biaozhunmei.2.3.png"}, 30, 15);
                        break;
                    case 13042:
                        queenEngine.setMakeupImage(5, new String[]{"makeup/eyebrow/wanyuemei.2.3.png"}, 30, 15);
                        break;
                    case 13043:
                        queenEngine.setMakeupImage(5, new String[]{"makeup/eyebrow/liuxingmei.2.3.png"}, 30, 15);
                        break;
                    case 13044:
                        queenEngine.setMakeupImage(5, new String[]{"makeup/eyebrow/xinyuemei.2.3.png"}, 30, 15);
                        break;
                    case 13045:
                        queenEngine.setMakeupImage(5, new String[]{"makeup/eyebrow/yuanshanmei.2.3.png"}, 30, 15);
                        break;
                    case 13046:
                        queenEngine.setMakeupImage(5, new String[]{"makeup/eyebrow/qiubomei.2.3.png"}, 30, 15);
                        break;
                    case 13047:
                        queenEngine.setMakeupImage(5, new String[]{"makeup/eyebrow/liuyemei.2.3.png"}, 30, 15);
                        break;
                    case 13048:
                        queenEngine.setMakeupImage(5, new String[]{"makeup/eyebrow/cupingmei.2.3.png"}, 30, 15);
                        break;
                    case 13049:
                        queenEngine.setMakeupImage(5, new String[]{"makeup/eyebrow/juanyanmei.2.3.png"}, 30, 15);
                        break;
                    case 130410:
                        queenEngine.setMakeupImage(5, new String[]{"makeup/eyebrow/yeshengmei.2.3.png"}, 30, 15);
                        break;
                }
                break;
            case 1305: //高光
                // Like slot 4, slot 1 receives only blend weights from this method.
                queenEngine.setMakeupAlpha(1, transform / 100f, (100 - transform) / 100f);
                break;
            case 1306: //眼影
                queenEngine.setMakeupAlpha(7, transform / 100f, (100 - transform) / 100f);
                switch (subItemId) {
                    case 13060:
                        queenEngine.setMakeupAlpha(7, 0f, 1f);
                        break;
                    case 13061:
                        queenEngine.setMakeupImage(7, new String[]{"makeup/eyeshadow/yanfense.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                    case 13062:
                        queenEngine.setMakeupImage(7, new String[]{"makeup/eyeshadow/dadise.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                    case 13063:
                        queenEngine.setMakeupImage(7, new String[]{"makeup/eyeshadow/xingguangfen.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                    case 13064:
                        queenEngine.setMakeupImage(7, new String[]{"makeup/eyeshadow/tianchengse.2.3.png"}, 30, 15);
                        break;
                    case 13065:
                        queenEngine.setMakeupImage(7, new String[]{"makeup/eyeshadow/fangtangfen.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                    case 13066:
                        queenEngine.setMakeupImage(7, new String[]{"makeup/eyeshadow/pengkezong.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                    case 13067:
                        queenEngine.setMakeupImage(7, new String[]{"makeup/eyeshadow/huoliju.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                    case 13068:
                        queenEngine.setMakeupImage(7, new String[]{"makeup/eyeshadow/jinzongse.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                    case 13069:
                        queenEngine.setMakeupImage(7, new String[]{"makeup/eyeshadow/fuguse.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                    case 130610:
                        queenEngine.setMakeupImage(7, new String[]{"makeup/eyeshadow/yeqiangwei.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                    case 130611:
                        queenEngine.setMakeupImage(7, new String[]{"makeup/eyeshadow/yuanqicheng.3.3.png/1.2.3.png"}, 30, 15);
                        break;
                }
                break;
            case 1307: //眼线笔
                queenEngine.setMakeupAlpha(8, transform / 100f, (100 - transform) / 100f);
                switch (subItemId) {
                    case 13070:
                        queenEngine.setMakeupAlpha(8, 0f, 1f);
                        break;
                    case 13071:
                        queenEngine.setMakeupImage(8, new String[]{"makeup/eyeliner_292929/wugu.2.3.png"}, 30, 15);
                        break;
                    case 13072:
                        queenEngine.setMakeupImage(8, new String[]{"makeup/eyeliner_292929/qizhi.2.3.png"}, 30, 15);
                        break;
                    case 13073:
                        queenEngine.setMakeupImage(8, new String[]{"makeup/eyeliner_292929/lingdong.2.3.png"}, 30, 15);
                        break;
                    case 13074:
                        queenEngine.setMakeupImage(8, new String[]{"makeup/eyeliner_292929/wenrou.2.3.png"}, 30, 15);
                        break;
                    case 13075:
                        queenEngine.setMakeupImage(8, new String[]{"makeup/eyeliner_292929/xiaoyemao.2.3.png"}, 30, 15);
                        break;
                    case 13076:
                        queenEngine.setMakeupImage(8, new String[]{"makeup/eyeliner_292929/dayan.2.3.png"}, 30, 15);
                        break;
                    case 13077:
                        queenEngine.setMakeupImage(8, new String[]{"makeup/eyeliner_292929/juanqiao.2.3.png"}, 30, 15);
                        break;
                    case 13078:
                        queenEngine.setMakeupImage(8, new String[]{"makeup/eyeliner_292929/guima.2.3.png"}, 30, 15);
                        break;
                    case 13079:
                        queenEngine.setMakeupImage(8, new String[]{"makeup/eyeliner_292929/zhongxing.2.3.png"}, 30, 15);
                        break;
                    case 130710:
                        queenEngine.setMakeupImage(8, new String[]{"makeup/eyeliner_292929/keai.2.3.png"}, 30, 15);
                        break;
                }
                break;
            case 1308: //睫毛
                queenEngine.setMakeupAlpha(9, transform / 100f, (100 - transform) / 100f);
                // Sub-item cases here are listed out of numeric order; the mapping is by exact id,
                // so order has no effect.
                switch (subItemId) {
                    case 13080:
                        queenEngine.setMakeupAlpha(9, 0f, 1f);
                        break;
                    case 13087:
                        queenEngine.setMakeupImage(9, new String[]{"makeup/eyelash/wugu.2.3.png"}, 30, 15);
                        break;
                    case 13088:
                        queenEngine.setMakeupImage(9, new String[]{"makeup/eyelash/ziran.2.3.png"}, 30, 15);
                        break;
                    case 13089:
                        queenEngine.setMakeupImage(9, new String[]{"makeup/eyelash/shaonv.2.3.png"}, 30, 15);
                        break;
                    case 13086:
                        queenEngine.setMakeupImage(9, new String[]{"makeup/eyelash/chenjing.2.3.png"}, 30, 15);
                        break;
                    case 130810:
                        queenEngine.setMakeupImage(9, new String[]{"makeup/eyelash/huopo.2.3.png"}, 30, 15);
                        break;
                    case 13084:
                        queenEngine.setMakeupImage(9, new String[]{"makeup/eyelash/yesheng.2.3.png"}, 30, 15);
                        break;
                    case 13085:
                        queenEngine.setMakeupImage(9, new String[]{"makeup/eyelash/lingdong.2.3.png"}, 30, 15);
                        break;
                    case 13082:
                        queenEngine.setMakeupImage(9, new String[]{"makeup/eyelash/jichu.2.3.png"}, 30, 15);
                        break;
                    case 13083:
                        queenEngine.setMakeupImage(9, new String[]{"makeup/eyelash/keai.2.3.png"}, 30, 15);
                        break;
                    case 13081:
                        queenEngine.setMakeupImage(9, new String[]{"makeup/eyelash/zhixing.2.3.png"}, 30, 15);
                        break;
                }
                break;
        }
    }


    /**
     * 更新头发颜色
     */
    public void updateHairParameter(QueenEngine queenEngine, int itemId) {
        // Item 2200 disables the hair-colour type; the other listed ids enable it and set one
        // fixed colour. An unmatched itemId changes nothing, neither enabling nor disabling.
        switch (itemId) {
            case 2200: //没有
                queenEngine.enableBeautyType(9, false);

                break;
            case 2201: //淡紫色
                queenEngine.enableBeautyType(9, true);
                // Each colour is split into its red, green and blue bytes by shifting and masking
                // with 0xFF, ignoring alpha, then divided by 256. Example: a channel byte of 128
                // becomes 0.5f, and every channel lands between 0 and 255/256.
                int cc = Color.parseColor("#FF5050A0");
                float rr = (float) ((cc >> 16) & 0xFF) / 256;
                float gg = (float) ((cc >> 8) & 0xFF) / 256;
                float bb = (float) (cc & 0xFF) / 256;
                queenEngine.setHairColor(rr, gg, bb);
                break;
            case 2202: //油蓝色
                queenEngine.enableBeautyType(9, true);
                int c = Color.parseColor("#FF558C8C");
                float r = (float) ((c >> 16) & 0xFF) / 256;
                float g = (float) ((c >> 8) & 0xFF) / 256;
                float b = (float) (c & 0xFF) / 256;
                queenEngine.setHairColor(r, g, b);
                break;
            case 2203: //灰绿色
                queenEngine.enableBeautyType(9, true);
                int cd = Color.parseColor("#FF5F9650");
                float rd = (float) ((cd >> 16) & 0xFF) / 256;
                float gd = (float) ((cd >> 8) & 0xFF) / 256;
                float bd = (float) (cd & 0xFF) / 256;
                queenEngine.setHairColor(rd, gd, bd);
                break;
            case 2204: //淡棕色
                queenEngine.enableBeautyType(9, true);
                int ce = Color.parseColor("#FF645550");
                float re = (float) ((ce >> 16) & 0xFF) / 256;
                float ge = (float) ((ce >> 8) & 0xFF) / 256;
                float be = (float) (ce & 0xFF) / 256;
                queenEngine.setHairColor(re, ge, be);
                break;
            case 2205: //绛红色
                queenEngine.enableBeautyType(9, true);
                int cf = Color.parseColor("#FF824646");
                float rf = (float) ((cf >> 16) & 0xFF) / 256;
                float gf = (float) ((cf >> 8) & 0xFF) / 256;
                float bf = (float) (cf & 0xFF) / 256;
                queenEngine.setHairColor(rf, gf, bf);
                break;
            case 2206: //豆沙色
                queenEngine.enableBeautyType(9, true);
                int cg = Color.parseColor("#FF9B5AA0");
                float rg = (float) ((cg >> 16) & 0xFF) / 256;
                float gp = (float) ((cg >> 8) & 0xFF) / 256;
                float bg = (float) (cg & 0xFF) / 256;
                queenEngine.setHairColor(rg, gp, bg);
                break;
            case 2207: //鼠米色
                queenEngine.enableBeautyType(9, true);
                int ch = Color.parseColor("#FFA5875A");
                float rh = (float) ((ch >> 16) & 0xFF) / 256;
                float gh = (float) ((ch >> 8) & 0xFF) / 256;
                float bh = (float) (ch & 0xFF) / 256;
                queenEngine.setHairColor(rh, gh, bh);
                break;
        }
    }

    /**
     * 更新滤镜
     */
    public void updateFilterParameter(QueenEngine queenEngine, int itemId, int progressValue) {
        // The filter type is enabled first on every call, and each matched itemId selects one
        // lookup image.
        queenEngine.enableBeautyType(6, true);
        switch (itemId) {
            case 1400:
                queenEngine.enableBeautyType(6, false);
            case 1401:
                queenEngine.setFilter("lookups/ly1.png");
                break;
            case 1402:
                queenEngine.setFilter("lookups/ly2.png");
                break;
            case 1403:
                queenEngine.setFilter("lookups/ly3.png");
                break;
            case 1404:
                queenEngine.setFilter("lookups/ly4.png");
                break;
            case 1405:
                queenEngine.setFilter("lookups/ly5.png");
                break;
            case 1406:
                queenEngine.setFilter("lookups/ly6.png");
                break;
            case 1407:
                queenEngine.setFilter("lookups/ly7.png");
                break;
            case 1408:
                queenEngine.setFilter("lookups/lz1.png");
                break;
            case 1409:
                queenEngine.setFilter("lookups/lz2.png");
                break;
            case 1410:
                queenEngine.setFilter("lookups/lz3.png");
                break;
            case 1411:
                queenEngine.setFilter("lookups/lz4.png");
                break;
            case 1412:
                queenEngine.setFilter("lookups/lz5.png");
                break;
            case 1413:
                queenEngine.setFilter("lookups/lz6.png");
                break;
            case 1414:
                queenEngine.setFilter("lookups/lz7.png");
                break;
            case 1415:
                queenEngine.setFilter("lookups/lz8.png");
                break;
            case 1416:
                queenEngine.setFilter("lookups/lz9.png");
                break;
            case 1417:
                queenEngine.setFilter("lookups/lz10.png");
                break;
            case 1418:
                queenEngine.setFilter("lookups/lz11.png");
                break;
            case 1419:
                queenEngine.setFilter("lookups/lz12.png");
                break;
            case 1420:
                queenEngine.setFilter("lookups/lz13.png");
                break;
            case 1421:
                queenEngine.setFilter("lookups/lz14.png");
                break;
            case 1422:
                queenEngine.setFilter("lookups/lz15.png");
                break;
            case 1423:
                queenEngine.setFilter("lookups/lz16.png");
                break;
            case 1424:
                queenEngine.setFilter("lookups/lz17.png");
                break;
            case 1425:
                queenEngine.setFilter("lookups/lz18.png");
                break;
            case 1426:
                queenEngine.setFilter("lookups/lz19.png");
                break;
            case 1427:
                queenEngine.setFilter("lookups/lz20.png");
                break;
            case 1428:
                queenEngine.setFilter("lookups/lz21.png");
                break;
            case 1429:
                queenEngine.setFilter("lookups/lz22.png");
                break;
            case 1430:
                queenEngine.setFilter("lookups/lz23.png");
                break;
            case 1431:
                queenEngine.setFilter("lookups/lz24.png");
                break;
            case 1432:
                queenEngine.setFilter("lookups/lz25.png");
                break;
            case 1433:
                queenEngine.setFilter("lookups/lz26.png");
                break;
            case 1434:
                queenEngine.setFilter("lookups/lz27.png");
                break;
        }
        // Strength is set after the switch for every itemId, including unmatched ones, so an
        // unknown id still changes the strength of whatever lookup image is already in use.
        // Example: progressValue 80 gives 0.8f.
        queenEngine.setBeautyParam(6, (float) progressValue / 100f);
    }

    /**
     * 重置美颜参数
     */
    public void resetBeautyParameter(QueenEngine mQueenEngine) {
        // 智能美颜
        mQueenEngine.setBeautyParam(3, 0f);
        // Acts on the engine passed in, not on the field of the same name. It zeroes the skin
        // parameters, face and body shapes, makeup blend weights and filter strength, disables
        // hair colour, and resets the matching SettingUtil entries; lookup images, makeup images
        // and enabled beauty types are left as they were.
        mQueenEngine.setBeautyParam(14, 0f);
        mQueenEngine.setBeautyParam(1, 0f);

        mQueenEngine.setBeautyParam(2, 0f);
        mQueenEngine.setBeautyParam(22, 0f);
        mQueenEngine.setBeautyParam(23, 0f);
        mQueenEngine.setBeautyParam(5, 0f);
        mQueenEngine.setBeautyParam(4, 0f);
        mQueenEngine.setBeautyParam(7, 0f);
        mQueenEngine.setBeautyParam(20, 0f);
        mQueenEngine.setBeautyParam(21, 0f);
        mQueenEngine.setBeautyParam(13, 0f);// 瘦脸
        mQueenEngine.setBeautyParam(8, 0f);// 额头
        mQueenEngine.setBeautyParam(9, 0f);
        mQueenEngine.setBeautyParam(15, 0f);
        mQueenEngine.setBeautyParam(16, 0f);
        // Cache entries use the same ids as updateBeautyParameter, so each stored value lines up
        // with a slider; with subItemId 0 the key falls back to the item id.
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
        // The forehead sub-items get their own keys, since setSettingCache prefers a positive
        // subItemId; 11130 is not reset here.
        setSettingCache(11000, 1113, 11131, 0);
        setSettingCache(11000, 1113, 11132, 0);
        setSettingCache(11000, 1113, 11133, 0);
        setSettingCache(11000, 1113, 11134, 0);
        setSettingCache(11000, 1113, 11135, 0);
        setSettingCache(11000, 1113, 11136, 0);
        setSettingCache(11000, 1113, 11137, 0);
        setSettingCache(11000, 1113, 11138, 0);
        setSettingCache(11000, 1113, 11139, 0);
        setSettingCache(11000, 1114, 0, 0);
        setSettingCache(11000, 1115, 0, 0);
        setSettingCache(11000, 1116, 0, 0);

        // 美形
        mQueenEngine.updateFaceShape(8, 0f);//big eye
        // Shape index 5 is zeroed twice in this block, and the indices otherwise mirror those used
        // by updateBeautyBodyParameter.
        mQueenEngine.updateFaceShape(10, 0f);//eye dis
        mQueenEngine.updateFaceShape(0, 0f);//eye corner
        mQueenEngine.updateFaceShape(1, 0f);//eye hei
        mQueenEngine.updateFaceShape(12, 0f);//eye open
        mQueenEngine.updateFaceShape(22, 0f);//eye recess
        mQueenEngine.updateFaceShape(3, 0f);//nose lower
        mQueenEngine.updateFaceShape(5, 0f);//nose lenghen
        mQueenEngine.updateFaceShape(4, 0f);//nose contract 高鼻梁
        mQueenEngine.updateFaceShape(5, 0f);//nose contract
        mQueenEngine.updateFaceShape(20, 0f);//舒展鼻翼
        mQueenEngine.updateFaceShape(18, 0f);//驼峰移除
        mQueenEngine.updateFaceShape(16, 0f);//提升鼻尖
        mQueenEngine.updateFaceShape(15, 0f);//嘴巴宽度
        mQueenEngine.updateFaceShape(21, 0f);//嘴唇厚度上
        mQueenEngine.updateFaceShape(23, 0f);//嘴唇厚度下
        mQueenEngine.updateFaceShape(2, 0f);//face lower
        mQueenEngine.updateFaceShape(6, 0f);//缩小颊部
        mQueenEngine.updateFaceShape(7, 0f);//颧骨放平
        mQueenEngine.updateFaceShape(14, 0f);//face shape

        // These body-shape indices match the ones updateBeautyBodyParameter uses for items 1901 to
        // 1908.
        mQueenEngine.updateBodyShape(6, 0f);//头部
        mQueenEngine.updateBodyShape(0, 0f);//双颊
        mQueenEngine.updateBodyShape(1, 0f);//肩部
        mQueenEngine.updateBodyShape(4, 0f);//胸部
        mQueenEngine.updateBodyShape(2, 0f);//腰部曲度
        mQueenEngine.updateBodyShape(7, 0f);//臀大小
        mQueenEngine.updateBodyShape(3, 0f);//腹部大小
        mQueenEngine.updateBodyShape(5, 0f);//大腿大小
        // Shape items use type 12000, but since every itemId here is positive the type only
        // matters if an id were 0 or below.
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

        // Body items are cached with type 19000, which never reaches the key because the item ids
        // are positive.
        setSettingCache(19000, 1901, 0, 0);
        setSettingCache(19000, 1902, 0, 0);
        setSettingCache(19000, 1903, 0, 0);
        setSettingCache(19000, 1904, 0, 0);
        setSettingCache(19000, 1905, 0, 0);
        setSettingCache(19000, 1906, 0, 0);
        setSettingCache(19000, 1907, 0, 0);
        setSettingCache(19000, 1908, 0, 0);

        // 美妆
        //嘴唇颜色
        mQueenEngine.setMakeupAlpha(3, 0f, 0);
        //眼线
        mQueenEngine.setMakeupAlpha(4, 0f, 0);

        // Both weights are set to 0 for every slot, which matches the 13010 lipstick case rather
        // than the 0 and 1 pairs other zero sub-items use.
        mQueenEngine.setMakeupAlpha(6, 0f, 0);
        mQueenEngine.setMakeupAlpha(5, 0f, 0);
        mQueenEngine.setMakeupAlpha(1, 0f, 0);
        mQueenEngine.setMakeupAlpha(7, 0f, 0);
        mQueenEngine.setMakeupAlpha(8, 0f, 0);
        mQueenEngine.setMakeupAlpha(9, 0f, 0);
        // Makeup keys are per sub-item, so each colour or style keeps its own stored progress;
        // items 1302 and 1305 have no sub-items and are keyed by item id.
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
        setSettingCache(13000, 1302, 0, 0);
        setSettingCache(13000, 1303, 13032, 0);
        setSettingCache(13000, 1303, 13033, 0);
        setSettingCache(13000, 1303, 13034, 0);
        setSettingCache(13000, 1303, 13035, 0);
        setSettingCache(13000, 1303, 13036, 0);
        setSettingCache(13000, 1303, 13031, 0);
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
        setSettingCache(13000, 1305, 0, 0);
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

        // 滤镜
        mQueenEngine.setBeautyParam(6, 0);
        // The filter strength on the engine was just set to 0, but every filter's stored slider
        // value is reset to 80, not 0, so the UI default for a newly picked filter is 80.
        setSettingCache(14000, 1401, 0, 80);
        setSettingCache(14000, 1402, 0, 80);
        setSettingCache(14000, 1403, 0, 80);
        setSettingCache(14000, 1404, 0, 80);
        setSettingCache(14000, 1405, 0, 80);
        setSettingCache(14000, 1406, 0, 80);
        setSettingCache(14000, 1407, 0, 80);
        setSettingCache(14000, 1408, 0, 80);
        setSettingCache(14000, 1409, 0, 80);
        setSettingCache(14000, 1410, 0, 80);
        setSettingCache(14000, 1411, 0, 80);
        setSettingCache(14000, 1412, 0, 80);
        setSettingCache(14000, 1413, 0, 80);
        setSettingCache(14000, 1414, 0, 80);
        setSettingCache(14000, 1415, 0, 80);
        setSettingCache(14000, 1416, 0, 80);
        setSettingCache(14000, 1417, 0, 80);
        setSettingCache(14000, 1418, 0, 80);
        setSettingCache(14000, 1419, 0, 80);
        setSettingCache(14000, 1420, 0, 80);
        setSettingCache(14000, 1421, 0, 80);
        setSettingCache(14000, 1422, 0, 80);
        setSettingCache(14000, 1423, 0, 80);
        setSettingCache(14000, 1424, 0, 80);
        setSettingCache(14000, 1425, 0, 80);
        setSettingCache(14000, 1426, 0, 80);
        setSettingCache(14000, 1427, 0, 80);
        setSettingCache(14000, 1428, 0, 80);
        setSettingCache(14000, 1429, 0, 80);
        setSettingCache(14000, 1430, 0, 80);
        setSettingCache(14000, 1431, 0, 80);
        setSettingCache(14000, 1432, 0, 80);
        setSettingCache(14000, 1433, 0, 80);
        setSettingCache(14000, 1434, 0, 80);

        // Hair colour is switched off last; the colour values set by updateHairParameter stay in
        // the engine but are not applied while the type is disabled.
        mQueenEngine.enableBeautyType(9, false);
    }

}
