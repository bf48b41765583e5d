/*
 * Runs a photo retouching screen. It loads a bitmap from a binder extra or a URI, then sends
 * slider and item choices through a Handler message to a QueenEngine built by BeautifyController.
 * Each render applies the engine's full parameter set to the original nowBitmap, so edits live as
 * engine parameters rather than as a chain of bitmaps. Confirmed steps go into two parallel lists,
 * bitmaps and beautyParams, with index marking the current step; undo, redo and cancel rebuild the
 * engine and replay the params up to index. Slider positions are kept in SettingUtil under
 * KEY_BEAUTIFY_EDIT_PROCESS plus an id, and tab data arrives through a callback that posts message
 * 5 to build the menus.
 */
package com.zendedor.gockr.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.android.libqueen.QueenEngine;
import com.umeng.analytics.MobclickAgent;
import com.zendedor.gockr.R;
import com.zendedor.gockr.adapter.BeautyAdapter;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.UserAction;
import com.zendedor.gockr.bean.param.BeautyParam;
import com.zendedor.gockr.bean.param.BitmapBinder;
import com.zendedor.gockr.camera.BeautifyController;
import com.zendedor.gockr.camera.menu.model.bean.TabInfo;
import com.zendedor.gockr.camera.menu.model.bean.TabItemInfo;
import com.zendedor.gockr.camera.menu.utils.BeautyContextUtils;
import com.zendedor.gockr.click.OnBeautyItemClickListener;
import com.zendedor.gockr.databinding.ActivityBianjiBinding;
import com.zendedor.gockr.enums.UmengEventEnum;
import com.zendedor.gockr.enums.UserActionEnum;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.DownloadPhotoUtil;
import com.zendedor.gockr.utils.ImageUtils;
import com.zendedor.gockr.utils.SettingUtil;
import com.zendedor.gockr.view.customView.ImageViewTouchBase;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/*美丽编辑界面以及保存图片界面*/
public class EditActivity extends BaseActivity<ActivityBianjiBinding> {

    private Bundle bundle;
    /**
     * initBitmap is the committed image of the current step, nowBitmap is the unedited source that
     * every render and the compare button use, and processBitmap is the latest preview, which
     * confirm commits.
     */
    private Bitmap initBitmap, nowBitmap, processBitmap;
    private Uri uri;
    /**
     * Position of the current step in both bitmaps and beautyParams; entry 0 is the unedited
     * image, and undo, redo and confirm move this value.
     */
    private int index;
    /**
     * Current selection. A value of 0 means nothing is chosen. The slider key uses subItemId if it
     * is positive, else itemId if positive, else tabType, and undo, redo and confirm all follow
     * that same order.
     */
    private int itemId = 0;
    private int subItemId = 0;
    private int tabType = 0;
    /**
     * Read from the extras and passed unchanged to every handleBitmap call.
     */
    private boolean isConvertRgb = false;
    /**
     * Kept the same length: the param at position i, applied on top of positions 0..i-1, is what
     * produced the bitmap at position i.
     */
    private LinkedList<Bitmap> bitmaps;
    private LinkedList<BeautyParam> beautyParams;
    private BeautyAdapter beautyAdapter, beautyItemAdapter;
    /**
     * Tab name, item name and optional sub-item name joined with dashes; it is sent as the param
     * of the confirm analytics event.
     */
    private String beautyName;
    private BeautifyController beautifyController;
    private QueenEngine queenEngine;
    /**
     * Null until the tab-data callback fires, so initPopAdapter must tolerate a null map.
     */
    private Map<Integer, TabInfo> beautyMap;

    /**
     * Loads the image, seeds the history with step 0, wires undo, redo, save, compare, cancel and
     * confirm, requests the tab data, and logs the screen visit. The menus are only built later,
     * when message 5 arrives.
     */
    @Override
    public void initView() {
        super.initView();
        bundle = getIntent().getExtras();
        index = 0;
        bitmaps = new LinkedList<>();
        beautyParams = new LinkedList<>();

        // The fixed beauty keys are set back to "0" before the engine is created, so values from a
        // previous screen do not carry over.
        initSetting();

        beautifyController = new BeautifyController();
        queenEngine = beautifyController.recreateQueenEngine(this);
        // The new engine is reset to default parameters before any step is applied.
        beautifyController.resetBeautyParameter(queenEngine);

        mBinding.ivBianjiPic.setImageBitmap(initBitmap);
        mBinding.ivBianjiPic.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        mBinding.ivBianjiBack.setOnClickListener(v -> finish());

        isConvertRgb = bundle.getBoolean("isConvertRgb");
        // An in-memory bitmap passed through the binder takes priority, so the image is decoded
        // from a URI only when no binder was supplied.
        BitmapBinder bitmapBinder = (BitmapBinder) bundle.getBinder("bitmap");
        if (bitmapBinder != null) {
            initBitmap = bitmapBinder.getBitmap();
            Log.i("ContentValues", "initView: " + initBitmap);
        }

        if (initBitmap == null) {
            uri = bundle.getParcelable("MY_URI_KEY");
            // When both URIs are present, nowUri overrides MY_URI_KEY.
            Uri nowUri = bundle.getParcelable("nowUri");
            if (nowUri != null) {
                uri = nowUri;
            }
            initBitmap = ImageUtils.rotateAndGetBitmap(this, uri, true);
        }
        mBinding.ivBianjiPic.setImageBitmap(initBitmap);

        // Seeds the history with one entry whose ids are all still 0 and whose value is 0, so both
        // lists start at size 1 with index 0. All three bitmap fields point at the same source
        // image.
        if (initBitmap != null) {
            bitmaps.add(initBitmap);
            BeautyParam beautyParam = new BeautyParam();
            beautyParam.setItemId(itemId);
            beautyParam.setSubItemId(subItemId);
            beautyParam.setTabType(tabType);
            beautyParam.setValue(0);
            beautyParams.add(beautyParam);
            processBitmap = nowBitmap = initBitmap;
        } else {
            // When decoding fails, the URI is shown as-is and both history lists stay empty.
            mBinding.ivBianjiPic.setImageURI(uri);
        }

        // Undo. With three steps at index 2, index becomes 1: the stored slider value of step 2 is
        // blanked, a new engine replays steps 0..1, and bitmaps[1] is shown from the list without
        // re-rendering.
        mBinding.ivBianjiRevoke.setOnClickListener(v -> {
            if (index > 0) {
                // Instead of reverting a single setting, the engine is released and recreated, and
                // the kept steps are applied again in order. Later values for the same item
                // therefore overwrite earlier ones just as they did originally.
                beautifyController.releaseEngine();
                queenEngine = beautifyController.recreateQueenEngine(this);
                --index;
                // Saved slider positions of the steps after the target are cleared, so item
                // selection does not read them back. The replay below writes the kept ones again.
                for (int i = index + 1; i < beautyParams.size(); i++) {
                    BeautyParam undoneParam = beautyParams.get(i);
                    if (undoneParam.getSubItemId() > 0) {
                        SettingUtil.putString("KEY_BEAUTIFY_EDIT_PROCESS" + undoneParam.getSubItemId(), "");
                    } else if (undoneParam.getItemId() > 0) {
                        SettingUtil.putString("KEY_BEAUTIFY_EDIT_PROCESS" + undoneParam.getItemId(), "");
                    } else {
                        SettingUtil.putString("KEY_BEAUTIFY_EDIT_PROCESS" + undoneParam.getTabType(), "");
                    }
                }
                // When index reaches 0 the replay is skipped, and the engine stays as it was just
                // recreated, since step 0 carries only zero values.
                if (index != 0) {
                    for (int i = 0; i < index + 1; i++) {
                        BeautyParam beautyParam = beautyParams.get(i);
                        resetBeautyParam(queenEngine, beautyParam.getTabType(), beautyParam.getItemId(), beautyParam.getValue(), beautyParam.getSubItemId());
                        if (beautyParam.getSubItemId() > 0) {
                            SettingUtil.putString("KEY_BEAUTIFY_EDIT_PROCESS" + beautyParam.getSubItemId(), "" + beautyParam.getValue());
                        } else if (beautyParam.getItemId() > 0) {
                            SettingUtil.putString("KEY_BEAUTIFY_EDIT_PROCESS" + beautyParam.getItemId(), "" + beautyParam.getValue());
                        } else {
                            SettingUtil.putString("KEY_BEAUTIFY_EDIT_PROCESS" + beautyParam.getTabType(), "" + beautyParam.getValue());
                        }
                    }
                }
                initBitmap = bitmaps.get(index);
                mBinding.ivBianjiPic.setImageBitmap(initBitmap);
                processBitmap = initBitmap;
                // After an undo a redo is always possible, so the redo icon is re-enabled; the
                // undo icon turns grey at step 0 or when pressed with nothing to undo.
                mBinding.ivBianjiAdvance.setImageResource(R.mipmap.ic_qianjin);
                if (index == 0) {
                    mBinding.ivBianjiRevoke.setImageResource(R.mipmap.ic_chexiao_hui);
                }
            } else {
                mBinding.ivBianjiRevoke.setImageResource(R.mipmap.ic_chexiao_hui);
            }
        });

        // Redo. With three steps at index 0, index becomes 1 and steps 0..1 are replayed onto a
        // fresh engine. Their slider values are written back to the settings so that reopening an
        // item shows the restored value.
        mBinding.ivBianjiAdvance.setOnClickListener(v -> {
            if (index < bitmaps.size() - 1) {
                initBitmap = bitmaps.get(++index);
                beautifyController.releaseEngine();
                queenEngine = beautifyController.recreateQueenEngine(this);
                for (int i = 0; i < index + 1; i++) {
                    BeautyParam beautyParam = beautyParams.get(i);
                    resetBeautyParam(queenEngine, beautyParam.getTabType(), beautyParam.getItemId(), beautyParam.getValue(), beautyParam.getSubItemId());
                    if (beautyParam.getSubItemId() > 0) {
                        SettingUtil.putString("KEY_BEAUTIFY_EDIT_PROCESS" + beautyParam.getSubItemId(), "" + beautyParam.getValue());
                    } else if (beautyParam.getItemId() > 0) {
                        SettingUtil.putString("KEY_BEAUTIFY_EDIT_PROCESS" + beautyParam.getItemId(), "" + beautyParam.getValue());
                    } else {
                        SettingUtil.putString("KEY_BEAUTIFY_EDIT_PROCESS" + beautyParam.getTabType(), "" + beautyParam.getValue());
                    }
                }
                processBitmap = initBitmap;
                mBinding.ivBianjiPic.setImageBitmap(initBitmap);
                mBinding.ivBianjiRevoke.setImageResource(R.mipmap.ic_chexiao);
                // Reaching the last entry greys the redo icon; undo is enabled because at least
                // one step now precedes the current one.
                if (index == bitmaps.size() - 1) {
                    mBinding.ivBianjiAdvance.setImageResource(R.mipmap.ic_qianjin_hui);
                }
            } else {
                mBinding.ivBianjiAdvance.setImageResource(R.mipmap.ic_qianjin_hui);
            }
        });

        // Save works on the committed initBitmap, not on an unconfirmed preview. The action log
        // below is sent without waiting for the watermark result.
        mBinding.tvBianjiSave.setOnClickListener(v -> {
            if (initBitmap != null) {
                ImageUtils.addWatermarkToV2Bitmap(this, initBitmap, "watermark_truing", new ImageUtils.WatermarkToBitmapV2Callback() {
                    @Override
                    public void watermarkToBitmap(Bitmap watermarkBitmap) {
                        // A null watermarked bitmap ends the save with a failure toast, and
                        // nothing is written.
                        if (watermarkBitmap == null) {
                            showToastCustom("图片保存失败");
                            return;
                        }
                        DownloadPhotoUtil.saveImage(EditActivity.this, watermarkBitmap);
                    }
                });
                // Logs the save action with the device identifiers kept in SettingUtil and the
                // EDIT_SAVE action code.
                HttpPost.userActionSave(new UserAction(
                        SettingUtil.getString("KEY_IMEI"),
                        SettingUtil.getString(null),
                        SettingUtil.getString("KEY_OAID"),
                        SettingUtil.getString("KEY_ANDID"),
                        SettingUtil.getString("KEY_GOID"),
                        SettingUtil.getString("KEY_ANDID"),
                        null,
                        UserActionEnum.EDIT_SAVE.getValue(),
                        null,
                        SettingUtil.getString("KEY_BRAND"),
                        SettingUtil.getString("KEY_MODEL"),
                        "安卓",
                        SettingUtil.getString("KEY_VERSION_NAME"),
                        SettingUtil.getString("KEY_USER_ID")));
            }
        });

        // Compare button. Pressing shows the untouched nowBitmap and releasing shows the current
        // preview. Returning true consumes the touch so the ACTION_UP event still reaches this
        // listener.
        mBinding.ivBianjiDuibi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (processBitmap != null) {
                        mBinding.ivBianjiPic.setImageBitmap(processBitmap);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mBinding.ivBianjiPic.setImageBitmap(nowBitmap);
                }
                return true;
            }
        });

        //初始化布局
        BeautyContextUtils.setCurAttachedViewContext(this);
        BeautyContextUtils.setAppContext(getApplicationContext());
        // The callback only stores the map and posts message 5, so the menus are built through the
        // handler on the thread that created the activity.
        BeautyContextUtils.getBeautyBeautyMapFromURL(this, new BeautyContextUtils.BeautyCallback() {
            @Override
            public void callback(Map<Integer, TabInfo> map) {
                beautyMap = map;
                handler.sendEmptyMessage(5);
            }
        });

        // Logs the visit to this screen with the TRUING_EDIT action code.
        HttpPost.userActionSave(new UserAction(
                SettingUtil.getString("KEY_IMEI"),
                SettingUtil.getString(null),
                SettingUtil.getString("KEY_OAID"),
                SettingUtil.getString("KEY_ANDID"),
                SettingUtil.getString("KEY_GOID"),
                SettingUtil.getString("KEY_ANDID"),
                null,
                UserActionEnum.TRUING_EDIT.getValue(),
                null,
                SettingUtil.getString("KEY_BRAND"),
                SettingUtil.getString("KEY_MODEL"),
                "安卓",
                SettingUtil.getString("KEY_VERSION_NAME"),
                SettingUtil.getString("KEY_USER_ID")));

        // Cancel. It drops the unconfirmed slider changes by rebuilding the engine from the
        // committed steps 0..index and re-rendering nowBitmap, so the engine again matches what
        // the history says.
        mBinding.ivBianjiGuanbi.setOnClickListener(v -> {
            mBinding.llBianjiSelectitem.setVisibility(View.INVISIBLE);
            mBinding.rlBeautyCategory.setVisibility(View.VISIBLE);
            mBinding.ivBianjiPic.setImageBitmap(initBitmap);
            processBitmap = initBitmap;
            if (!beautyParams.isEmpty()) {
                beautifyController.releaseEngine();
                queenEngine = beautifyController.recreateQueenEngine(this);
                for (int i = 0; i < index + 1; i++) {
                    BeautyParam beautyParam = beautyParams.get(i);
                    resetBeautyParam(queenEngine, beautyParam.getTabType(), beautyParam.getItemId(), beautyParam.getValue(), beautyParam.getSubItemId());
                }
                Bitmap resetBitmap = beautifyController.handleBitmap(queenEngine, nowBitmap, isConvertRgb);
                mBinding.ivBianjiPic.setImageBitmap(resetBitmap);
                processBitmap = resetBitmap;
            } else {
                processBitmap = initBitmap;
                mBinding.ivBianjiPic.setImageBitmap(initBitmap);
            }
        });

        // Confirm. It commits processBitmap as a new step at index+1, first pruning any redo
        // entries. With four entries at index 1, positions 3 and 2 are removed, the new step is
        // inserted at 2, and index becomes 2.
        mBinding.ivBianjiQueding.setOnClickListener(v -> {
            mBinding.llBianjiSelectitem.setVisibility(View.INVISIBLE);
            mBinding.rlBeautyCategory.setVisibility(View.VISIBLE);
            initBitmap = processBitmap;
            // At step 0 with existing history, the whole history collapses to a single base entry
            // holding nowBitmap with zero params, before the new step is added.
            if (EditActivity.this.index == 0 && bitmaps.size() > 1) {
                bitmaps.clear();
                bitmaps.add(nowBitmap);
                beautyParams.clear();
                BeautyParam beautyParam = new BeautyParam();
                beautyParam.setItemId(0);
                beautyParam.setSubItemId(0);
                beautyParam.setTabType(0);
                beautyParam.setValue(0);
                beautyParam.setOldValue(0);
                beautyParams.add(beautyParam);
                processBitmap = initBitmap;
            }
            // The entries after index are gathered from the end backwards and then removed from
            // both lists, keeping the two lists the same length.
            if (EditActivity.this.index > 0 && index != bitmaps.size() - 1) {
                LinkedList<Bitmap> removeAllBitmaps = new LinkedList<>();
                for (int i = bitmaps.size() - 1; i > index; i--) {
                    removeAllBitmaps.add(bitmaps.get(i));
                }
                bitmaps.removeAll(removeAllBitmaps);
                LinkedList<BeautyParam> removeAllBeautyParams = new LinkedList<>();
                for (int i = beautyParams.size() - 1; i > index; i--) {
                    removeAllBeautyParams.add(beautyParams.get(i));
                }
                beautyParams.removeAll(removeAllBeautyParams);
                mBinding.ivBianjiRevoke.setImageResource(R.mipmap.ic_chexiao);
                mBinding.ivBianjiAdvance.setImageResource(R.mipmap.ic_qianjin_hui);
            } else {
                mBinding.ivBianjiRevoke.setImageResource(R.mipmap.ic_chexiao);
                mBinding.ivBianjiAdvance.setImageResource(R.mipmap.ic_qianjin_hui);
            }
            bitmaps.add(EditActivity.this.index + 1, initBitmap);
            BeautyParam beautyParam = new BeautyParam();
            beautyParam.setItemId(itemId);
            beautyParam.setSubItemId(subItemId);
            beautyParam.setTabType(tabType);
            // The step records the slider position at the moment of confirming, and later replays
            // feed that value to the engine.
            beautyParam.setValue(mBinding.sbBianjiJindu.getProgress());

            // Stores the confirmed value under the key that item selection reads back, using the
            // same subItemId, itemId, tabType priority as undo and redo.
            if (subItemId > 0) {
                SettingUtil.putString("KEY_BEAUTIFY_EDIT_PROCESS" + subItemId, "" + mBinding.sbBianjiJindu.getProgress());
                String itemProgressStr = SettingUtil.getString("KEY_BEAUTIFY_EDIT_PROCESS" + subItemId);
                if (TextUtils.isEmpty(itemProgressStr)) {
                    beautyParam.setOldValue(0);
                } else {
                    beautyParam.setOldValue(Integer.parseInt(itemProgressStr));
                }
            } else if (itemId > 0) {
                SettingUtil.putString("KEY_BEAUTIFY_EDIT_PROCESS" + itemId, "" + mBinding.sbBianjiJindu.getProgress());
            } else {
                SettingUtil.putString("KEY_BEAUTIFY_EDIT_PROCESS" + tabType, "" + mBinding.sbBianjiJindu.getProgress());
            }

            beautyParams.add(EditActivity.this.index + 1, beautyParam);
            // index now points at the step just inserted, which is the last entry after the
            // pruning above.
            EditActivity.this.index++;
            if (subItemId > 0) {
                SettingUtil.putString("KEY_BEAUTIFY_EDIT_PROCESS" + subItemId, "" + mBinding.sbBianjiJindu.getProgress());
            } else if (itemId > 0) {
                SettingUtil.putString("KEY_BEAUTIFY_EDIT_PROCESS" + itemId, "" + mBinding.sbBianjiJindu.getProgress());
            } else {
                SettingUtil.putString("KEY_BEAUTIFY_EDIT_PROCESS" + tabType, "" + mBinding.sbBianjiJindu.getProgress());
            }
            // Analytics event recording a manual SDK edit, with beautyName naming the tab and item
            // that were applied.
            Map<String, Object> map = new HashMap<>();
            map.put("module_type", "手动编辑");
            map.put("action_type", "SDK处理");
            map.put("param", beautyName);
            MobclickAgent.onEventObject(EditActivity.this, "photo_edit", map);
            // Logs the confirmed edit with the EDIT_BEAUTY action code.
            HttpPost.userActionSave(new UserAction(
                    SettingUtil.getString("KEY_IMEI"),
                    SettingUtil.getString(null),
                    SettingUtil.getString("KEY_OAID"),
                    SettingUtil.getString("KEY_ANDID"),
                    SettingUtil.getString("KEY_GOID"),
                    SettingUtil.getString("KEY_ANDID"),
                    null,
                    UserActionEnum.EDIT_BEAUTY.getValue(),
                    "手动编辑",
                    SettingUtil.getString("KEY_BRAND"),
                    SettingUtil.getString("KEY_MODEL"),
                    "安卓",
                    SettingUtil.getString("KEY_VERSION_NAME"),
                    SettingUtil.getString("KEY_USER_ID")));
        });
    }

    /**
     * Shows the slider number, passes the value to the controller update that matches the tab
     * code, then renders nowBitmap with the whole engine state into processBitmap. For the 22000
     * tab progressNum is ignored, and unknown codes render with no parameter change.
     */
    public void updateBeautyParam(QueenEngine qEng, int tabType, final int itemId, int progressNum, int subItemId, boolean needGlGet, boolean isConvertRgb) {
        mBinding.tvBianjiSbnum.setText("" + progressNum);

        switch (tabType) {
            case 11000:
                beautifyController.updateBeautyParameter(qEng, itemId, progressNum, subItemId);
                break;
            case 14000:
                beautifyController.updateFilterParameter(qEng, itemId, progressNum);
                break;
            case 12000:
                beautifyController.updateBeautyBodyParameter(qEng, itemId, progressNum);
                break;
            case 22000:
                beautifyController.updateHairParameter(qEng, itemId);
                break;
            case 13000:
                beautifyController.updateMakeupParameter(qEng, itemId, progressNum, subItemId);
                break;
            default:
        }
        Bitmap resetBitmap = beautifyController.handleBitmap(qEng, nowBitmap, isConvertRgb);
        mBinding.ivBianjiPic.setImageBitmap(resetBitmap);
        processBitmap = resetBitmap;
    }

    /**
     * The same dispatch as updateBeautyParam, but with no render and no label update, so the
     * replay loops can apply many steps cheaply. Undo and redo then show stored bitmaps, and
     * cancel renders once at the end.
     */
    public void resetBeautyParam(QueenEngine qEng, int tabType, final int itemId, int progressNum, int subItemId) {
        switch (tabType) {
            case 11000:
                beautifyController.updateBeautyParameter(qEng, itemId, progressNum, subItemId);
                break;
            case 14000:
                beautifyController.updateFilterParameter(qEng, itemId, progressNum);
                break;
            case 12000:
                beautifyController.updateBeautyBodyParameter(qEng, itemId, progressNum);
                break;
            case 22000:
                beautifyController.updateHairParameter(qEng, itemId);
                break;
            case 13000:
                beautifyController.updateMakeupParameter(qEng, itemId, progressNum, subItemId);
                break;
            default:
        }

    }

    /**
     * Builds the horizontal item list for one tab and wires the slider. Selecting an item sets
     * itemId and clears subItemId, shows a panel and posts message 1 to render. Items with
     * sub-items swap in a second list whose clicks set subItemId instead.
     */
    public void initPopAdapter(Map<Integer, TabInfo> beautyMap, final int tabType) {
        this.tabType = tabType;
        mBinding.llBeautyReturn.setVisibility(View.GONE);
        mBinding.vBeautyLine.setVisibility(View.GONE);

        mBinding.llBianjiSelectitem.setVisibility(View.INVISIBLE);
        mBinding.rlBeautyCategory.setVisibility(View.VISIBLE);

        // Returns early, leaving the list empty, when the tab data has not arrived or has no entry
        // for this code.
        if (beautyMap == null || beautyMap.get(tabType) == null) {
            return;
        }

        List<TabItemInfo> tabInfoList = beautyMap.get(tabType).tabItemInfoList;
        String finalTabName;
        switch (tabType) {
            // The default case shares the 11000 branch, so an unknown code still gets a tab name.
            default:
            case 11000:
                finalTabName = "美颜";
                break;
            case 14000:
                finalTabName = "滤镜";
                break;
            case 12000:
                finalTabName = "美型";
                break;
            case 13000:
                finalTabName = "美妆";
                break;
            case 22000:
                finalTabName = "美发";
                break;
        }

        mBinding.rclBeautify.setVisibility(View.VISIBLE);
        beautyAdapter = new BeautyAdapter(this, tabInfoList, new OnBeautyItemClickListener() {
            @Override
            public void onItemClickListener(View view, TabItemInfo tabItemInfo, int subPosition) {
                EditActivity.this.itemId = tabItemInfo.itemId;
                EditActivity.this.subItemId = 0;
                beautyName = finalTabName + "-" + tabItemInfo.itemNameCn;
                if (tabItemInfo.showProcess) {
                    mBinding.llBianjiSelectitem.setVisibility(View.VISIBLE);
                    mBinding.rlSeekbar.setVisibility(View.VISIBLE);
                    mBinding.rlBeautyCategory.setVisibility(View.GONE);
                    // The slider range comes from the item. setMin exists only from API 26 on, so
                    // on older devices the minimum stays at 0.
                    mBinding.sbBianjiJindu.setMax(tabItemInfo.progressMax);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mBinding.sbBianjiJindu.setMin(tabItemInfo.progressMin);
                    }
                    // The 14000 tab starts at 80 and the others at 0. A value stored earlier under
                    // this item's id then overrides either start.
                    if (tabType == 14000) {
                        mBinding.sbBianjiJindu.setProgress(80);
                    } else {
                        mBinding.sbBianjiJindu.setProgress(0);
                    }
                    String itemProgressStr = SettingUtil.getString("KEY_BEAUTIFY_EDIT_PROCESS" + tabItemInfo.itemId);
                    if (!TextUtils.isEmpty(itemProgressStr)) {
                        mBinding.sbBianjiJindu.setProgress(Integer.parseInt(itemProgressStr));
                    }
                    mBinding.tvBianjiSelectName.setText(tabItemInfo.itemNameCn);
                    // setProgress only fires the change listener when the value actually changes,
                    // so message 1 is also sent directly to make sure a render happens.
                    handler.sendEmptyMessage(1);
                } else if (tabType == 22000) {
                    handler.sendEmptyMessage(1);
                    if (tabItemInfo.itemId != 2200) {
                        mBinding.llBianjiSelectitem.setVisibility(View.VISIBLE);
                        mBinding.rlBeautyCategory.setVisibility(View.GONE);
                        mBinding.rlSeekbar.setVisibility(View.GONE);
                        mBinding.tvBianjiSelectName.setText(tabItemInfo.itemNameCn);
                    }
                } else {
                    // Items without a slider render only when the id is 1400; the others just
                    // return to the category bar.
                    if (tabItemInfo.itemId == 1400) {
                        handler.sendEmptyMessage(1);
                    }
                    mBinding.llBianjiSelectitem.setVisibility(View.INVISIBLE);
                    mBinding.rlBeautyCategory.setVisibility(View.VISIBLE);
                }
                // The clicked entry is flagged, and the adapter is given its position to refresh
                // the list.
                tabInfoList.get(subPosition).isSelected = true;
                beautyAdapter.notifyData(tabInfoList, subPosition);
                if (tabItemInfo.subItemInfosList != null && !tabItemInfo.subItemInfosList.isEmpty()) {
                    beautyItemAdapter = new BeautyAdapter(EditActivity.this, tabItemInfo.subItemInfosList, new OnBeautyItemClickListener() {
                        @Override
                        public void onItemClickListener(View view, TabItemInfo tabItemInfo1, int subPosition) {
                            // itemId keeps the parent item, and subItemId marks the chosen
                            // sub-item. Because subItemId is positive here, the slider value is
                            // stored under the sub-item's id.
                            EditActivity.this.subItemId = tabItemInfo1.itemId;
                            beautyName = finalTabName + "-" + tabItemInfo.itemNameCn + "-" + tabItemInfo1.itemNameCn;
                            if (tabItemInfo1.showProcess) {
                                mBinding.llBianjiSelectitem.setVisibility(View.VISIBLE);
                                mBinding.rlBeautyCategory.setVisibility(View.GONE);
                                mBinding.rlSeekbar.setVisibility(View.VISIBLE);
                                mBinding.sbBianjiJindu.setMax(tabItemInfo1.progressMax);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    mBinding.sbBianjiJindu.setMin(tabItemInfo1.progressMin);
                                }
                                mBinding.sbBianjiJindu.setProgress(0);

                                String itemProgressStr = SettingUtil.getString("KEY_BEAUTIFY_EDIT_PROCESS" + tabItemInfo1.itemId);
                                if (!TextUtils.isEmpty(itemProgressStr)) {
                                    mBinding.sbBianjiJindu.setProgress(Integer.parseInt(itemProgressStr));
                                }
                                mBinding.tvBianjiSelectName.setText(tabItemInfo1.itemNameCn);
                                handler.sendEmptyMessage(1);
                            } else {
                                // Of the sub-items without a slider, only these ids trigger a
                                // render.
                                if (tabItemInfo1.itemId == 13010
                                        || tabItemInfo1.itemId == 13030
                                        || tabItemInfo1.itemId == 13040
                                        || tabItemInfo1.itemId == 13060
                                        || tabItemInfo1.itemId == 13070
                                        || tabItemInfo1.itemId == 13080) {
                                    handler.sendEmptyMessage(1);
                                }
                                mBinding.llBianjiSelectitem.setVisibility(View.INVISIBLE);
                                mBinding.rlBeautyCategory.setVisibility(View.VISIBLE);
                            }
                            tabItemInfo.subItemInfosList.get(subPosition).isSelected = true;
                            beautyItemAdapter.notifyData(tabItemInfo.subItemInfosList, subPosition);
                        }
                    });
                    mBinding.rclBeautify.setVisibility(View.GONE);
                    mBinding.llBeautyReturn.setVisibility(View.VISIBLE);
                    mBinding.vBeautyLine.setVisibility(View.VISIBLE);
                    LinearLayoutManager layoutManager1 = new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    mBinding.rclBeautifyItem.setVisibility(View.VISIBLE);
                    mBinding.rclBeautifyItem.setLayoutManager(layoutManager1);
                    mBinding.rclBeautifyItem.setAdapter(beautyItemAdapter);
                    // The return row restores the top-level item list and hides the sub-item list,
                    // the slider panel and the divider line.
                    mBinding.llBeautyReturn.setOnClickListener(v -> {
                        mBinding.rclBeautify.setVisibility(View.VISIBLE);
                        mBinding.rclBeautifyItem.setVisibility(View.GONE);
                        mBinding.llBeautyReturn.setVisibility(View.GONE);
                        mBinding.vBeautyLine.setVisibility(View.GONE);
                        mBinding.llBianjiSelectitem.setVisibility(View.INVISIBLE);
                        mBinding.rlBeautyCategory.setVisibility(View.VISIBLE);
                    });
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false);
        mBinding.rclBeautify.setLayoutManager(layoutManager);
        mBinding.rclBeautify.setAdapter(beautyAdapter);

        // Every progress change posts message 1, and the engine update and render then run inside
        // the handler.
        mBinding.sbBianjiJindu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Message 1 renders the current selection at the slider's progress. Message 5 runs once the
     * tab data arrives: it opens the last tab stored under KEY_BEAUTIFY_EDIT_ITEM_TYPE, or 11000
     * if none, and wires the five tab buttons.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    updateBeautyParam(queenEngine, tabType, itemId, mBinding.sbBianjiJindu.getProgress(), subItemId, true, isConvertRgb);
                    break;
                case 5:
                    // Highlights the first tab, then the switch moves the highlight to the stored
                    // tab. A stored code not among the five cases keeps the first tab highlighted.
                    resetPopupTextColor(0);
                    String firstItemType = SettingUtil.getString("KEY_BEAUTIFY_EDIT_ITEM_TYPE");
                    if (TextUtils.isEmpty(firstItemType)) {
                        firstItemType = "11000";
                    }
                    switch (firstItemType) {
                        case "11000":
                            resetPopupTextColor(0);
                            break;
                        case "14000":
                            resetPopupTextColor(1);
                            break;
                        case "12000":
                            resetPopupTextColor(2);
                            break;
                        case "13000":
                            resetPopupTextColor(3);
                            break;
                        case "22000":
                            resetPopupTextColor(4);
                            break;
                    }
                    // The stored string is only ever written by the tab listeners below as one of
                    // the five codes, so it parses as an int.
                    initPopAdapter(beautyMap, Integer.parseInt(firstItemType));
                    // Each tab button highlights itself, stores its code so the next visit reopens
                    // it, and rebuilds the item list.
                    mBinding.llBeautyFace.setOnClickListener(v -> {
                        resetPopupTextColor(0);
                        SettingUtil.putString("KEY_BEAUTIFY_EDIT_ITEM_TYPE", "11000");
                        initPopAdapter(beautyMap, 11000);
                    });
                    mBinding.llBeautyFilter.setOnClickListener(v -> {
                        resetPopupTextColor(1);
                        SettingUtil.putString("KEY_BEAUTIFY_EDIT_ITEM_TYPE", "14000");
                        initPopAdapter(beautyMap, 14000);
                    });
                    mBinding.llBeautyBody.setOnClickListener(v -> {
                        resetPopupTextColor(2);
                        SettingUtil.putString("KEY_BEAUTIFY_EDIT_ITEM_TYPE", "12000");
                        initPopAdapter(beautyMap, 12000);
                    });
                    mBinding.llBeautyMakeup.setOnClickListener(v -> {
                        resetPopupTextColor(3);
                        SettingUtil.putString("KEY_BEAUTIFY_EDIT_ITEM_TYPE", "13000");
                        initPopAdapter(beautyMap, 13000);
                    });
                    mBinding.llBeautyHair.setOnClickListener(v -> {
                        resetPopupTextColor(4);
                        SettingUtil.putString("KEY_BEAUTIFY_EDIT_ITEM_TYPE", "22000");
                        initPopAdapter(beautyMap, 22000);
                    });
            }
            return false;
        }
    });

    /**
     * 重置pop代表item文字颜色
     */
    private void resetPopupTextColor(int type) {
        switch (type) {
            case 0:
                mBinding.tvBeautifyFace.setTextColor(Color.parseColor("#00BCDF"));
                mBinding.tvBeautifyFaceLine.setBackgroundResource(R.color.blue_light);
                mBinding.tvBeautifyFilter.setTextColor(Color.parseColor("#FF000000"));
                mBinding.tvBeautifyFilterLine.setBackgroundResource(R.color.black);
                mBinding.tvBeautifyBody.setTextColor(Color.parseColor("#FF000000"));
                mBinding.tvBeautifyBodyLine.setBackgroundResource(R.color.black);
                mBinding.tvBeautifyMakeup.setTextColor(Color.parseColor("#FF000000"));
                mBinding.tvBeautifyMakeupLine.setBackgroundResource(R.color.black);
                mBinding.tvBeautifyHair.setTextColor(Color.parseColor("#FF000000"));
                mBinding.tvBeautifyHairLine.setBackgroundResource(R.color.black);
                break;
            case 1:
                mBinding.tvBeautifyFace.setTextColor(Color.parseColor("#FF000000"));
                mBinding.tvBeautifyFaceLine.setBackgroundResource(R.color.black);
                mBinding.tvBeautifyFilter.setTextColor(Color.parseColor("#00BCDF"));
                mBinding.tvBeautifyFilterLine.setBackgroundResource(R.color.blue_light);
                mBinding.tvBeautifyBody.setTextColor(Color.parseColor("#FF000000"));
                mBinding.tvBeautifyBodyLine.setBackgroundResource(R.color.black);
                mBinding.tvBeautifyMakeup.setTextColor(Color.parseColor("#FF000000"));
                mBinding.tvBeautifyMakeupLine.setBackgroundResource(R.color.black);
                mBinding.tvBeautifyHair.setTextColor(Color.parseColor("#FF000000"));
                mBinding.tvBeautifyHairLine.setBackgroundResource(R.color.black);
                break;
            case 2:
                mBinding.tvBeautifyFace.setTextColor(Color.parseColor("#FF000000"));
                mBinding.tvBeautifyFaceLine.setBackgroundResource(R.color.black);
                mBinding.tvBeautifyFilter.setTextColor(Color.parseColor("#FF000000"));
                mBinding.tvBeautifyFilterLine.setBackgroundResource(R.color.black);
                mBinding.tvBeautifyBody.setTextColor(Color.parseColor("#00BCDF"));
                mBinding.tvBeautifyBodyLine.setBackgroundResource(R.color.blue_light);
                mBinding.tvBeautifyMakeup.setTextColor(Color.parseColor("#FF000000"));
                mBinding.tvBeautifyMakeupLine.setBackgroundResource(R.color.black);
                mBinding.tvBeautifyHair.setTextColor(Color.parseColor("#FF000000"));
                mBinding.tvBeautifyHairLine.setBackgroundResource(R.color.black);
                break;
            case 3:
                mBinding.tvBeautifyFace.setTextColor(Color.parseColor("#FF000000"));
                mBinding.tvBeautifyFaceLine.setBackgroundResource(R.color.black);
                mBinding.tvBeautifyFilter.setTextColor(Color.parseColor("#FF000000"));
                mBinding.tvBeautifyFilterLine.setBackgroundResource(R.color.black);
                mBinding.tvBeautifyBody.setTextColor(Color.parseColor("#FF000000"));
                mBinding.tvBeautifyBodyLine.setBackgroundResource(R.color.black);
                mBinding.tvBeautifyMakeup.setTextColor(Color.parseColor("#00BCDF"));
                mBinding.tvBeautifyMakeupLine.setBackgroundResource(R.color.blue_light);
                mBinding.tvBeautifyHair.setTextColor(Color.parseColor("#FF000000"));
                mBinding.tvBeautifyHairLine.setBackgroundResource(R.color.black);
                break;
            case 4:
                mBinding.tvBeautifyFace.setTextColor(Color.parseColor("#FF000000"));
                mBinding.tvBeautifyFaceLine.setBackgroundResource(R.color.black);
                mBinding.tvBeautifyFilter.setTextColor(Color.parseColor("#FF000000"));
                mBinding.tvBeautifyFilterLine.setBackgroundResource(R.color.black);
                mBinding.tvBeautifyBody.setTextColor(Color.parseColor("#FF000000"));
                mBinding.tvBeautifyBodyLine.setBackgroundResource(R.color.black);
                mBinding.tvBeautifyMakeup.setTextColor(Color.parseColor("#FF000000"));
                mBinding.tvBeautifyMakeupLine.setBackgroundResource(R.color.black);
                mBinding.tvBeautifyHair.setTextColor(Color.parseColor("#00BCDF"));
                mBinding.tvBeautifyHairLine.setBackgroundResource(R.color.blue_light);
                break;
            default:
        }
    }

    /**
     * 初始化设置
     */
    public void initSetting() {
        SettingUtil.putString("KEY_BEAUTIFY_WHITE", "0");
        SettingUtil.putString("KEY_BEAUTIFY_BUFFING", "0");
        SettingUtil.putString("KEY_BEAUTIFY_FILTER", "0");
        SettingUtil.putString("KEY_BEAUTIFY_THIN_FACE", "0");
        SettingUtil.putString("KEY_BEAUTIFY_WHITE_TEETH", "0");
        SettingUtil.putString("KEY_BEAUTIFY_WRINKLE", "0");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Starts Umeng page tracking for this screen; onPause ends it, so the two calls always come in
     * pairs.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(UmengEventEnum.EDIT_ACTIVITY.getValue());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UmengEventEnum.EDIT_ACTIVITY.getValue());
    }

    /**
     * Pending messages are removed before the engine is released, so no queued render runs against
     * a released engine.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (beautifyController != null) {
            beautifyController.releaseEngine();
        }
        super.onDestroy();
    }

    /**
     * The layout inflated into mBinding by the base activity.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_bianji;
    }
}
