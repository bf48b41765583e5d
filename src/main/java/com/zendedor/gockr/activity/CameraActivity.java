/*
 * Runs a camera screen: it builds a preview surface sized to the chosen aspect ratio, lets the
 * user tune beauty and filter settings in two popups, and takes photos by shutter, screen tap or
 * countdown. Capture results come back to the shared Handler as messages, which crop the cached
 * frame and then either show it with a save bar or hand it to QuWeiNewActivity when a module id
 * was passed in. Most settings persist as strings through SettingUtil. The tab map loads
 * asynchronously and must arrive (message 5) before the popups can list items. The fields bitmap,
 * xOffset and yOffset carry the latest shot between the Handler, the save-bar buttons and the
 * lifecycle callbacks.
 */
package com.zendedor.gockr.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zendedor.gockr.R;
import com.zendedor.gockr.adapter.BeautyAdapter;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.UserAction;
import com.zendedor.gockr.bean.param.BitmapBinder;
import com.zendedor.gockr.camera.SimpleCameraRenderer;
import com.zendedor.gockr.camera.menu.model.bean.TabInfo;
import com.zendedor.gockr.camera.menu.model.bean.TabItemInfo;
import com.zendedor.gockr.camera.menu.utils.BeautyContextUtils;
import com.zendedor.gockr.camera.param.QueenParamFactory;
import com.zendedor.gockr.camera.param.QueenParamHolder;
import com.zendedor.gockr.camera.param.QueenRuntime;
import com.zendedor.gockr.camera.renderer.CameraV6AIOOesTextureRenderer;
import com.zendedor.gockr.camera.utils.FpsHelper;
import com.zendedor.gockr.camera.utils.PermissionUtils;
import com.zendedor.gockr.camera.utils.QueenCameraHelper;
import com.zendedor.gockr.click.OnBeautyItemClickListener;
import com.zendedor.gockr.databinding.ActivityCameraBinding;
import com.zendedor.gockr.dialog.BeautyResetDialog;
import com.zendedor.gockr.dialog.PermissionDialog;
import com.zendedor.gockr.enums.UmengEventEnum;
import com.zendedor.gockr.enums.UserActionEnum;
import com.zendedor.gockr.popwindow.ShareUtils;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.BitmapCacheUtil;
import com.zendedor.gockr.utils.ImageUtils;
import com.zendedor.gockr.utils.NetworkUtil;
import com.zendedor.gockr.utils.ScreenUtil;
import com.zendedor.gockr.utils.SettingUtil;
import com.zendedor.gockr.view.MainViewSurfacePanel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mBinding comes from BaseActivity and is used by every method here; the View.OnClickListener
 * contract is met by an empty onClick, while all real click handling goes through listeners
 * registered in initClick, initTopBarItem and the popup setup methods.
 */
public class CameraActivity extends BaseActivity<ActivityCameraBinding> implements View.OnClickListener {


    /**
     * Set in onDestroy; onPause and onResume check it first so they never pause or resume the
     * panel and camera helper after teardown has begun.
     */
    private boolean isDestroyed = false;
    /**
     * Replaced on every changeResolution call, so switchCamera and the onPause, onResume and
     * onDestroy calls always reach the panel built for the current aspect ratio.
     */
    private MainViewSurfacePanel mMainSurfacePanel;
    /**
     * Points at the OES texture renderer created together with the current panel; takePhoto, zoom
     * and exposure all read and write its Camera.Parameters, so it is null until setResolution has
     * run changeResolution once.
     */
    private SimpleCameraRenderer renderer;
    /**
     * Surface size handed to the panel; the 1440 by 1920 defaults only hold until changeResolution
     * overwrites both fields, after which switchCamera and onResume reuse the stored pair.
     */
    private int screedWidth = 1440;
    private int screenHeight = 1920;
    private PermissionDialog permissionDialog;
    /**
     * Kept so changeResolution can remove the previous surface view from the container before
     * adding the newly created one.
     */
    private View mainSurfaceView = null;
    private PopupWindow beautifyPopupWindow;
    private PopupWindow filterPopupWindow;
    /**
     * Latest captured frame. Messages 1 and 7 set it from the bitmap cache, the save button may
     * replace it with the preview drawable, and back, save-back and the edit buttons clear it;
     * while it is non-null in plain mode, onPause and onResume keep the save bar showing.
     */
    private Bitmap bitmap;
    private Parcelable state;
    /**
     * Name, id and section id come from the launching intent in initMainView and are forwarded
     * unchanged when a shot is handed to QuWeiNewActivity.
     */
    private String moduleName;//模块名称
    private Long moduleId;//模块id
    private Long moduleSectionId;//模块小节id
    private BeautyResetDialog dialog;
    /**
     * Holds "first", "second" or "third"; message 5 restores it from KEY_BEAUTIFY_TAG and the
     * reset dialog receives it before showing.
     */
    private String beautyTag;//标签
    private String beautyTagCn;//标签中文
    /**
     * Gates tap-to-focus at the end of a gesture. A long press, a pinch or a touch that only
     * closed a popup or the top bar clears it, and every ACTION_UP sets it back to true for the
     * next gesture.
     */
    private boolean isInit = true;
    /**
     * Gates touch capture at the end of a gesture. A pinch or a touch that merely closed a popup
     * or the top bar clears it, so that gesture never fires a shot; ACTION_UP then restores it.
     */
    private boolean isCapture = true;

    /**
     * beautyAdapter lists the items of the tab currently open and is rebuilt on each
     * initPopAdapter call; beautyItemAdapter lists the sub items of the last tapped item. Message
     * 6 refreshes whichever exists.
     */
    private BeautyAdapter beautyAdapter;
    private BeautyAdapter beautyItemAdapter;
    /**
     * Finger spacing measured at the previous pinch step; each two-finger move compares the new
     * spacing against it to choose the zoom direction, then stores the new spacing.
     */
    private float oldDistance = 0;
    /**
     * Last exposure compensation picked on either exposure bar; initFocusAndExposure reapplies it
     * each time the focus ring is shown again.
     */
    private int focusProcess = 0;
    /**
     * Rebuilt by initTimer for every delayed shot; back, onPause and onDestroy cancel it and
     * re-enable the controls it disabled.
     */
    private CountDownTimer countDownTimer;
    /**
     * Both values arrive in arg1 and arg2 of messages 1 and 7 and are always passed negated to
     * cropBitmapByOffset.
     */
    private int xOffset, yOffset;//裁剪位移像素
    /**
     * Tab type mapped to its TabInfo, filled by the BeautyContextUtils callback. Key 14000 is the
     * filter tab: messages 5 and 6 and the preset buttons mark its selected item from the stored
     * filter id.
     */
    private Map<Integer, TabInfo> beautyMap;

    /**
     * Built with the no-Looper constructor while the activity is being created, so it binds to the
     * main thread; capture messages from the renderer and the delayed cameraFocusDismiss posts
     * therefore run on the UI thread and may touch views.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Message codes handled here: 1 and 7 carry crop offsets and read the frame from the
            // bitmap cache, 3 saves the current bitmap with a watermark, 5 applies the stored
            // preset once the tab map has loaded, and 6 refreshes both popups after a reset.
            switch (msg.what) {
                //拍照后显示预览或进入模块
                case 1:
                    // The offsets are stored in fields because the save-bar buttons reuse them
                    // later, after this message has been handled.
                    xOffset = msg.arg1;
                    yOffset = msg.arg2;
                    // The frame is read from the shared cache under KEY_AUTO_SAVE_BITMAP, so this
                    // message is only useful once the capture code has stored the frame under that
                    // key.
                    bitmap = BitmapCacheUtil.getInstance().getBitmapFromMemCache("KEY_AUTO_SAVE_BITMAP");
                    //剪切1:1
                    if (SettingUtil.getString("KEY_RESOLUTION").equals("1:1")) {
                        // For 1:1 the frame is converted to vertical, cropped by its height
                        // surplus and converted back. For example, a 1080 by 1440 frame gives an
                        // offset of 360, passed to cropBitmapByOffset as the vertical offset; the
                        // square view in setResolution still sits on a 3:4 surface, which is why
                        // this crop is needed.
                        bitmap = ImageUtils.covertVerticalBitmap(bitmap);
                        int offset = bitmap.getHeight() - bitmap.getWidth();
                        bitmap = ImageUtils.cropBitmapByOffset(bitmap, 0, offset);
                        bitmap = ImageUtils.covertVerticalBitmap(bitmap);
                    }
                    // moduleId is 0 in plain mode because initMainView reads it with a default of
                    // 0. The frame is then shown in the still ImageView over the live surface, and
                    // the caller has already swapped in the save bar.
                    if (moduleId == null || moduleId == 0) {
                        mBinding.ivSurfaceView.setVisibility(View.VISIBLE);
                        mBinding.ivSurfaceView.setImageBitmap(bitmap);
                    } else {
                        // Plain mode skips this FULL-screen crop when previewing; message 3 and
                        // the edit buttons apply it later, while module mode applies it now
                        // because the frame leaves this screen. The pair of crops with the negated
                        // offsets is run once before and once after reverseBitmap, and a second
                        // reverseBitmap with the same flag ends the sequence.
                        if (SettingUtil.getString("KEY_RESOLUTION").equals("FULL")) {
                            bitmap = ImageUtils.cropBitmapByOffset(bitmap, -xOffset, -yOffset);
                            bitmap = ImageUtils.reverseBitmap(bitmap, true);
                            bitmap = ImageUtils.cropBitmapByOffset(bitmap, -xOffset, -yOffset);
                            bitmap = ImageUtils.reverseBitmap(bitmap, true);
                        }
                        // In module mode the shot goes straight to the module screen and this
                        // activity finishes, so no save bar is ever shown for it.
                        Intent intentModule = new Intent(CameraActivity.this, QuWeiNewActivity.class);
                        intentModule.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intentModule.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle bundle = new Bundle();
                        // The frame travels inside a BitmapBinder put with putBinder, not as a
                        // Bitmap extra in the intent.
                        bundle.putBinder("bitmap", new BitmapBinder(bitmap));
                        intentModule.putExtras(bundle);
                        intentModule.putExtra("moduleId", moduleId);
                        intentModule.putExtra("moduleName", moduleName);
                        intentModule.putExtra("moduleSectionId", moduleSectionId);
                        // showToast and times are copied from this activity's own intent, with
                        // false and 0 when absent, so the module screen sees what the caller
                        // passed in.
                        intentModule.putExtra("showToast", getIntent().getBooleanExtra("showToast", false));
                        intentModule.putExtra("times", getIntent().getIntExtra("times", 0));
                        startActivity(intentModule);
                        finish();
                    }
                    break;
                //保存
                case 3:
                    // Message 3 is sent by the save button after bitmap has been taken from the
                    // preview drawable; the FULL crop deferred by message 1 happens here, just
                    // before the watermark step.
                    if (SettingUtil.getString("KEY_RESOLUTION").equals("FULL")) {
                        bitmap = ImageUtils.cropBitmapByOffset(bitmap, -xOffset, -yOffset);
                        bitmap = ImageUtils.reverseBitmap(bitmap, true);
                        bitmap = ImageUtils.cropBitmapByOffset(bitmap, -xOffset, -yOffset);
                        bitmap = ImageUtils.reverseBitmap(bitmap, true);
                    }
                    // Watermarking and saving report back through the callback with the saved
                    // path; the toast and the release of the bitmap wait for that callback.
                    ImageUtils.addWatermarkToBitmap(CameraActivity.this,
                            bitmap,
                            "watermark_camera",
                            new ImageUtils.WatermarkToBitmapCallback() {
                                @Override
                                public void watermarkToBitmap(String externalPath) {
                                    // An empty path leaves bitmap untouched and shows nothing, so
                                    // the shot is only recycled and cleared when a save location
                                    // came back.
                                    if (!TextUtils.isEmpty(externalPath)) {
                                        showToastCustom("照片已保存至：" + externalPath);
                                        bitmap.recycle();
                                        bitmap = null;
                                    }
                                }
                            }
                    );
                    break;
                //初始化美颜
                case 5:
                    // An empty KEY_BEAUTIFY_TAG means no preset has been chosen yet: the tag
                    // defaults to "first", its label comes from the first button (or a built-in
                    // default when that is blank), and isFirst is passed to getQueenParamById.
                    // Otherwise the stored tag is reused with isFirst false.
                    String beautifyTag = SettingUtil.getString("KEY_BEAUTIFY_TAG");
                    boolean isFirst;
                    if (TextUtils.isEmpty(beautifyTag)) {
                        beautyTag = "first";

                        if (TextUtils.isEmpty(mBinding.tvBeautyFirst.getText())) {
                            beautyTagCn = "经典";
                        } else {
                            beautyTagCn = mBinding.tvBeautyFirst.getText().toString();
                        }
                        isFirst = true;
                    } else {
                        isFirst = false;
                        beautyTag = beautifyTag;
                    }

                    // The filter-tab list is read here and captured by the three preset listeners
                    // below, so those listeners keep editing this same list object after message 5
                    // returns.
                    List<TabItemInfo> tabItemInfoList = beautyMap.get(14000).tabItemInfoList;
                    //滤镜美颜恢复原来选择美颜
                    String editLutPosition = SettingUtil.getString("KEY_BEAUTIFY_EDIT_LUT_POSITION");
                    // Each case highlights its own button, installs that preset's parameters and
                    // re-marks the filter list so that only the item whose itemId equals the
                    // stored filter id is selected; with no stored id every item is cleared. For
                    // example, a stored "42" selects just the item with itemId 42. The tag is then
                    // persisted.
                    switch (beautyTag) {
                        case "first":
                            mBinding.tvBeautyFirst.setBackgroundResource(R.drawable.whiteshap);
                            mBinding.tvBeautySecond.setBackgroundResource(R.drawable.grey_shap);
                            mBinding.tvBeautyThird.setBackgroundResource(R.drawable.grey_shap);
                            // Preset ids 7, 5 and 6 go with the first, second and third buttons
                            // respectively.
                            QueenParamHolder.setQueenParam(QueenParamFactory.getQueenParamById(7, isFirst));
                            for (TabItemInfo tabItemInfo : tabItemInfoList) {
                                if (!TextUtils.isEmpty(editLutPosition) && tabItemInfo.itemId == Integer.parseInt(editLutPosition)) {
                                    tabItemInfo.isSelected = true;
                                } else {
                                    tabItemInfo.isSelected = false;
                                }
                            }
                            beautyMap.get(14000).tabItemInfoList = tabItemInfoList;
                            SettingUtil.putString("KEY_BEAUTIFY_TAG", beautyTag);
                            break;
                        case "second":
                            mBinding.tvBeautyFirst.setBackgroundResource(R.drawable.grey_shap);
                            mBinding.tvBeautySecond.setBackgroundResource(R.drawable.whiteshap);
                            mBinding.tvBeautyThird.setBackgroundResource(R.drawable.grey_shap);
                            QueenParamHolder.setQueenParam(QueenParamFactory.getQueenParamById(5, isFirst));
                            for (TabItemInfo tabItemInfo : tabItemInfoList) {
                                if (!TextUtils.isEmpty(editLutPosition) && tabItemInfo.itemId == Integer.parseInt(editLutPosition)) {
                                    tabItemInfo.isSelected = true;
                                } else {
                                    tabItemInfo.isSelected = false;
                                }
                            }
                            beautyMap.get(14000).tabItemInfoList = tabItemInfoList;
                            SettingUtil.putString("KEY_BEAUTIFY_TAG", beautyTag);
                            break;
                        case "third":
                            mBinding.tvBeautyFirst.setBackgroundResource(R.drawable.grey_shap);
                            mBinding.tvBeautySecond.setBackgroundResource(R.drawable.grey_shap);
                            mBinding.tvBeautyThird.setBackgroundResource(R.drawable.whiteshap);
                            QueenParamHolder.setQueenParam(QueenParamFactory.getQueenParamById(6, isFirst));
                            for (TabItemInfo tabItemInfo : tabItemInfoList) {
                                if (!TextUtils.isEmpty(editLutPosition) && tabItemInfo.itemId == Integer.parseInt(editLutPosition)) {
                                    tabItemInfo.isSelected = true;
                                } else {
                                    tabItemInfo.isSelected = false;
                                }
                            }
                            beautyMap.get(14000).tabItemInfoList = tabItemInfoList;
                            SettingUtil.putString("KEY_BEAUTIFY_TAG", beautyTag);
                            break;
                    }

                    // The preset listeners are installed here rather than in initClick because
                    // they need the loaded tab list; until message 5 has run, these buttons have
                    // no listener from this code.
                    mBinding.tvBeautyFirst.setOnClickListener(v -> {
                        if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                            mBinding.llTopBarItem.setVisibility(View.GONE);
                        }
                        beautyTagCn = mBinding.tvBeautyFirst.getText().toString();
                        beautyTag = "first";
                        SettingUtil.putString("KEY_BEAUTIFY_TAG", "first");
                        mBinding.tvBeautyFirst.setBackgroundResource(R.drawable.whiteshap);
                        mBinding.tvBeautySecond.setBackgroundResource(R.drawable.grey_shap);
                        mBinding.tvBeautyThird.setBackgroundResource(R.drawable.grey_shap);
                        //删除美颜、美型
                        SettingUtil.deleteKeysWithPrefix("KEY_BEAUTIFY_PROCESS");
                        // Deleting every key with the KEY_BEAUTIFY_PROCESS prefix wipes all stored
                        // slider values, filter strengths included, while the chosen filter id
                        // survives because it lives under KEY_BEAUTIFY_EDIT_LUT_POSITION. Passing
                        // true rebuilds the preset from its defaults.
                        QueenParamHolder.setQueenParam(QueenParamFactory.getQueenParamById(7, true));
                        //滤镜美颜恢复原来选择美颜
                        String editLutPosition1 = SettingUtil.getString("KEY_BEAUTIFY_EDIT_LUT_POSITION");
                        for (TabItemInfo tabItemInfo : tabItemInfoList) {
                            if (!TextUtils.isEmpty(editLutPosition1) && tabItemInfo.itemId == Integer.parseInt(editLutPosition1)) {
                                tabItemInfo.isSelected = true;
                            } else {
                                tabItemInfo.isSelected = false;
                            }
                        }
                        beautyMap.get(14000).tabItemInfoList = tabItemInfoList;
                    });

                    mBinding.tvBeautySecond.setOnClickListener(v -> {
                        if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                            mBinding.llTopBarItem.setVisibility(View.GONE);
                        }
                        beautyTagCn = mBinding.tvBeautySecond.getText().toString();
                        beautyTag = "second";
                        SettingUtil.putString("KEY_BEAUTIFY_TAG", "second");
                        mBinding.tvBeautyFirst.setBackgroundResource(R.drawable.grey_shap);
                        mBinding.tvBeautySecond.setBackgroundResource(R.drawable.whiteshap);
                        mBinding.tvBeautyThird.setBackgroundResource(R.drawable.grey_shap);
                        //删除美颜、美型
                        SettingUtil.deleteKeysWithPrefix("KEY_BEAUTIFY_PROCESS");
                        // Same sequence as the first preset button, with preset id 5 and the
                        // second button highlighted.
                        QueenParamHolder.setQueenParam(QueenParamFactory.getQueenParamById(5, true));
                        //滤镜美颜恢复原来选择美颜
                        String editLutPosition1 = SettingUtil.getString("KEY_BEAUTIFY_EDIT_LUT_POSITION");
                        for (TabItemInfo tabItemInfo : tabItemInfoList) {
                            if (!TextUtils.isEmpty(editLutPosition1) && tabItemInfo.itemId == Integer.parseInt(editLutPosition1)) {
                                tabItemInfo.isSelected = true;
                            } else {
                                tabItemInfo.isSelected = false;
                            }
                        }
                        beautyMap.get(14000).tabItemInfoList = tabItemInfoList;
                    });

                    mBinding.tvBeautyThird.setOnClickListener(v -> {
                        if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                            mBinding.llTopBarItem.setVisibility(View.GONE);
                        }
                        beautyTagCn = mBinding.tvBeautyThird.getText().toString();
                        beautyTag = "third";
                        SettingUtil.putString("KEY_BEAUTIFY_TAG", "third");
                        mBinding.tvBeautyFirst.setBackgroundResource(R.drawable.grey_shap);
                        mBinding.tvBeautySecond.setBackgroundResource(R.drawable.grey_shap);
                        mBinding.tvBeautyThird.setBackgroundResource(R.drawable.whiteshap);
                        //删除美颜、美型
                        SettingUtil.deleteKeysWithPrefix("KEY_BEAUTIFY_PROCESS");
                        // Same sequence as the first preset button, with preset id 6 and the third
                        // button highlighted.
                        QueenParamHolder.setQueenParam(QueenParamFactory.getQueenParamById(6, true));
                        //滤镜美颜恢复原来选择美颜
                        String editLutPosition1 = SettingUtil.getString("KEY_BEAUTIFY_EDIT_LUT_POSITION");
                        for (TabItemInfo tabItemInfo : tabItemInfoList) {
                            if (!TextUtils.isEmpty(editLutPosition1) && tabItemInfo.itemId == Integer.parseInt(editLutPosition1)) {
                                tabItemInfo.isSelected = true;
                            } else {
                                tabItemInfo.isSelected = false;
                            }
                        }
                        beautyMap.get(14000).tabItemInfoList = tabItemInfoList;
                    });
                    break;
                //恢复美颜
                case 6:
                    // Both popups are closed and both adapters refreshed, so the next open
                    // rebuilds from the restored state. The filter selection is re-derived from
                    // the stored filter id.
                    if (beautifyPopupWindow != null) {
                        beautifyPopupWindow.dismiss();
                    }
                    if (beautyAdapter != null) {
                        beautyAdapter.notifyDataSetChanged();
                        // This re-marking only happens when beautyAdapter exists, that is, once a
                        // popup has been opened and its list built at least once.
                        List<TabItemInfo> filterTabItemInfoList = beautyMap.get(14000).tabItemInfoList;
                        String beautifyPosition = SettingUtil.getString("KEY_BEAUTIFY_EDIT_LUT_POSITION");
                        for (TabItemInfo tabItemInfo : filterTabItemInfoList) {
                            if (!TextUtils.isEmpty(beautifyPosition) && tabItemInfo.itemId == Integer.parseInt(beautifyPosition)) {
                                tabItemInfo.isSelected = true;
                            } else {
                                tabItemInfo.isSelected = false;
                            }
                        }
                        beautyMap.get(14000).tabItemInfoList = filterTabItemInfoList;
                    }

                    if (filterPopupWindow != null) {
                        filterPopupWindow.dismiss();
                    }
                    if (beautyItemAdapter != null) {
                        beautyItemAdapter.notifyDataSetChanged();
                    }
                    break;
                //自动保存后进入模块
                case 7: {
                    // Message 7 applies the 1:1 and FULL crops at once because there is no preview
                    // step for an auto-saved shot; only module mode then forwards the frame.
                    xOffset = msg.arg1;
                    yOffset = msg.arg2;
                    bitmap = BitmapCacheUtil.getInstance().getBitmapFromMemCache("KEY_AUTO_SAVE_BITMAP");
                    //剪切1:1
                    if (SettingUtil.getString("KEY_RESOLUTION").equals("1:1")) {
                        bitmap = ImageUtils.covertVerticalBitmap(bitmap);
                        int offset = bitmap.getHeight() - bitmap.getWidth();
                        bitmap = ImageUtils.cropBitmapByOffset(bitmap, 0, offset);
                        bitmap = ImageUtils.covertVerticalBitmap(bitmap);
                    }
                    if (SettingUtil.getString("KEY_RESOLUTION").equals("FULL")) {
                        bitmap = ImageUtils.cropBitmapByOffset(bitmap, -xOffset, -yOffset);
                        bitmap = ImageUtils.reverseBitmap(bitmap, true);
                        bitmap = ImageUtils.cropBitmapByOffset(bitmap, -xOffset, -yOffset);
                        bitmap = ImageUtils.reverseBitmap(bitmap, true);
                    }
                    // Same hand-off as message 1: module mode forwards the cropped frame to
                    // QuWeiNewActivity and finishes this screen.
                    if (moduleId != null && moduleId != 0) {
                        Intent intentModule = new Intent(CameraActivity.this, QuWeiNewActivity.class);
                        intentModule.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intentModule.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle bundle = new Bundle();
                        bundle.putBinder("bitmap", new BitmapBinder(bitmap));
                        intentModule.putExtras(bundle);
                        intentModule.putExtra("moduleId", moduleId);
                        intentModule.putExtra("moduleName", moduleName);
                        intentModule.putExtra("moduleSectionId", moduleSectionId);
                        intentModule.putExtra("showToast", getIntent().getBooleanExtra("showToast", false));
                        intentModule.putExtra("times", getIntent().getIntExtra("times", 0));
                        startActivity(intentModule);
                        finish();
                    }
                    // Plain mode shows no save bar for an auto-saved shot, so the photo is not kept.
                    bitmap = null;
                    break;
                }
            }
            // Returning false lets Handler fall through to its own handleMessage, which the base
            // class leaves empty, so nothing further runs.
            return false;
        }
    });
    /**
     * Hides the focus ring and both exposure bars. Callers remove pending copies before posting it
     * again, so only the most recent 2000 ms timer (or the 1 ms post during a pinch) fires; the
     * binding check guards the delayed run.
     */
    private final Runnable cameraFocusDismiss = () -> {
        if (mBinding != null) {
            mBinding.cameraFocus.setVisibility(View.INVISIBLE);
            mBinding.sbExposureLeft.setVisibility(View.INVISIBLE);
            mBinding.sbExposureRight.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * itemId and subItemId name the item and sub item the beauty slider currently edits. Tapping a
     * top-level item resets subItemId to 0, and the slider's stop handler stores its value under
     * the sub item, the item or the tab type, in that order of preference.
     */
    private int lastPosition;
    private int itemId = 0;
    private int subItemId = 0;

    /**
     * Page analytics start before anything else. When the permission check passes, the main view
     * is built and a user-action record is sent; otherwise the dialog asks, and initMainView runs
     * later from onRequestPermissionsResult.
     */
    @Override
    public void initView() {
        super.initView();
        MobclickAgent.onPageStart(UmengEventEnum.CAMERA_ACTIVITY.getValue());
        // The dialog is built before the check because the denied branch shows it right away and
        // onRequestPermissionsResult dismisses it.
        initPermissionDialog();
        if (PermissionUtils.checkAndRunPermissionsCamera(this)) {
            this.initMainView();
            //用户行为数据收集
            if (NetworkUtil.isNetworkAvailable(CameraActivity.this)) {
                // The record is only posted when a network is available; otherwise nothing is
                // sent.
                HttpPost.userActionSave(new UserAction(SettingUtil.getString("KEY_IMEI"),
                        SettingUtil.getString(null), SettingUtil.getString("KEY_OAID"),
                        SettingUtil.getString("KEY_ANDID"), SettingUtil.getString("KEY_GOID"),
                        SettingUtil.getString("KEY_ANDID"), null, UserActionEnum.CAMERA.getValue(),
                        null, SettingUtil.getString("KEY_BRAND"),
                        SettingUtil.getString("KEY_MODEL"), "安卓",
                        SettingUtil.getString("KEY_VERSION_NAME"), SettingUtil.getString("KEY_USER_ID")));
            }
        } else {
            permissionDialog.show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // initMainView runs only when the permission helper reports the camera request as handled;
        // the user-action record below is posted whatever the outcome.
        if (PermissionUtils.onHandlePermissionRequest(this, requestCode, grantResults, "camera")) {
            initMainView();
            permissionDialog.dismiss();
        }
        //用户行为数据收集
        if (NetworkUtil.isNetworkAvailable(CameraActivity.this)) {
            HttpPost.userActionSave(new UserAction(SettingUtil.getString("KEY_IMEI"),
                    SettingUtil.getString(null), SettingUtil.getString("KEY_OAID"),
                    SettingUtil.getString("KEY_ANDID"), SettingUtil.getString("KEY_GOID"),
                    SettingUtil.getString("KEY_ANDID"), null, UserActionEnum.CAMERA.getValue(),
                    null, SettingUtil.getString("KEY_BRAND"),
                    SettingUtil.getString("KEY_MODEL"), "安卓",
                    SettingUtil.getString("KEY_VERSION_NAME"), SettingUtil.getString("KEY_USER_ID")));
        }
    }


    /**
     * Choice 1 dismisses the dialog and closes the screen; choice 2 requests the permission group
     * again, whose outcome arrives in onRequestPermissionsResult.
     */
    public void initPermissionDialog() {
        permissionDialog = new PermissionDialog(this);
        permissionDialog.setOnChoiceListener(new PermissionDialog.OnChoiceListener() {
            @Override
            public void click(int type) {
                switch (type) {
                    case 1:
                        permissionDialog.dismiss();
                        finish();
                        break;

                    case 2:
                        PermissionUtils.requestAndRunPermissionsGroup(CameraActivity.this);
                        break;
                }
            }
        });
        permissionDialog.setTvPermissionName("摄像头、存储权限");
        permissionDialog.setTvPermissionContent("我们将申请相机、存储权限，用于用于预览和拍摄照片、视频或表情包，并进行存储");
    }

    private void initMainView() {
        // getLongExtra defaults to 0, so from here on moduleId is never null and 0 means plain
        // camera mode; the null checks elsewhere only cover calls made before this step.
        moduleId = getIntent().getLongExtra("moduleId", 0);
        moduleSectionId = getIntent().getLongExtra("moduleSectionId", 0);
        moduleName = getIntent().getStringExtra("moduleName");
        // KEY_TAKEPHONE starts at "0" for each main-view setup; takePhoto sets it to "1" at every
        // capture.
        SettingUtil.putString("KEY_TAKEPHONE", "0");
        Log.i("ContentValues", "initMainView: initMainView");
        String resolution = SettingUtil.getString("KEY_RESOLUTION");
        // A missing resolution falls back to 3:4; setResolution stores whatever it applies and
        // builds the surface, so the renderer exists from this point on.
        setResolution(TextUtils.isEmpty(resolution) ? "3:4" : resolution);
        BeautyContextUtils.setCurAttachedViewContext(this);
        BeautyContextUtils.setAppContext(getApplicationContext());
        // The callback only stores the map and posts message 5, so preset handling that touches
        // views runs through the handler on the main thread.
        BeautyContextUtils.getBeautyBeautyMapFromURL(CameraActivity.this, new BeautyContextUtils.BeautyCallback() {
            @Override
            public void callback(Map<Integer, TabInfo> map) {
                CameraActivity.this.beautyMap = map;
                handler.sendEmptyMessage(5);
            }
        });

        // Stored custom names override the preset button labels; message 5 and the preset
        // listeners read these labels back into beautyTagCn.
        String nameFirst = SettingUtil.getString("KEY_FORMULA_NAME:5");
        if (!TextUtils.isEmpty(nameFirst)) {
            mBinding.tvBeautyFirst.setText(nameFirst);
        }
        String nameSecond = SettingUtil.getString("KEY_FORMULA_NAME:6");
        if (!TextUtils.isEmpty(nameSecond)) {
            mBinding.tvBeautySecond.setText(nameSecond);
        }
        String nameThird = SettingUtil.getString("KEY_FORMULA_NAME:7");
        if (!TextUtils.isEmpty(nameThird)) {
            mBinding.tvBeautyThird.setText(nameThird);
        }
        // The reset dialog receives the handler, which is the path by which handler messages such
        // as the reset refresh can reach this screen.
        dialog = new BeautyResetDialog(this, handler);
        // Both popups inflate the same layout; initBeautifyPopView and initFilterPopView make them
        // differ by which tab rows they show and which tab type they list.
        beautifyPopupWindow = new PopupWindow(this);
        View beautifyView = LayoutInflater.from(this).inflate(R.layout.layout_popwindow_beautify, null);
        beautifyPopupWindow.setContentView(beautifyView);

        filterPopupWindow = new PopupWindow(this);
        View filterView = LayoutInflater.from(this).inflate(R.layout.layout_popwindow_beautify, null);
        filterPopupWindow.setContentView(filterView);

        // This order matters: initClick registers dismiss listeners on both popups, so they must
        // already exist.
        initTopBarItem();
        initClick();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }


    /**
     * Builds a timer lasting seconds times 1000 ms with 1000 ms steps; each tick shows the
     * remaining seconds and disables the controls, and onFinish re-enables them and takes the
     * photo exactly as the shutter does.
     */
    public void initTimer(Long millisInFuture, Long interval) {
        countDownTimer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBinding.tvTime.setVisibility(View.VISIBLE);
                // Rounding rather than truncating keeps the count on whole seconds, e.g. a tick at
                // 2990 ms shows 3 and one at 1995 ms shows 2; a rounded value of 0 is skipped, so
                // "0" is never displayed.
                if (Math.round((double) millisUntilFinished / interval) > 0) {
                    mBinding.tvTime.setText("" + Math.round((double) millisUntilFinished / interval));
                }
                initEnabled(false);
            }

            @Override
            public void onFinish() {
                mBinding.tvTime.setVisibility(View.GONE);
                initEnabled(true);
                // An empty or "0" KEY_AUTO_SAVE means the shot goes to review (flag "0", save bar
                // in plain mode); any other value passes "1" and only shows a toast.
                String isAutoSave = SettingUtil.getString("KEY_AUTO_SAVE");
                if (TextUtils.isEmpty(isAutoSave) || isAutoSave.equals("0")) {
                    takePhoto("0", handler);
                    if (moduleId == null || moduleId == 0) {
                        mBinding.rlBottomBar.setVisibility(View.INVISIBLE);
                        mBinding.llBeautyTab.setVisibility(View.INVISIBLE);
                        mBinding.rlBottomBarSave.setVisibility(View.VISIBLE);
                    }
                } else {
                    takePhoto("1", handler);
                    showToastCustom("照片已保存到相册");
                }
            }

        };
    }

    /**
     * Called on every open of the beauty popup: all four tab rows are shown, the sub-item return
     * row is hidden, and the last tab used is restored from KEY_BEAUTIFY_ITEM_TYPE, defaulting to
     * 11000.
     */
    public void initBeautifyPopView() {
        beautifyPopupWindow.getContentView().findViewById(R.id.ll_beauty_face).setVisibility(View.VISIBLE);
        beautifyPopupWindow.getContentView().findViewById(R.id.ll_beauty_body).setVisibility(View.VISIBLE);
        beautifyPopupWindow.getContentView().findViewById(R.id.ll_beauty_makeup).setVisibility(View.VISIBLE);
        beautifyPopupWindow.getContentView().findViewById(R.id.ll_beauty_hair).setVisibility(View.VISIBLE);
        beautifyPopupWindow.getContentView().findViewById(R.id.ll_beauty_return).setVisibility(View.GONE);
        beautifyPopupWindow.getContentView().findViewById(R.id.v_beauty_line).setVisibility(View.GONE);
        resetPopupTextColor(0);

        // Tab types map to header positions 11000 to 0, 12000 to 1, 13000 to 2 and 22000 to 3; any
        // other stored type leaves the face header highlighted by the call above while its list is
        // still requested.
        String beautifyItemType = SettingUtil.getString("KEY_BEAUTIFY_ITEM_TYPE");
        if (TextUtils.isEmpty(beautifyItemType)) {
            beautifyItemType = "11000";
        }
        switch (beautifyItemType) {
            case "11000":
                resetPopupTextColor(0);
                break;
            case "12000":
                resetPopupTextColor(1);
                break;
            case "13000":
                resetPopupTextColor(2);
                break;
            case "22000":
                resetPopupTextColor(3);
                break;
        }
        //美型美容
        initPopAdapter(beautyMap, beautifyPopupWindow, Integer.parseInt(beautifyItemType));

        // Each tab tap stores its type so the next open returns to the same tab, then rebuilds the
        // list for that type.
        beautifyPopupWindow.getContentView().findViewById(R.id.ll_beauty_face).setOnClickListener(v -> {
            if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                mBinding.llTopBarItem.setVisibility(View.GONE);
            }
            resetPopupTextColor(0);
            SettingUtil.putString("KEY_BEAUTIFY_ITEM_TYPE", "11000");
            initPopAdapter(beautyMap, beautifyPopupWindow, 11000);
        });
        beautifyPopupWindow.getContentView().findViewById(R.id.ll_beauty_body).setOnClickListener(v -> {
            if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                mBinding.llTopBarItem.setVisibility(View.GONE);
            }
            resetPopupTextColor(1);
            SettingUtil.putString("KEY_BEAUTIFY_ITEM_TYPE", "12000");
            initPopAdapter(beautyMap, beautifyPopupWindow, 12000);
        });
        beautifyPopupWindow.getContentView().findViewById(R.id.ll_beauty_makeup).setOnClickListener(v -> {
            if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                mBinding.llTopBarItem.setVisibility(View.GONE);
            }
            resetPopupTextColor(2);
            SettingUtil.putString("KEY_BEAUTIFY_ITEM_TYPE", "13000");
            initPopAdapter(beautyMap, beautifyPopupWindow, 13000);
        });
        beautifyPopupWindow.getContentView().findViewById(R.id.ll_beauty_hair).setOnClickListener(v -> {
            if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                mBinding.llTopBarItem.setVisibility(View.GONE);
            }
            resetPopupTextColor(3);
            SettingUtil.putString("KEY_BEAUTIFY_ITEM_TYPE", "22000");
            initPopAdapter(beautyMap, beautifyPopupWindow, 22000);
        });

        // The popup is dismissed first because its dismiss listener makes the bottom bar visible;
        // the save-bar switch below then runs after it. An empty or "0" KEY_PHOTOGRAPHY shoots
        // now, any other value starts a countdown of that many seconds.
        beautifyPopupWindow.getContentView().findViewById(R.id.bt_capture).setOnClickListener(v -> {
            if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                mBinding.llTopBarItem.setVisibility(View.GONE);
            }
            beautifyPopupWindow.dismiss();
            String photoTimes = SettingUtil.getString("KEY_PHOTOGRAPHY");
            if (TextUtils.isEmpty(photoTimes) || photoTimes.equals("0")) {
                String isAutoSave = SettingUtil.getString("KEY_AUTO_SAVE");
                if (TextUtils.isEmpty(isAutoSave) || isAutoSave.equals("0")) {
                    takePhoto("0", handler);
                    if (moduleId == null || moduleId == 0) {
                        mBinding.rlBottomBar.setVisibility(View.INVISIBLE);
                        mBinding.llBeautyTab.setVisibility(View.INVISIBLE);
                        mBinding.rlBottomBarSave.setVisibility(View.VISIBLE);
                    }
                } else {
                    takePhoto("1", handler);
                    showToastCustom("照片已保存到相册");
                }
            } else {
                initTimer(Long.parseLong(photoTimes) * 1000, 1000L);
                countDownTimer.start();
            }
        });

    }

    /**
     * The filter popup hides all four tab rows because it shows a single list, the one under tab
     * type 14000.
     */
    public void initFilterPopView() {
        filterPopupWindow.getContentView().findViewById(R.id.ll_beauty_face).setVisibility(View.GONE);
        filterPopupWindow.getContentView().findViewById(R.id.ll_beauty_body).setVisibility(View.GONE);
        filterPopupWindow.getContentView().findViewById(R.id.ll_beauty_makeup).setVisibility(View.GONE);
        filterPopupWindow.getContentView().findViewById(R.id.ll_beauty_hair).setVisibility(View.GONE);
        filterPopupWindow.getContentView().findViewById(R.id.ll_beauty_return).setVisibility(View.GONE);
        filterPopupWindow.getContentView().findViewById(R.id.v_beauty_line).setVisibility(View.GONE);
        //滤镜
        initPopAdapter(beautyMap, filterPopupWindow, 14000);

        // Besides dismissing the popup this capture path also hides the focus ring and exposure
        // bars, then follows the same delay and auto-save rules as the shutter.
        filterPopupWindow.getContentView().findViewById(R.id.bt_capture).setOnClickListener(v -> {
            if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                mBinding.llTopBarItem.setVisibility(View.GONE);
            }
            filterPopupWindow.dismiss();
            mBinding.cameraFocus.setVisibility(View.INVISIBLE);
            mBinding.sbExposureLeft.setVisibility(View.INVISIBLE);
            mBinding.sbExposureRight.setVisibility(View.INVISIBLE);
            String photoTimes = SettingUtil.getString("KEY_PHOTOGRAPHY");
            if (TextUtils.isEmpty(photoTimes) || photoTimes.equals("0")) {
                //自动保存到相册
                String isAutoSave = SettingUtil.getString("KEY_AUTO_SAVE");
                if (TextUtils.isEmpty(isAutoSave) || isAutoSave.equals("0")) {
                    if (moduleId == null || moduleId == 0) {
                        mBinding.rlBottomBar.setVisibility(View.INVISIBLE);
                        mBinding.llBeautyTab.setVisibility(View.INVISIBLE);
                        mBinding.rlBottomBarSave.setVisibility(View.VISIBLE);
                    }
                    takePhoto("0", handler);
                } else {
                    takePhoto("1", handler);
                    showToastCustom("照片已保存到相册");
                }
            } else {
                initTimer(Long.parseLong(photoTimes) * 1000, 1000L);
                countDownTimer.start();
            }
        });
    }

    /**
     * Converts dp to px with round-half-up, e.g. 10 dp at density 2.75 gives (int)(27.5 + 0.5) =
     * 28.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Configures the window on each call and hides the slider, then, if the map holds the tab,
     * fills the list, restores the slider for a selected item and wires the item, hide, reset and
     * slider handlers. With a null map or a missing tab only the window setup happens.
     */
    public void initPopAdapter(Map<Integer, TabInfo> map, PopupWindow popupWindow, int tabType) {
        popupWindow.setFocusable(false);
        //点击其他区域不消失
        popupWindow.setOutsideTouchable(false);
        // The popup spans the full screen width, is not focusable and is not dismissed by outside
        // touches; the surface touch listener and the hide button close it instead.
        popupWindow.setWidth(ScreenUtil.getScreenWidth(this));
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.popWindow_animation);

        popupWindow.getContentView().findViewById(R.id.ll_beauty_return).setVisibility(View.GONE);
        popupWindow.getContentView().findViewById(R.id.v_beauty_line).setVisibility(View.GONE);
        mBinding.sbBeautify.setVisibility(View.INVISIBLE);
        mBinding.tvSeekText.setVisibility(View.INVISIBLE);
        mBinding.ivBeautyDuibi.setVisibility(View.VISIBLE);
        if (map != null) {
            if (map.get(tabType) != null) {
                List<TabItemInfo> tabItemInfoList = map.get(tabType).tabItemInfoList;
                RecyclerView recyclerLeft = popupWindow.getContentView().findViewById(R.id.rcl_beautify);
                recyclerLeft.setVisibility(View.VISIBLE);

                // A selected item that shows a slider loads its range and stored value; if several
                // items are selected, the last one in list order wins.
                for (TabItemInfo tabItemInfo : tabItemInfoList) {
                    if (tabItemInfo.isSelected && tabItemInfo.showProcess) {
                        itemId = tabItemInfo.itemId;
                        subItemId = 0;
                        mBinding.sbBeautify.setVisibility(View.VISIBLE);
                        mBinding.tvSeekText.setVisibility(View.VISIBLE);
                        mBinding.ivBeautyDuibi.setVisibility(View.VISIBLE);
                        mBinding.sbBeautify.setMax(tabItemInfo.progressMax);
                        // setMin needs API 26, so on older devices the slider minimum stays 0 and
                        // negative ranges cannot be set.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mBinding.sbBeautify.setMin(tabItemInfo.progressMin);
                        }
                        // The default is 80 for the filter tab and 0 elsewhere, and a stored "0"
                        // counts as unset, so a filter saved at 0 reopens at 80.
                        int currentProcess = tabType == 14000 ? 80 : 0;
                        String processStr = SettingUtil.getString("KEY_BEAUTIFY_PROCESS" + tabItemInfo.itemId);
                        if (!TextUtils.isEmpty(processStr) && !processStr.equals("0")) {
                            currentProcess = Integer.parseInt(processStr);
                        }
                        mBinding.sbBeautify.setProgress(currentProcess);
                        setSeekText(mBinding.tvSeekText, mBinding.sbBeautify, currentProcess);
                    }
                }
                // A fresh adapter replaces the field on every call, so message 6 always refreshes
                // the list built most recently.
                beautyAdapter = new BeautyAdapter(CameraActivity.this, tabItemInfoList, new OnBeautyItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, TabItemInfo tabInfo, int position) {
                        if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                            mBinding.llTopBarItem.setVisibility(View.GONE);
                        }
                        // Tapping a top-level item makes the slider edit that item until a sub
                        // item is tapped.
                        itemId = tabInfo.itemId;
                        subItemId = 0;
                        if (tabInfo.showProcess) {
                            mBinding.sbBeautify.setVisibility(View.VISIBLE);
                            mBinding.tvSeekText.setVisibility(View.VISIBLE);
                            mBinding.ivBeautyDuibi.setVisibility(View.VISIBLE);
                            mBinding.sbBeautify.setMax(tabInfo.progressMax);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mBinding.sbBeautify.setMin(tabInfo.progressMin);
                            }
                            int currentProcess = tabType == 14000 ? 80 : 0;
                            String processStr = SettingUtil.getString("KEY_BEAUTIFY_PROCESS" + tabInfo.itemId);
                            if (!TextUtils.isEmpty(processStr) && !processStr.equals("0")) {
                                currentProcess = Integer.parseInt(processStr);
                            }
                            mBinding.sbBeautify.setProgress(currentProcess);
                            setSeekText(mBinding.tvSeekText, mBinding.sbBeautify, currentProcess);
                        } else {
                            mBinding.sbBeautify.setVisibility(View.INVISIBLE);
                            mBinding.tvSeekText.setVisibility(View.INVISIBLE);
                            mBinding.ivBeautyDuibi.setVisibility(View.INVISIBLE);
                        }
                        tabItemInfoList.get(position).isSelected = true;
                        beautyAdapter.notifyData(tabItemInfoList, position);
                        // Only the filter tab stores its selection by item id as a string.
                        if (tabType == 14000) {
                            // For filters the item id is stored as a string. Message 5, message 6
                            // and the preset buttons parse it and compare it with itemId.
                            SettingUtil.putString("KEY_BEAUTIFY_EDIT_LUT_POSITION", tabInfo.itemId + "");
                        }
                        // The effect is applied at once with the slider's current progress, which
                        // for an item without a slider is whatever value the slider held last.
                        updateBeautyParam(tabType, itemId, mBinding.sbBeautify.getProgress(), subItemId);
                        //子项
                        if (tabInfo.subItemInfosList != null && !tabInfo.subItemInfosList.isEmpty()) {
                            // An item with sub items switches the popup to the second list and
                            // shows the return row; a null or empty sub list keeps the first list
                            // showing.
                            beautyItemAdapter = new BeautyAdapter(CameraActivity.this, tabInfo.subItemInfosList, new OnBeautyItemClickListener() {
                                @Override
                                public void onItemClickListener(View subView, TabItemInfo subInfo, int subPosition) {
                                    if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                                        mBinding.llTopBarItem.setVisibility(View.GONE);
                                    }
                                    subItemId = subInfo.itemId;
                                    if (subInfo.showProcess) {
                                        mBinding.sbBeautify.setVisibility(View.VISIBLE);
                                        mBinding.tvSeekText.setVisibility(View.VISIBLE);
                                        mBinding.ivBeautyDuibi.setVisibility(View.VISIBLE);
                                        mBinding.sbBeautify.setMax(subInfo.progressMax);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            mBinding.sbBeautify.setMin(subInfo.progressMin);
                                        }
                                        // Sub items default to 0 and, unlike top-level items,
                                        // accept a stored "0" as a real value.
                                        int currentProcess = 0;
                                        String processStr = SettingUtil.getString("KEY_BEAUTIFY_PROCESS" + subInfo.itemId);
                                        if (!TextUtils.isEmpty(processStr)) {
                                            currentProcess = Integer.parseInt(processStr);
                                        }
                                        mBinding.sbBeautify.setProgress(currentProcess);
                                        setSeekText(mBinding.tvSeekText, mBinding.sbBeautify, currentProcess);
                                    } else {
                                        mBinding.sbBeautify.setVisibility(View.INVISIBLE);
                                        mBinding.tvSeekText.setVisibility(View.INVISIBLE);
                                        mBinding.ivBeautyDuibi.setVisibility(View.INVISIBLE);
                                    }
                                    tabInfo.subItemInfosList.get(subPosition).isSelected = true;
                                    beautyItemAdapter.notifyData(tabInfo.subItemInfosList, subPosition);
                                    updateBeautyParam(tabType, itemId, mBinding.sbBeautify.getProgress(), subItemId);
                                }
                            });
                            recyclerLeft.setVisibility(View.GONE);
                            popupWindow.getContentView().findViewById(R.id.ll_beauty_return).setVisibility(View.VISIBLE);
                            popupWindow.getContentView().findViewById(R.id.v_beauty_line).setVisibility(View.VISIBLE);
                            RecyclerView recyclerRight = popupWindow.getContentView().findViewById(R.id.rcl_beautify_item);
                            LinearLayoutManager layoutManager2 = new LinearLayoutManager(CameraActivity.this, LinearLayoutManager.HORIZONTAL, false);
                            recyclerRight.setVisibility(View.VISIBLE);
                            recyclerRight.setLayoutManager(layoutManager2);
                            recyclerRight.setAdapter(beautyItemAdapter);

                            //返回按钮
                            popupWindow.getContentView().findViewById(R.id.ll_beauty_return).setOnClickListener(v -> {
                                // The return row restores the first list and hides the slider,
                                // leaving itemId and subItemId as they were.
                                recyclerLeft.setVisibility(View.VISIBLE);
                                recyclerRight.setVisibility(View.GONE);
                                popupWindow.getContentView().findViewById(R.id.ll_beauty_return).setVisibility(View.GONE);
                                popupWindow.getContentView().findViewById(R.id.v_beauty_line).setVisibility(View.GONE);
                                popupWindow.setFocusable(true);

                                mBinding.sbBeautify.setVisibility(View.INVISIBLE);
                                mBinding.tvSeekText.setVisibility(View.INVISIBLE);
                                mBinding.ivBeautyDuibi.setVisibility(View.INVISIBLE);

                            });
                        }
                    }
                });
                // Both lists scroll horizontally.
                recyclerLeft.setLayoutManager(new LinearLayoutManager(CameraActivity.this, LinearLayoutManager.HORIZONTAL, false));
                recyclerLeft.setAdapter(beautyAdapter);

                //隐藏、重置
                popupWindow.getContentView().findViewById(R.id.iv_hide).setOnClickListener(v -> {
                    // Hiding goes through dismiss, so the dismiss listener restores the bottom bar
                    // and hides the slider.
                    popupWindow.dismiss();
                });
                // The dialog is told which preset is active before it shows the reset prompt.
                popupWindow.getContentView().findViewById(R.id.iv_reset).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            dialog.setBeautyTag(beautyTag);
                            dialog.setContent("确定恢复默认美颜效果吗？");
                            dialog.show();
                    }

                });
                //进度值变化监听
                mBinding.sbBeautify.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    // The slider listener is replaced on every initPopAdapter call and is bound to
                    // that call's tabType. Since fromUser is ignored, setProgress calls made while
                    // this listener is installed, such as those from item taps, also apply and
                    // store the value.
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        updateBeautyParam(tabType, itemId, progress, subItemId);
                        setSeekText(mBinding.tvSeekText, seekBar, progress);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                            mBinding.llTopBarItem.setVisibility(View.GONE);
                        }
                    }

                    // Slider values are written under KEY_BEAUTIFY_PROCESS only when a drag ends,
                    // preferring the sub item, then the item, then the tab type as the key suffix;
                    // presets wipe this prefix, while updateBeautyParam's own keys are written on
                    // every change and survive.
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // 存储单个item的值
                        if (subItemId > 0) {
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + subItemId, seekBar.getProgress() + "");
                        } else if (itemId > 0) {
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + itemId, seekBar.getProgress() + "");
                        } else {
                            SettingUtil.putString("KEY_BEAUTIFY_PROCESS" + tabType, seekBar.getProgress() + "");
                        }
                    }
                });
            }
        }
    }

    /**
     * Moves the value label so its centre sits over the thumb: x = paddingStart + left -
     * labelWidth/2 + thumb offset + stepWidth * value. For example, a 1000 px bar with 50 px
     * paddings has 900 px of track; at max 100 each step is 9 px, so value 40 with left 30 and a
     * 60 px label gives 50 + 30 - 30 + 0 + 360 = 410. Widths read 0 before the first layout pass.
     */
    public void setSeekText(TextView tvSeekText, SeekBar seekBar, int values) {
        //显示进度值
        tvSeekText.setText(String.valueOf(values));
        //获取TextView宽度
        float tvWidth = tvSeekText.getWidth();
        //获取seekbar左侧距父布局左侧距离
        int left = seekBar.getLeft();
        //获取seekbar长度
        float seekBarWidth = seekBar.getWidth();
        //获取seekbar左侧空余距离
        float seekBarLeft = seekBar.getPaddingStart();
        //获取seekbar右侧空余距离
        float seekBarRight = seekBar.getPaddingEnd();
        //滑块偏移量
        float thumPadding = dip2px(CameraActivity.this, 0);
        //获取seekbar实际长度
        float seekBarActWidth = seekBarWidth - seekBarLeft - seekBarRight;
        float seekBarPro;
        // With a negative minimum the range counts as twice the max and the value is shifted by a
        // fixed 100, which lines up with a -100 to 100 bar: value -20 becomes step 80 of 200.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && seekBar.getMin() < 0) {
            seekBarPro = Math.abs(seekBar.getMax()) * 2;
            values += 100;
        } else {
            seekBarPro = Math.abs(seekBar.getMax());
        }
        //计算每刻度所占宽度
        float lenPerProgress = (seekBarActWidth - thumPadding * 2) / seekBarPro;
        //计算TextView的X坐标
        float tvCenter = seekBarLeft + left - tvWidth / 2 + thumPadding + (lenPerProgress * values);
        tvSeekText.setX(tvCenter);
    }

    /**
     * Sends the value to QueenParamHolder for the tab's category and stores it as JSON. Filter and
     * hair keep a single key per tab that also records itemId, because only one of each is active
     * at a time; face, body and makeup use a key per item. For example, tab 11000, id 3, progress
     * 40 and sub 0 writes {"value":40} under KEY_CAMERA_BEAUTIFY_PROCESS_11000_3. Other tab types
     * do nothing.
     */
    public void updateBeautyParam(int tabType, int id, int process, int subId) {
        switch (tabType) {
            case 14000:
                // Filter tab: the engine gets the filter id and strength together.
                QueenParamHolder.updateFilterParameter(id, process, null);
                JSONObject jsonFilterObj = new JSONObject();
                jsonFilterObj.put("value", process);
                jsonFilterObj.put("itemId", id);
                SettingUtil.putString("KEY_CAMERA_BEAUTIFY_PROCESS_" + tabType, jsonFilterObj.toJSONString());
                break;
            case 11000:
                // Face tab: a positive subId is recorded beside the value so the chosen sub item
                // can be restored.
                QueenParamHolder.updateBeautyParameter(id, process, subId, null);
                JSONObject jsonObject = new JSONObject();
                if (subId > 0) {
                    jsonObject.put("value", process);
                    jsonObject.put("subItemId", subId);
                    SettingUtil.putString("KEY_CAMERA_BEAUTIFY_PROCESS_" + tabType + "_" + id, jsonObject.toJSONString());
                } else {
                    jsonObject.put("value", process);
                    SettingUtil.putString("KEY_CAMERA_BEAUTIFY_PROCESS_" + tabType + "_" + id, jsonObject.toJSONString());
                }
                break;
            case 12000:
                // Body tab: no sub items are used here.
                QueenParamHolder.updateBeautyBodyParameter(id, process, null);
                JSONObject bodyJSONObject = new JSONObject();
                bodyJSONObject.put("value", process);
                SettingUtil.putString("KEY_CAMERA_BEAUTIFY_PROCESS_" + tabType + "_" + id, bodyJSONObject.toJSONString());
                break;
            case 13000:
                // Makeup tab: same storage shape as the face tab, including the optional
                // subItemId.
                QueenParamHolder.updateMakeupParameter(id, process, subId, null);

                JSONObject elementJSONObject = new JSONObject();
                if (subId > 0) {
                    elementJSONObject.put("value", process);
                    elementJSONObject.put("subItemId", subId);
                    SettingUtil.putString("KEY_CAMERA_BEAUTIFY_PROCESS_" + tabType + "_" + id, elementJSONObject.toJSONString());
                } else {
                    elementJSONObject.put("value", process);
                    SettingUtil.putString("KEY_CAMERA_BEAUTIFY_PROCESS_" + tabType + "_" + id, elementJSONObject.toJSONString());
                }
                break;
            case 22000:
                // Hair tab: only the id reaches the engine, although the progress is still stored.
                QueenParamHolder.updateHairParameter(id, null);
                JSONObject hairJSONObject = new JSONObject();
                hairJSONObject.put("value", process);
                hairJSONObject.put("itemId", id);
                SettingUtil.putString("KEY_CAMERA_BEAUTIFY_PROCESS_" + tabType, hairJSONObject.toJSONString());
                break;
        }
    }

    /**
     * Highlights one header of the beauty popup (0 face, 1 body, 2 makeup, 3 hair) in the accent
     * colour with its underline visible, and turns the other three black with their underlines
     * gone; any other position changes nothing.
     */
    private void resetPopupTextColor(int position) {
        TextView tvBeautifyFace = beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_face);
        TextView tvBeautifyBody = beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_body);
        TextView tvBeautifyMakeup = beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_makeup);
        TextView tvBeautifyHair = beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_hair);

        switch (position) {
            case 0:
                tvBeautifyFace.setTextColor(Color.parseColor("#00BCDF"));
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_face_line).setBackgroundResource(R.color.blue_light);
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_face_line).setVisibility(View.VISIBLE);
                tvBeautifyBody.setTextColor(Color.parseColor("#FF000000"));
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_body_line).setBackgroundResource(R.color.black);
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_body_line).setVisibility(View.GONE);
                tvBeautifyMakeup.setTextColor(Color.parseColor("#FF000000"));
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_makeup_line).setBackgroundResource(R.color.black);
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_makeup_line).setVisibility(View.GONE);
                tvBeautifyHair.setTextColor(Color.parseColor("#FF000000"));
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_hair_line).setBackgroundResource(R.color.black);
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_hair_line).setVisibility(View.GONE);

                break;
            case 1:
                tvBeautifyFace.setTextColor(Color.parseColor("#FF000000"));
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_face_line).setBackgroundResource(R.color.black);
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_face_line).setVisibility(View.GONE);
                tvBeautifyBody.setTextColor(Color.parseColor("#00BCDF"));
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_body_line).setBackgroundResource(R.color.blue_light);
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_body_line).setVisibility(View.VISIBLE);
                tvBeautifyMakeup.setTextColor(Color.parseColor("#FF000000"));
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_makeup_line).setBackgroundResource(R.color.black);
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_makeup_line).setVisibility(View.GONE);
                tvBeautifyHair.setTextColor(Color.parseColor("#FF000000"));
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_hair_line).setBackgroundResource(R.color.black);
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_hair_line).setVisibility(View.GONE);
                break;
            case 2:
                tvBeautifyFace.setTextColor(Color.parseColor("#FF000000"));
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_face_line).setBackgroundResource(R.color.black);
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_face_line).setVisibility(View.GONE);
                tvBeautifyBody.setTextColor(Color.parseColor("#FF000000"));
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_body_line).setBackgroundResource(R.color.black);
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_body_line).setVisibility(View.GONE);
                tvBeautifyMakeup.setTextColor(Color.parseColor("#00BCDF"));
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_makeup_line).setBackgroundResource(R.color.blue_light);
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_makeup_line).setVisibility(View.VISIBLE);
                tvBeautifyHair.setTextColor(Color.parseColor("#FF000000"));
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_hair_line).setBackgroundResource(R.color.black);
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_hair_line).setVisibility(View.GONE);
                break;
            case 3:
                tvBeautifyFace.setTextColor(Color.parseColor("#FF000000"));
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_face_line).setBackgroundResource(R.color.black);
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_face_line).setVisibility(View.GONE);
                tvBeautifyBody.setTextColor(Color.parseColor("#FF000000"));
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_body_line).setBackgroundResource(R.color.black);
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_body_line).setVisibility(View.GONE);
                tvBeautifyMakeup.setTextColor(Color.parseColor("#FF000000"));
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_makeup_line).setBackgroundResource(R.color.black);
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_makeup_line).setVisibility(View.GONE);
                tvBeautifyHair.setTextColor(Color.parseColor("#00BCDF"));
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_hair_line).setBackgroundResource(R.color.blue_light);
                beautifyPopupWindow.getContentView().findViewById(R.id.tv_beautify_hair_line).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void initClick() {
        // Camera switching is only allowed while no shot is under review and reuses the stored
        // surface size, so the new camera matches the current aspect ratio.
        mBinding.ivSwitchCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.rlBottomBarSave.getVisibility() == View.GONE) {
                    mMainSurfacePanel.switchCamera(screedWidth, screenHeight);
                }
                if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                    mBinding.llTopBarItem.setVisibility(View.GONE);
                }
            }
        });
        mBinding.btCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.cameraFocus.setVisibility(View.INVISIBLE);
                mBinding.sbExposureLeft.setVisibility(View.INVISIBLE);
                mBinding.sbExposureRight.setVisibility(View.INVISIBLE);
                // With the settings bar open, the first press only closes it and takes no photo.
                if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                    mBinding.llTopBarItem.setVisibility(View.GONE);
                    resetViewColor(4);
                } else {
                    // An empty or "0" KEY_PHOTOGRAPHY shoots at once; any other value starts a
                    // countdown of that many seconds.
                    String photoTimes = SettingUtil.getString("KEY_PHOTOGRAPHY");
                    if (TextUtils.isEmpty(photoTimes) || photoTimes.equals("0")) {
                        //自动保存到相册
                        String isAutoSave = SettingUtil.getString("KEY_AUTO_SAVE");

                        if (TextUtils.isEmpty(isAutoSave) || isAutoSave.equals("0")) {
                            takePhoto("0", handler);
                            if (moduleId == null || moduleId == 0) {
                                mBinding.rlBottomBar.setVisibility(View.INVISIBLE);
                                mBinding.llBeautyTab.setVisibility(View.INVISIBLE);
                                mBinding.rlBottomBarSave.setVisibility(View.VISIBLE);
                            }
                        } else {
                            takePhoto("1", handler);
                            showToastCustom("照片已保存到相册");
                        }
                    } else {
                        initTimer(Long.parseLong(photoTimes) * 1000, 1000L);
                        countDownTimer.start();
                    }
                    // The analytics event and the user-action record are sent for every shutter
                    // press that gets here, including delayed shots whose photo comes later.
                    Map<String, Object> umengMap = new HashMap<>();
                    umengMap.put("module_type", "相机拍照");
                    umengMap.put("action_type", "快门");
                    MobclickAgent.onEventObject(CameraActivity.this, "camera", umengMap);
                    //用户行为数据收集
                    if (NetworkUtil.isNetworkAvailable(CameraActivity.this)) {
                        HttpPost.userActionSave(new UserAction(SettingUtil.getString("KEY_IMEI"),
                                SettingUtil.getString(null), SettingUtil.getString("KEY_OAID"),
                                SettingUtil.getString("KEY_ANDID"), SettingUtil.getString("KEY_GOID"),
                                SettingUtil.getString("KEY_ANDID"), null, UserActionEnum.CAMERA_CAPTURE.getValue(),
                                null, SettingUtil.getString("KEY_BRAND"),
                                SettingUtil.getString("KEY_MODEL"), "安卓",
                                SettingUtil.getString("KEY_VERSION_NAME"), SettingUtil.getString("KEY_USER_ID")));
                    }

                }
            }
        });


        //长按
        mBinding.surfaceView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press stops the following ACTION_UP from triggering tap-to-focus;
                // returning false leaves the event unconsumed.
                isInit = false;
                return false;
            }
        });

        // Setting a long-click listener makes the surface long-clickable, so its own onTouchEvent
        // consumes ACTION_DOWN and later move and up events keep arriving here even though this
        // listener always returns false.
        mBinding.surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                //触摸view，隐藏最上方view
                if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                    // Closing the settings bar on ACTION_DOWN clears both flags, so the rest of
                    // this gesture neither shoots nor focuses.
                    mBinding.llTopBarItem.setVisibility(View.GONE);
                    resetViewColor(4);
                    isCapture = false;
                    isInit = false;
                } else {
                    //美颜弹窗显示时先关闭弹窗
                    if (beautifyPopupWindow.isShowing() || filterPopupWindow.isShowing()) {
                        // A touch while either popup is open only closes both popups.
                        beautifyPopupWindow.dismiss();
                        filterPopupWindow.dismiss();
                        isCapture = false;
                        isInit = false;
                        return false;
                    }
                    // Focus, zoom and touch capture are only active while no shot is under review.
                    if (mBinding.rlBottomBarSave.getVisibility() == View.GONE) {
                        switch (arg1.getActionMasked()) {
                            case MotionEvent.ACTION_DOWN:
                                // Each gesture begins allowing focus, and the down y is handed to
                                // both exposure bars so their later move handling has a starting
                                // point.
                                isInit = true;
                                mBinding.sbExposureLeft.setInitY((int) arg1.getY());
                                mBinding.sbExposureRight.setInitY((int) arg1.getY());
                                break;
                            case MotionEvent.ACTION_POINTER_DOWN:
                                // Spacing is measured when the second finger lands so the first
                                // pinch move has a baseline.
                                oldDistance = spacing(arg1);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // Each two-finger move zooms one step toward the pinch direction,
                                // cancels touch capture and focus for this gesture and hides the
                                // focus ring almost at once.
                                if (arg1.getPointerCount() == 2) {
                                    isInit = false;
                                    isCapture = false;
                                    float newDistance = spacing(arg1);
                                    if (newDistance > oldDistance) {
                                        handleZoom(true);
                                    } else {
                                        handleZoom(false);
                                    }
                                    oldDistance = newDistance;
                                    handler.removeCallbacks(cameraFocusDismiss);
                                    handler.postDelayed(cameraFocusDismiss, 1);
                                } else if (mBinding.cameraFocus.getVisibility() == View.VISIBLE) {
                                    handler.removeCallbacks(cameraFocusDismiss);
                                    handler.postDelayed(cameraFocusDismiss, 2000);
                                    mBinding.sbExposureLeft.onTouchEvent(arg1);
                                    mBinding.sbExposureRight.onTouchEvent(arg1);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                //开启触摸拍照时拍照，否则聚焦
                                if (!TextUtils.isEmpty(SettingUtil.getString("KEY_TOUCH_CAPTURE")) && SettingUtil.getString("KEY_TOUCH_CAPTURE").equals("1") && isCapture) {
                                    // Touch capture needs KEY_TOUCH_CAPTURE set to "1" and a
                                    // gesture that neither pinched nor closed a popup; it then
                                    // follows the shutter's delay and auto-save rules.
                                    String photoTimes = SettingUtil.getString("KEY_PHOTOGRAPHY");
                                    if (TextUtils.isEmpty(photoTimes) || photoTimes.equals("0")) {
                                        //自动保存到相册
                                        String isAutoSave = SettingUtil.getString("KEY_AUTO_SAVE");

                                        if (TextUtils.isEmpty(isAutoSave) || isAutoSave.equals("0")) {
                                            if (moduleId == null || moduleId == 0) {
                                                mBinding.rlBottomBar.setVisibility(View.INVISIBLE);
                                                mBinding.llBeautyTab.setVisibility(View.INVISIBLE);
                                                mBinding.rlBottomBarSave.setVisibility(View.VISIBLE);
                                            }
                                            takePhoto("0", handler);
                                        } else {
                                            takePhoto("1", handler);
                                            showToastCustom("照片已保存到相册");
                                        }
                                    } else {
                                        initTimer(Long.parseLong(photoTimes) * 1000, 1000L);
                                        countDownTimer.start();
                                    }
                                    isInit = false;
                                } else {
                                    // Without touch capture, a plain tap places the focus ring and
                                    // reapplies the last exposure value.
                                    if (isInit) {
                                        initFocusAndExposure(arg1, focusProcess, oldDistance);
                                    }
                                }
                                // Both flags reset here so the next gesture starts fresh.
                                isInit = true;
                                isCapture = true;
                                break;
                            default:
                                break;
                        }
                    }
                }
                return false;
            }
        });


        // The beauty popup's content is rebuilt on every open, and the bottom bar and tab row hide
        // while it shows; its dismiss listener brings them back.
        mBinding.llBeauty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                    mBinding.llTopBarItem.setVisibility(View.GONE);
                    resetViewColor(4);
                }
                initBeautifyPopView();
                // Shown at the bottom, 150 px up, using the beauty tab row as the window anchor.
                beautifyPopupWindow.showAtLocation(
                        mBinding.llBeautyTab,
                        Gravity.BOTTOM,
                        0,
                        150);
                mBinding.rlBottomBar.setVisibility(View.GONE);
                mBinding.llBeautyTab.setVisibility(View.GONE);
            }
        });
        // The filter popup opens the same way, anchored to the root content view.
        mBinding.llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                    mBinding.llTopBarItem.setVisibility(View.GONE);
                    resetViewColor(4);
                }
                initFilterPopView();
                filterPopupWindow.showAtLocation(mBinding.content,
                        Gravity.BOTTOM,
                        0,
                        150);
                mBinding.rlBottomBar.setVisibility(View.GONE);
                mBinding.llBeautyTab.setVisibility(View.GONE);
            }
        });
        // These listeners run on every dismissal, including those from capture, reset and the hide
        // button, so the bars and slider always return to their default state.
        beautifyPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mBinding.rlBottomBar.setVisibility(View.VISIBLE);
                mBinding.llBeautyTab.setVisibility(View.VISIBLE);

                mBinding.sbBeautify.setVisibility(View.INVISIBLE);
                mBinding.tvSeekText.setVisibility(View.INVISIBLE);
                mBinding.ivBeautyDuibi.setVisibility(View.INVISIBLE);

            }
        });
        filterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mBinding.rlBottomBar.setVisibility(View.VISIBLE);
                mBinding.llBeautyTab.setVisibility(View.VISIBLE);

                mBinding.sbBeautify.setVisibility(View.INVISIBLE);
                mBinding.tvSeekText.setVisibility(View.INVISIBLE);
                mBinding.ivBeautyDuibi.setVisibility(View.INVISIBLE);
            }
        });
        //对比
        mBinding.ivBeautyDuibi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any event other than ACTION_UP switches the effect off, so holding the compare
                // button shows the unprocessed preview and lifting restores it; returning true
                // keeps the whole gesture on this view.
                if (event.getAction() != MotionEvent.ACTION_UP) { // 按下关闭美颜
                    QueenRuntime.isEnableQueen = false;
                } else { // 否则，打开美颜
                    QueenRuntime.isEnableQueen = true;
                }
                return true; // 表示事件已被处理
            }
        });

        // Opens the photo picker with select 1 and this screen's module tag.
        mBinding.llAblum.setOnClickListener(v -> {
            if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                mBinding.llTopBarItem.setVisibility(View.GONE);
                resetViewColor(4);
            }
            Intent intent = new Intent(this, PhotoSelectActivity.class);
            intent.putExtra("select", 1);
            intent.putExtra("module", "cameraActivity");
            startActivity(intent);
        });

        // Closes the screen at once; unlike the camera back button, the popups are not dismissed
        // first.
        mBinding.llBack.setOnClickListener(v -> {
            if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                mBinding.llTopBarItem.setVisibility(View.GONE);
                resetViewColor(4);
            }
            super.finish();
        });

        //返回
        mBinding.ivCameraBack.setOnClickListener(v -> {
            // Open popups are dismissed before finishing.
            if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                mBinding.llTopBarItem.setVisibility(View.GONE);
                resetViewColor(4);
            }
            if (beautifyPopupWindow != null) {
                if (beautifyPopupWindow.isShowing()) {
                    beautifyPopupWindow.dismiss();
                }
            }
            if (filterPopupWindow != null) {
                if (filterPopupWindow.isShowing()) {
                    filterPopupWindow.dismiss();
                }
            }
            super.finish();
        });
        //保存界面返回
        mBinding.llSaveBack.setOnClickListener(v -> {
            // Leaves review mode: the live bars return, the still preview hides and the shot is
            // dropped.
            mBinding.rlBottomBar.setVisibility(View.VISIBLE);
            mBinding.llBeautyTab.setVisibility(View.VISIBLE);
            mBinding.rlBottomBarSave.setVisibility(View.GONE);
            mBinding.ivSurfaceView.setVisibility(View.GONE);
            bitmap = null;
        });
        //保存界面进入精修
        mBinding.llSaveJingxiu.setOnClickListener((view) -> {
            // Sends the shot to the edit screen as a URI under MY_URI_KEY. FULL applies the full
            // double crop; other resolutions apply one crop with the negated offsets.
            Intent intent = new Intent(CameraActivity.this, Jingxiu1Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A local bitmap shadows the field here: the field is the source, and the cropped
            // local copy is recycled once its URI has been made.
            if (SettingUtil.getString("KEY_RESOLUTION").equals("FULL")) {
                Bitmap bitmap = ImageUtils.cropBitmapByOffset(this.bitmap, -xOffset, -yOffset);
                bitmap = ImageUtils.reverseBitmap(bitmap, true);
                bitmap = ImageUtils.cropBitmapByOffset(bitmap, -xOffset, -yOffset);
                bitmap = ImageUtils.reverseBitmap(bitmap, true);
                intent.putExtra("MY_URI_KEY", ImageUtils.convertBitmapToUri(this, bitmap));
                bitmap.recycle();
            } else {
                intent.putExtra("MY_URI_KEY", ImageUtils.convertBitmapToUri(this, ImageUtils.cropBitmapByOffset(this.bitmap, -xOffset, -yOffset)));
            }

            showToastCustom("照片已保存到相册");
            this.bitmap = null;
            mBinding.rlBottomBar.setVisibility(View.VISIBLE);
            mBinding.llBeautyTab.setVisibility(View.VISIBLE);
            mBinding.rlBottomBarSave.setVisibility(View.GONE);
            mBinding.ivSurfaceView.setVisibility(View.GONE);
            view.getContext().startActivity(intent);
        });
        //保存界面进入编图
        mBinding.llSaveBiantu.setOnClickListener((view) -> {
            // Same hand-off as the edit button, with ModuleInterestActivity as the target.
            Intent intent = new Intent(CameraActivity.this, ModuleInterestActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (SettingUtil.getString("KEY_RESOLUTION").equals("FULL")) {
                Bitmap bitmap = ImageUtils.cropBitmapByOffset(this.bitmap, -xOffset, -yOffset);
                bitmap = ImageUtils.reverseBitmap(bitmap, true);
                bitmap = ImageUtils.cropBitmapByOffset(bitmap, -xOffset, -yOffset);
                bitmap = ImageUtils.reverseBitmap(bitmap, true);
                intent.putExtra("MY_URI_KEY", ImageUtils.convertBitmapToUri(this, bitmap));
                bitmap.recycle();
            } else {
                intent.putExtra("MY_URI_KEY", ImageUtils.convertBitmapToUri(this, ImageUtils.cropBitmapByOffset(this.bitmap, -xOffset, -yOffset)));
            }
            showToastCustom("照片已保存到相册");
            this.bitmap = null;
            mBinding.rlBottomBar.setVisibility(View.VISIBLE);
            mBinding.llBeautyTab.setVisibility(View.VISIBLE);
            mBinding.rlBottomBarSave.setVisibility(View.GONE);
            mBinding.ivSurfaceView.setVisibility(View.GONE);
            view.getContext().startActivity(intent);
        });
        //保存图像
        mBinding.btSaveCapture.setOnClickListener(v -> {
            // The bitmap shown in the preview is preferred when it is a BitmapDrawable; otherwise
            // the field keeps its current shot.
            Drawable drawable = mBinding.ivSurfaceView.getDrawable();
            //判断drawable实例是否是BitmapDrawable
            if (drawable instanceof BitmapDrawable) {
                //获取预览中显示的图像
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                //提取出位图
                bitmap = bitmapDrawable.getBitmap();
            }
            // Message 3 does the crop, watermark and save, while the bars switch back right away
            // without waiting for the save to finish.
            if (bitmap != null) {
                handler.sendEmptyMessage(3);
                mBinding.rlBottomBar.setVisibility(View.VISIBLE);
                mBinding.llBeautyTab.setVisibility(View.VISIBLE);
                mBinding.rlBottomBarSave.setVisibility(View.GONE);
                mBinding.ivSurfaceView.setVisibility(View.GONE);
            }
        });

    }

    //计算两个触摸点之间的距离
    private float spacing(MotionEvent event) {
        // Euclidean distance between the first two pointers, e.g. (100,0) and (400,400) give 500;
        // callers only use it while two fingers are down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 缩放
     *
     * @param isZoomIn the is zoom in
     */
    private void handleZoom(boolean isZoomIn) {
        // Moves the zoom index one step per call, bounded by 0 and getMaxZoom, e.g. zoom 30 of max
        // 30 stays 30 when zooming in; devices without zoom support only log.
        Camera.Parameters params = renderer.getParameters();
        if (params.isZoomSupported()) {
            int maxZoom = params.getMaxZoom();
            int zoom = params.getZoom();
            if (isZoomIn) {
                if (zoom < maxZoom) {
                    zoom++;
                }
            } else if (zoom > 0) {
                zoom--;
            }
            params.setZoom(zoom);
            renderer.setParameters(params);
        } else {
            Log.i("ContentValues", "zoom not supported");
        }
    }

    /**
     * 触摸聚焦曝光
     *
     * @param event       the event
     * @param currProcess the curr process
     * @param oldDistance the old distance
     */
    public void initFocusAndExposure(MotionEvent event, int currProcess, float oldDistance) {
        // Centres the focus ring on the raw touch point, picks the exposure bar on the ring's side
        // of the screen, animates the ring, schedules it to hide after 2 s, then loads the
        // exposure range and applies currProcess at once.
        int focusWidth = mBinding.llCameraFocus.getWidth();
        int focusHeight = mBinding.llCameraFocus.getHeight();
        int x = (int) (event.getRawX() - focusWidth / 2);
        int y = (int) (event.getRawY() - focusHeight / 2);
        int r = x + focusWidth;
        int b = y + focusHeight;
        mBinding.llCameraFocus.layout(x, y, r, b);
        mBinding.cameraFocus.setVisibility(View.VISIBLE);
        // The comparison uses the ring's left edge: with a 1080 px screen and a 200 px ring, a tap
        // at x 400 gives 300, which is less than 540, so the left bar shows.
        if (ScreenUtil.getScreenWidth(this) / 2 > x) {
            mBinding.sbExposureLeft.setVisibility(View.VISIBLE);
            mBinding.sbExposureRight.setVisibility(View.INVISIBLE);
        } else {
            mBinding.sbExposureRight.setVisibility(View.VISIBLE);
            mBinding.sbExposureLeft.setVisibility(View.INVISIBLE);
        }
        // The ring shrinks from full size to 0.66 over 300 ms, both axes together.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mBinding.cameraFocus, "scaleX", 1f, 0.66f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mBinding.cameraFocus, "scaleY", 1f, 0.66f);
        scaleX.setDuration(300);
        scaleY.setDuration(300);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(scaleX).with(scaleY);
        animSet.start();
        //定时取消对焦
        handler.removeCallbacks(cameraFocusDismiss);
        handler.postDelayed(cameraFocusDismiss, 2000);

        // Both bars capture this one Parameters object, so changes from either bar go through the
        // same instance until the next focus tap builds a new one.
        final Camera.Parameters parameters = renderer.getParameters();
        int maxExposureCompensation = parameters.getMaxExposureCompensation();
        int minExposureCompensation = parameters.getMinExposureCompensation();

        //曝光
        mBinding.sbExposureLeft.setMax(maxExposureCompensation);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBinding.sbExposureLeft.setMin(minExposureCompensation);
        }
        mBinding.sbExposureLeft.setMTouchProgressOffset(-4.5f);
        // The bar starts from the remembered value, which is applied to the camera right away.
        mBinding.sbExposureLeft.setProgress(currProcess);
        parameters.setExposureCompensation(currProcess);
        renderer.setParameters(parameters);
        mBinding.sbExposureLeft.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change is remembered in focusProcess for the next focus tap, sent to the
                // camera and restarts the 2 s hide timer.
                focusProcess = progress;
                parameters.setExposureCompensation(progress);
                renderer.setParameters(parameters);
                //重新设置handler延时
                handler.removeCallbacks(cameraFocusDismiss);
                handler.postDelayed(cameraFocusDismiss, 2000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //曝光
        mBinding.sbExposureRight.setMax(maxExposureCompensation);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBinding.sbExposureRight.setMin(minExposureCompensation);
        }
        mBinding.sbExposureRight.setMTouchProgressOffset(-4.5f);
        mBinding.sbExposureRight.setProgress(currProcess);
        parameters.setExposureCompensation(currProcess);
        renderer.setParameters(parameters);
        mBinding.sbExposureRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        mBinding.sbExposureRight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                focusProcess = progress;
                parameters.setExposureCompensation(progress);
                renderer.setParameters(parameters);
                //重新设置handler延时
                handler.removeCallbacks(cameraFocusDismiss);
                handler.postDelayed(cameraFocusDismiss, 2000);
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
     * 设置按钮是否可用
     *
     * @param enable
     */
    public void initEnabled(boolean enable) {
        // Turned off on every countdown tick and back on when it finishes, on back, in onPause and
        // in onDestroy.
        mBinding.surfaceView.setEnabled(enable);
        mBinding.btCapture.setEnabled(enable);
        mBinding.llBack.setEnabled(enable);
        mBinding.llAblum.setEnabled(enable);
        mBinding.llBeauty.setEnabled(enable);
        mBinding.llFilter.setEnabled(enable);
        mBinding.ivCameraSetting.setEnabled(enable);
        mBinding.ivSwitchCam.setEnabled(enable);
    }

    /**
     * 更改分辨率
     */
    public void changeResolution(String type, int width, int height, int lWidth, int lHeight, int bottomVisibility) {

        // type picks the scale mode and window colour, width and height size the preview and still
        // views, lWidth and lHeight size the camera surface and are stored for switchCamera and
        // onResume, and bottomVisibility is applied to the bottom spacer (0 is VISIBLE).
        ViewGroup.LayoutParams lp = mBinding.surfaceView.getLayoutParams();
        mBinding.llBottomView.setVisibility(bottomVisibility);
        mBinding.llBottomView.setBackgroundColor(Color.TRANSPARENT);
        lp.height = height;
        lp.width = width;
        mBinding.surfaceView.setLayoutParams(lp);

        ViewGroup.LayoutParams lpSurfaceView = mBinding.ivSurfaceView.getLayoutParams();
        lpSurfaceView.height = height;
        lpSurfaceView.width = width;
        // FULL shows the still unscaled and centred, since its view is wider than the screen;
        // other ratios fit it inside the view.
        if (type.equals("FULL")) {
            mBinding.ivSurfaceView.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            mBinding.ivSurfaceView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        mBinding.ivSurfaceView.setLayoutParams(lpSurfaceView);

        screedWidth = lWidth;
        screenHeight = lHeight;
        // A new panel and renderer are built on every call, replacing the fields, so later calls
        // always talk to the camera for the current ratio.
        mBinding.surfaceView.removeView(mainSurfaceView);
        mMainSurfacePanel = new MainViewSurfacePanel(CameraActivity.this);
        CameraV6AIOOesTextureRenderer oesRenderer = new CameraV6AIOOesTextureRenderer();
        renderer = oesRenderer;
        mainSurfaceView = mMainSurfacePanel.createSurfaceView(oesRenderer, lWidth, lHeight);
        // When no surface view can be created, the method returns before adding anything, and the
        // window colours below are not changed.
        if (mainSurfaceView == null) {
            return;
        }
        mBinding.surfaceView.addView(mainSurfaceView);
        // An empty type only falls back to 3:4 for the colour choice below; setResolution never
        // passes an empty one.
        if (TextUtils.isEmpty(type)) {
            type = "3:4";
        }
        // Ratios that leave space around the preview get a white backdrop; 9:16 and FULL fill the
        // screen and stay transparent.
        switch (type) {
            case "1:1":
                //改变背景色
                setWindowColor(Color.WHITE);
                break;
            case "3:4":
                //改变背景色
                setWindowColor(Color.WHITE);
                break;
            case "9:16":
                //改变背景色
                setWindowColor(Color.TRANSPARENT);
                break;
            case "FULL":
                //改变背景色
                setWindowColor(Color.TRANSPARENT);
                break;
        }
    }

    /**
     * 设置头部View背景色
     *
     * @param color
     */
    public void setWindowColor(int color) {
        // Whatever colour is passed, both popups and the status bar are forced transparent.
        mBinding.content.setBackgroundColor(color);
        mBinding.llTopBar.setBackgroundColor(color);
        mBinding.rlBottomBar.setBackgroundColor(color);
        mBinding.rlBottomBarSave.setBackgroundColor(color);

        if (beautifyPopupWindow != null) {
            beautifyPopupWindow.getContentView().setBackgroundColor(Color.TRANSPARENT);
            beautifyPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (filterPopupWindow != null) {
            filterPopupWindow.getContentView().setBackgroundColor(Color.TRANSPARENT);
            filterPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        //设置状态栏颜色
        Window window = getWindow();
        //允许绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 拍摄设置页面初始化
     */
    public void initTopBarItem() {
        // Starts with review mode hidden and sets the settings-bar toggles from the stored values.
        mBinding.rlBottomBarSave.setVisibility(View.GONE);
        mBinding.ivSurfaceView.setVisibility(View.GONE);
        mBinding.ivCameraSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings button only opens or closes the bar while no shot is under review.
                if (mBinding.rlBottomBarSave.getVisibility() == View.GONE) {
                    if (mBinding.llTopBarItem.getVisibility() == View.VISIBLE) {
                        mBinding.llTopBarItem.setVisibility(View.GONE);
                        resetViewColor(4);
                    } else {
                        mBinding.llTopBarItem.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // setPhotography also writes the normalised delay back to storage.
        setPhotography(SettingUtil.getString("KEY_PHOTOGRAPHY"));
        if (TextUtils.isEmpty(SettingUtil.getString("KEY_TOUCH_CAPTURE")) || SettingUtil.getString("KEY_TOUCH_CAPTURE").equals("0")) {
            mBinding.ivTouchCapture.setBackgroundResource(R.mipmap.ic_touch_capture);
            mBinding.tvTouchCapture.setTextColor(Color.parseColor("#333333"));
            mBinding.swTouchCapture.setBackgroundResource(R.mipmap.ic_switch_false);
        } else {
            mBinding.ivTouchCapture.setBackgroundResource(R.mipmap.ic_touch_capture);
            mBinding.tvTouchCapture.setTextColor(Color.parseColor("#333333"));
            mBinding.swTouchCapture.setBackgroundResource(R.mipmap.ic_switch_true);
        }
        if (TextUtils.isEmpty(SettingUtil.getString("KEY_AUTO_SAVE")) || SettingUtil.getString("KEY_AUTO_SAVE").equals("0")) {
            mBinding.ivAutoSave.setBackgroundResource(R.mipmap.ic_auto_save_false);
            mBinding.tvAutoSave.setTextColor(Color.parseColor("#333333"));
            mBinding.swAutoSave.setBackgroundResource(R.mipmap.ic_switch_false);
        } else {
            mBinding.ivAutoSave.setBackgroundResource(R.mipmap.ic_auto_save_false);
            mBinding.tvAutoSave.setTextColor(Color.parseColor("#333333"));
            mBinding.swAutoSave.setBackgroundResource(R.mipmap.ic_switch_true);
        }
        mBinding.llChangeResolutionItem.setOnClickListener((view) -> {
            // Resolution cycles 1:1 to 3:4 to 9:16 to FULL and back to 1:1; an empty value starts
            // at 3:4, and an unknown one is passed on unchanged, so setResolution ignores it.
            String resolutionStr = SettingUtil.getString("KEY_RESOLUTION");
            if (!TextUtils.isEmpty(resolutionStr)) {
                switch (resolutionStr) {
                    case "1:1":
                        resolutionStr = "3:4";
                        break;
                    case "3:4":
                        resolutionStr = "9:16";
                        break;
                    case "9:16":
                        resolutionStr = "FULL";
                        break;
                    case "FULL":
                        resolutionStr = "1:1";
                        break;
                    default:
                        break;
                }
            } else {
                resolutionStr = "3:4";
            }
            resetViewColor(0);
            setResolution(resolutionStr);
        });

        // The delay cycles through 0, 3, 6 and 10 seconds; an unknown stored value passes through
        // unchanged.
        mBinding.llDelayedPhotography.setOnClickListener((view) -> {
            String photoTimes = SettingUtil.getString("KEY_PHOTOGRAPHY");
            if (TextUtils.isEmpty(photoTimes)) {
                photoTimes = "0";
            }
            switch (photoTimes) {
                case "0":
                    photoTimes = "3";
                    break;
                case "3":
                    photoTimes = "6";
                    break;
                case "6":
                    photoTimes = "10";
                    break;
                case "10":
                    photoTimes = "0";
                    break;
            }
            resetViewColor(1);
            setPhotography(photoTimes);
        });

        // Touch capture flips between "1" and "0", with empty treated as off.
        mBinding.llTouchCapture.setOnClickListener((view) -> {
            resetViewColor(2);
            String touchCaptureStr = SettingUtil.getString("KEY_TOUCH_CAPTURE");
            if (TextUtils.isEmpty(touchCaptureStr) || touchCaptureStr.equals("0")) {
                //1表示开启
                SettingUtil.putString("KEY_TOUCH_CAPTURE", "1");
                mBinding.swTouchCapture.setBackgroundResource(R.mipmap.ic_switch_true);
            } else {
                //0表示关闭
                SettingUtil.putString("KEY_TOUCH_CAPTURE", "0");
                mBinding.swTouchCapture.setBackgroundResource(R.mipmap.ic_switch_false);
            }
        });

        // Auto save flips between "1" and "0" in the same way.
        mBinding.llAutoSave.setOnClickListener((view) -> {
            resetViewColor(3);
            String autoSaveStr = SettingUtil.getString("KEY_AUTO_SAVE");
            if (TextUtils.isEmpty(autoSaveStr) || autoSaveStr.equals("0")) {
                //1表示开启
                SettingUtil.putString("KEY_AUTO_SAVE", "1");
                mBinding.swAutoSave.setBackgroundResource(R.mipmap.ic_switch_true);
            } else {
                //0表示关闭
                SettingUtil.putString("KEY_AUTO_SAVE", "0");
                mBinding.swAutoSave.setBackgroundResource(R.mipmap.ic_switch_false);
            }
        });

        // Sharing needs a shot under review; the share window is anchored to the save bar.
        mBinding.llSaveShare.setOnClickListener((view) -> {
            if (bitmap == null) {
                showToastCustom("请拍照后分享");
            } else {
                ShareUtils shareUtils = new ShareUtils(this, "watermark_camera");
                shareUtils.initShareWindow(mBinding.rlBottomBarSave, bitmap, false, false);
            }
        });
    }

    /**
     * 顶部点击事件
     *
     * @param position 0,1,2,3,4
     */
    public void resetViewColor(int position) {
        // Positions 0 to 3 highlight resolution, delay, touch capture or auto save; 4 clears every
        // highlight and is used whenever the settings bar closes.
        switch (position) {
            case 0:
                mBinding.ivChangeResolutionItem.setBackgroundResource(R.mipmap.ic_resolution_true);
                mBinding.tvChangeResolution.setTextColor(Color.parseColor("#00BCDF"));
                mBinding.tvChangeResolutionItem.setTextColor(Color.parseColor("#00BCDF"));
                mBinding.ivDelayedPhotography.setBackgroundResource(R.mipmap.ic_photography_false);
                mBinding.tvDelayedPhotography.setTextColor(Color.parseColor("#333333"));
                mBinding.tvDelayedPhotographyTitle.setTextColor(Color.parseColor("#333333"));
                mBinding.ivTouchCapture.setBackgroundResource(R.mipmap.ic_touch_capture);
                mBinding.tvTouchCapture.setTextColor(Color.parseColor("#333333"));
                mBinding.ivAutoSave.setBackgroundResource(R.mipmap.ic_auto_save_false);
                mBinding.tvAutoSave.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                mBinding.ivChangeResolutionItem.setBackgroundResource(R.mipmap.ic_resolution_false);
                mBinding.tvChangeResolution.setTextColor(Color.parseColor("#333333"));
                mBinding.tvChangeResolutionItem.setTextColor(Color.parseColor("#333333"));
                mBinding.ivDelayedPhotography.setBackgroundResource(R.mipmap.ic_photography_true);
                mBinding.tvDelayedPhotography.setTextColor(Color.parseColor("#00BCDF"));
                mBinding.tvDelayedPhotographyTitle.setTextColor(Color.parseColor("#00BCDF"));
                mBinding.ivTouchCapture.setBackgroundResource(R.mipmap.ic_touch_capture);
                mBinding.tvTouchCapture.setTextColor(Color.parseColor("#333333"));
                mBinding.ivAutoSave.setBackgroundResource(R.mipmap.ic_auto_save_false);
                mBinding.tvAutoSave.setTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                mBinding.ivChangeResolutionItem.setBackgroundResource(R.mipmap.ic_resolution_false);
                mBinding.tvChangeResolution.setTextColor(Color.parseColor("#333333"));
                mBinding.tvChangeResolutionItem.setTextColor(Color.parseColor("#333333"));
                mBinding.ivDelayedPhotography.setBackgroundResource(R.mipmap.ic_photography_false);
                mBinding.tvDelayedPhotography.setTextColor(Color.parseColor("#333333"));
                mBinding.tvDelayedPhotographyTitle.setTextColor(Color.parseColor("#333333"));
                mBinding.ivTouchCapture.setBackgroundResource(R.mipmap.ic_touch_capture_true);
                mBinding.tvTouchCapture.setTextColor(Color.parseColor("#00BCDF"));
                mBinding.ivAutoSave.setBackgroundResource(R.mipmap.ic_auto_save_false);
                mBinding.tvAutoSave.setTextColor(Color.parseColor("#333333"));
                break;
            case 3:
                mBinding.ivChangeResolutionItem.setBackgroundResource(R.mipmap.ic_resolution_false);
                mBinding.tvChangeResolution.setTextColor(Color.parseColor("#333333"));
                mBinding.tvChangeResolutionItem.setTextColor(Color.parseColor("#333333"));
                mBinding.ivDelayedPhotography.setBackgroundResource(R.mipmap.ic_photography_false);
                mBinding.tvDelayedPhotography.setTextColor(Color.parseColor("#333333"));
                mBinding.tvDelayedPhotographyTitle.setTextColor(Color.parseColor("#333333"));
                mBinding.ivTouchCapture.setBackgroundResource(R.mipmap.ic_touch_capture);
                mBinding.tvTouchCapture.setTextColor(Color.parseColor("#333333"));
                mBinding.ivAutoSave.setBackgroundResource(R.mipmap.ic_auto_save_true);
                mBinding.tvAutoSave.setTextColor(Color.parseColor("#00BCDF"));
                break;
            case 4:
                mBinding.ivChangeResolutionItem.setBackgroundResource(R.mipmap.ic_resolution_false);
                mBinding.tvChangeResolution.setTextColor(Color.parseColor("#333333"));
                mBinding.tvChangeResolutionItem.setTextColor(Color.parseColor("#333333"));
                mBinding.ivDelayedPhotography.setBackgroundResource(R.mipmap.ic_photography_false);
                mBinding.tvDelayedPhotography.setTextColor(Color.parseColor("#333333"));
                mBinding.tvDelayedPhotographyTitle.setTextColor(Color.parseColor("#333333"));
                mBinding.ivTouchCapture.setBackgroundResource(R.mipmap.ic_touch_capture);
                mBinding.tvTouchCapture.setTextColor(Color.parseColor("#333333"));
                mBinding.ivAutoSave.setBackgroundResource(R.mipmap.ic_auto_save_false);
                mBinding.tvAutoSave.setTextColor(Color.parseColor("#333333"));
                break;
        }
    }

    /**
     * 设置延迟拍照
     *
     * @param times
     */
    public void setPhotography(String times) {
        // Normalises an empty value to "0" and stores it. "0" shows the switch icon instead of
        // text, other known values show "3S", "6S" or "10S", and an unknown value leaves the text
        // visible with its old content and stores nothing.
        if (TextUtils.isEmpty(times)) {
            times = "0";
        }
        mBinding.tvDelayedPhotography.setVisibility(View.VISIBLE);
        mBinding.swDelayedPhotography.setVisibility(View.GONE);
        switch (times) {
            case "0":
                SettingUtil.putString("KEY_PHOTOGRAPHY", "0");
                mBinding.tvDelayedPhotography.setText("0S");
                mBinding.tvDelayedPhotography.setVisibility(View.GONE);
                mBinding.swDelayedPhotography.setVisibility(View.VISIBLE);
                break;
            case "3":
                SettingUtil.putString("KEY_PHOTOGRAPHY", "3");
                mBinding.tvDelayedPhotography.setText("3S");
                break;
            case "6":
                SettingUtil.putString("KEY_PHOTOGRAPHY", "6");
                mBinding.tvDelayedPhotography.setText("6S");
                break;
            case "10":
                SettingUtil.putString("KEY_PHOTOGRAPHY", "10");
                mBinding.tvDelayedPhotography.setText("10S");
                break;
        }
    }

    /**
     * 设置分辨率
     *
     * @param resolution
     */
    public void setResolution(String resolution) {
        // Heights come from the screen width: 3:4 uses width / 0.75 (1080 gives 1440) and 9:16
        // uses width / 0.5625 (1080 gives 1920); an empty or unknown value builds nothing.
        if (TextUtils.isEmpty(resolution)) {
            return;
        }
        //3:4,9:16,1:1,FULL
        int screenWidth = ScreenUtil.getScreenWidth(CameraActivity.this);
        ScreenUtil.getScreenHeight(CameraActivity.this);
        switch (resolution) {
            case "3:4":
                SettingUtil.putString("KEY_RESOLUTION", "3:4");
                mBinding.tvChangeResolutionItem.setText("3:4");
                changeResolution("3:4", screenWidth, (int) (screenWidth / 0.75f), screenWidth, (int) (screenWidth / 0.75f), 0);
                break;
            case "9:16":
                SettingUtil.putString("KEY_RESOLUTION", "9:16");
                mBinding.tvChangeResolutionItem.setText("9:16");
                changeResolution("9:16", screenWidth, (int) (screenWidth / 0.5625f), screenWidth, (int) (screenWidth / 0.5625f), View.GONE);
                break;
            case "1:1":
                SettingUtil.putString("KEY_RESOLUTION", "1:1");
                mBinding.tvChangeResolutionItem.setText("1:1");
                // 1:1 shows a square view, e.g. 1080 by 1080, but keeps a 1080 by 1440 camera
                // surface; messages 1 and 7 cut the square from that frame.
                changeResolution("1:1", screenWidth, screenWidth, screenWidth, (int) (screenWidth / 0.75f), 0);
                break;
            case "FULL":
                // FULL uses the real screen height and a width of height times 0.5625, e.g. 2400
                // gives 1350, which is wider than a 1080 px screen.
                Point realSize = ScreenUtil.getRealScreenMetrics(CameraActivity.this);
                int realWidth = realSize.x;
                int realHeight = realSize.y;
                SettingUtil.putString("KEY_RESOLUTION", "FULL");
                mBinding.tvChangeResolutionItem.setText("FULL");
                float fullWidth = realHeight * 0.5625f;
                Log.i("ContentValues", "initView setResolution: " + realWidth + " screenHeight:" + realHeight + " " + fullWidth);
                changeResolution("FULL", (int) fullWidth, realHeight, (int) fullWidth, realHeight, View.GONE);
                break;
        }

    }

    /**
     * KEY_TAKEPHONE is marked "1" before the renderer takes the shot; the flag string tells it
     * whether to auto-save, and the result comes back as a handler message.
     */
    private void takePhoto(String isAutoSave, Handler handler) {
        SettingUtil.putString("KEY_TAKEPHONE", "1");
        renderer.takePhoto(isAutoSave, handler);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_camera;
    }


    /**
     * Page analytics end before the destroyed check, so the page is always closed in analytics.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pausing also cancels any countdown and re-enables the controls it disabled.
        MobclickAgent.onPageEnd(UmengEventEnum.CAMERA_ACTIVITY.getValue());
        if (isDestroyed) {
            return;
        }
        if (mMainSurfacePanel != null) {
            mMainSurfacePanel.onPause();
        }
        QueenCameraHelper.get().onPause();
        if (countDownTimer != null) {
            initEnabled(true);
            countDownTimer.cancel();
        }
        // A shot still under review in plain mode keeps the save bar and still preview showing.
        if (bitmap != null) {
            Log.i("ContentValues", "cameraActivity onPause: ");
            if (moduleId == null || moduleId == 0) {
                mBinding.rlBottomBar.setVisibility(View.INVISIBLE);
                mBinding.llBeautyTab.setVisibility(View.INVISIBLE);
                mBinding.rlBottomBarSave.setVisibility(View.VISIBLE);
                mBinding.ivSurfaceView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        // Back first cancels a running countdown, then leaves review mode and restarts the
        // preview, and only otherwise falls through to the default back behaviour.
        if (mBinding.tvTime.getVisibility() == View.VISIBLE) {
            mBinding.tvTime.setVisibility(View.GONE);
            initEnabled(true);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } else if (mBinding.rlBottomBarSave.getVisibility() == View.VISIBLE) {
            mBinding.rlBottomBar.setVisibility(View.VISIBLE);
            mBinding.llBeautyTab.setVisibility(View.VISIBLE);
            mBinding.rlBottomBarSave.setVisibility(View.GONE);
            mBinding.ivSurfaceView.setVisibility(View.GONE);
            bitmap = null;
            renderer.startPreview();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isDestroyed) {
            return;
        }
        if (mMainSurfacePanel != null) {
            // Resumes with the stored surface size so the preview keeps the current aspect ratio.
            mMainSurfacePanel.onResume(screedWidth, screenHeight);
        }
        QueenCameraHelper.get().onResume();
        if (bitmap != null) {
            Log.i("ContentValues", "cameraActivity onResume: ");
            if (moduleId == null || moduleId == 0) {
                mBinding.rlBottomBar.setVisibility(View.INVISIBLE);
                mBinding.llBeautyTab.setVisibility(View.INVISIBLE);
                mBinding.rlBottomBarSave.setVisibility(View.VISIBLE);
                mBinding.ivSurfaceView.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Teardown order: the panel goes first, then the flag blocks later lifecycle work, the helper
     * and parameter holders are released, and any countdown is cancelled before super.
     */
    @Override
    protected void onDestroy() {
        if (mMainSurfacePanel != null) {
            mMainSurfacePanel.onDestroy();
        }
        isDestroyed = true;
        FpsHelper.get().release();
        QueenParamHolder.relaseQueenParams();
        if (countDownTimer != null) {
            initEnabled(true);
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {

    }
}
