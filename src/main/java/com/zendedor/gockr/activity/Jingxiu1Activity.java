/*
 * Shows a photo chosen by URI and lets the user apply enhancement modules from a horizontal list,
 * then compare, save, share or edit the result. initMainView decodes the original into initBitmap,
 * prepares an upload file and builds the module list, from a server config when online or from a
 * cached JSON copy when offline. Choosing an item goes through requestSdk. Items with a nonzero
 * module id upload the file and are polled on the server every five seconds by the Handler via
 * requestModuleData. Items whose module id is 0 fetch a formula and render it on the device with
 * BeautifyController once a CountDownTimer ends. Both paths write their result to imageBitmap and
 * to the chosen item, and the listeners that initClick installs are removed while work is pending
 * and installed again by initClick when it ends.
 */
package com.zendedor.gockr.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zendedor.gockr.R;
import com.zendedor.gockr.adapter.CommonAdapter;
import com.zendedor.gockr.adapter.ViewHolder;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.CommonConfig;
import com.zendedor.gockr.bean.FormulaConfig;
import com.zendedor.gockr.bean.ModuleItemBean;
import com.zendedor.gockr.bean.User;
import com.zendedor.gockr.bean.UserAction;
import com.zendedor.gockr.bean.param.BitmapBinder;
import com.zendedor.gockr.camera.BeautifyController;
import com.zendedor.gockr.databinding.ActivityJingxiuBinding;
import com.zendedor.gockr.enums.UmengEventEnum;
import com.zendedor.gockr.enums.UserActionEnum;
import com.zendedor.gockr.popwindow.ShareUtils;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.DownloadPhotoUtil;
import com.zendedor.gockr.utils.FileUtils;
import com.zendedor.gockr.utils.ImageUtils;
import com.zendedor.gockr.utils.NetworkUtil;
import com.zendedor.gockr.utils.SettingUtil;
import com.zendedor.gockr.view.customView.ImageViewTouchBase;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in the fields below and is shared by the click handlers, the HttpPost
 * callbacks, the polling Handler and the timer.
 */
public class Jingxiu1Activity extends BaseActivity<ActivityJingxiuBinding> {

    private CommonAdapter<ModuleItemBean> moduleAdapter;
    /**
     * initBitmap holds the rotated original and is not reassigned after initMainView. imageBitmap
     * holds the result currently used for save, share and edit, and is null while none exists.
     */
    private Bitmap initBitmap, imageBitmap;
    private Uri uri;
    private List<ModuleItemBean> moduleItems;
    private BeautifyController beautifyController;
    private CountDownTimer countDownTimer;
    /**
     * Size of initBitmap. It is sent with each upload and used as the target size when a server
     * result is decoded, so the result comes back at the original's dimensions.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;
    /**
     * Index into moduleItems of the chosen row; 0 is the original-image entry that initMainView
     * adds first.
     */
    private int selectPosition = 0;
    /**
     * Upload file: the compressed copy made in initMainView, or the file behind the URI when
     * compression yields nothing.
     */
    private File file = null;
    /**
     * isChange is true while an upload or local render is pending and its result may still be
     * shown; cancel, an unreachable network and a displayed server result clear it. isConvertRgb
     * is passed to EditActivity; it is set when a module result is requested or shown, and cleared
     * by cancel and by choosing a local item.
     */
    private boolean isChange = false;
    private boolean isConvertRgb = false;
    /**
     * Countdown length in milliseconds given to initTimer, so a local module result appears about
     * two seconds after the formula request returns.
     */
    private long time = 2000L;

    @Override
    protected int setLayout() {
        return R.layout.activity_jingxiu;
    }

    @Override
    public void initView() {
        super.initView();
        // initMainView reads this key right after this line, so the screen starts with the first
        // row selected.
        SettingUtil.putString("KEY_TRUING_MODULE_SELECTION", "0");
        initMainView();
    }

    /**
     * Starts Umeng session and page tracking for this screen; onPause ends both.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(UmengEventEnum.TRUING_ACTIVITY.getValue());
    }

    /**
     * Runs once from initView, and the order of its steps matters. initBitmap and its size must
     * exist before the upload file, the thumbnail and initClick. moduleItems must hold at least
     * the original entry before any adapter or click handler indexes it.
     */
    public void initMainView() {
        beautifyController = new BeautifyController();
        Bundle bundle = getIntent().getExtras();
        // Back leaves only after stopping the polling messages and the timer, so no further poll
        // or tick is scheduled for a finished screen.
        mBinding.ivJingxiuBack.setOnClickListener(v -> {
                    handler.removeMessages(1);
                    if(countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    file.deleteOnExit();
                    finish();
                }
        );
        // The caller must pass the photo URI under MY_URI_KEY; getExtras() is used without a null
        // check.
        uri = bundle.getParcelable("MY_URI_KEY");
        String positionStr = SettingUtil.getString("KEY_TRUING_MODULE_SELECTION");
        if (TextUtils.isEmpty(positionStr)) {
            selectPosition = 0;
        } else {
            // A stored index is parsed and the key is reset to "0". A non-numeric value would
            // throw NumberFormatException.
            selectPosition = Integer.parseInt(positionStr);
            SettingUtil.putString("KEY_TRUING_MODULE_SELECTION", "0");
        }
        mBinding.ivJingxiuPic.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        // The decoded size becomes imageWidth and imageHeight, which every later upload and result
        // decode uses.
        initBitmap = ImageUtils.rotateAndGetBitmap(this, uri, true);
        imageWidth = initBitmap.getWidth();
        imageHeight = initBitmap.getHeight();
        mBinding.ivJingxiuPic.setImageBitmap(initBitmap);

        try {
            // A failed compression, like a null result, falls back to the file behind the URI
            // itself.
            file = FileUtils.compressAndSaveToFileByBitmap(this, uri);
        } catch (Exception e) {
            Log.e("TAG", "initView: compress photo", e);
        }
        if(file == null) {
            file = new File(FileUtils.getFilePathFromURI(this, uri));
        }

        // initClick needs initBitmap and file to be set. It installs the save, edit, compare,
        // share and VIP listeners.
        initClick();

        // The thumbnail side is the shorter edge. For a 3000×4000 photo, widthCrop is 3000, the
        // center crop is 3000×3000 and roundingRadius is 3000 / 10 = 300 pixels.
        int widthCrop = initBitmap.getWidth();
        if (initBitmap.getWidth() > initBitmap.getHeight()) {
            widthCrop = initBitmap.getHeight();
        }

        int roundingRadius = widthCrop / 10;

        moduleItems = new ArrayList<>();
        // The original-image entry always sits at index 0, so position 0 means "no module"
        // throughout. Its thumbnail is this in-memory crop rather than a URL.
        moduleItems.add(new ModuleItemBean("原图", "", 0L, ImageUtils.cropBitmapCenter(initBitmap, widthCrop, widthCrop), roundingRadius));

        // Online, the list is rebuilt from the server and the cache refreshed; offline, only the
        // cached list is used.
        if (NetworkUtil.isNetworkAvailable(this)) {
            HttpPost.commonConfigGetByType("truingModule", "", new HttpPost.Get<ApiResult<List<CommonConfig>>>() {

                @Override
                public void error(Throwable e) {
                    showToastCustom("请检查网络是否可用");
                }

                @Override
                public void success(ApiResult<List<CommonConfig>> responseVo) {
                    List<CommonConfig> commonConfigs = responseVo.getData();

                    // Each config becomes one item after index 0, in server order. The two
                    // constructors differ only in the third argument, which is 0L when the config
                    // has no URL and the config id otherwise. requestSdk sends items whose
                    // getModuleId() is 0L to the local formula path and all others to the server.
                    for (CommonConfig commonConfig : commonConfigs) {
                        if (TextUtils.isEmpty(commonConfig.getUrl())) {
                            ModuleItemBean bean = new ModuleItemBean(
                                    commonConfig.getTitle(),
                                    commonConfig.getImg(), 0L,
                                    commonConfig.getId(),
                                    commonConfig.getAndroidFormulaId()
                            );
                            bean.setMemberPrivilege(commonConfig.getMemberPrivilege());
                            moduleItems.add(bean);
                        } else {
                            ModuleItemBean bean = new ModuleItemBean(
                                    commonConfig.getTitle(),
                                    commonConfig.getImg(),
                                    commonConfig.getId(),
                                    commonConfig.getId(),
                                    commonConfig.getAndroidFormulaId()
                            );
                            bean.setMemberPrivilege(commonConfig.getMemberPrivilege());
                            moduleItems.add(bean);
                        }
                    }
                    // selectPosition comes from the stored selection and must be inside the list.
                    // Index 0 always exists because the original entry was added first.
                    if (!moduleItems.isEmpty()) {
                        moduleItems.get(selectPosition).setSelected(true);
                    }
                    //缓存
                    SettingUtil.putString("KEY_TRUING_MODULE", new Gson().toJson(moduleItems));
                    // A fresh adapter is built and attached on each load, then filled with the
                    // current list.
                    moduleAdapter(file);
                    moduleAdapter.clearData().addAll(moduleItems).notifyDataSetChanged();
                }
            });
            // Records a TRUING_MODULE user action with the stored device details; this happens
            // only on the online path.
            HttpPost.userActionSave(new UserAction(
                    SettingUtil.getString("KEY_IMEI"),
                    SettingUtil.getString(null),
                    SettingUtil.getString("KEY_OAID"),
                    SettingUtil.getString("KEY_ANDID"),
                    SettingUtil.getString("KEY_GOID"),
                    SettingUtil.getString("KEY_ANDID"),
                    null,
                    UserActionEnum.TRUING_MODULE.getValue(),
                    null,
                    SettingUtil.getString("KEY_BRAND"),
                    SettingUtil.getString("KEY_MODEL"),
                    "安卓",
                    SettingUtil.getString("KEY_VERSION_NAME"),
                    SettingUtil.getString("KEY_USER_ID")));
        } else {
            // Offline, the cached JSON written by the online path replaces moduleItems entirely,
            // index 0 included. With no cache, or an empty one, a toast is shown and no adapter is
            // created.
            String modules = SettingUtil.getString("KEY_TRUING_MODULE");
            if (!TextUtils.isEmpty(modules)) {
                Type type = new TypeToken<List<ModuleItemBean>>() {
                }.getType();
                List<ModuleItemBean> cacheModules = new Gson().fromJson(modules, type);
                if (cacheModules == null || cacheModules.isEmpty()) {
                    showToastCustom("请检查网络是否可用");
                } else {
                    moduleItems = cacheModules;
                    moduleAdapter(file);
                    moduleAdapter.clearData().addAll(moduleItems).notifyDataSetChanged();
                }
            } else {
                showToastCustom("请检查网络是否可用");
            }
        }
        // Cancel first undoes the current attempt on screen. It hides the overlay, clears both
        // flags, restores the listeners and the original, drops imageBitmap, and stops polling and
        // the timer. Only then does it notify the server or reset the selection.
        mBinding.tvIngxiuCancel.setOnClickListener(v -> {
            mBinding.llJingxiuLoading.setVisibility(View.GONE);
            isChange = false;
            isConvertRgb = false;
            initClick();
            mBinding.ivJingxiuPic.setImageBitmap(initBitmap);
            imageBitmap = null;
            handler.removeMessages(1);
            if(countDownTimer != null) {
                countDownTimer.cancel();
            }
            // For a server item, the job is also cancelled remotely using the moduleDataId stored
            // when the upload succeeded. The selection reset waits for that call and does not
            // happen if the call fails.
            if (!moduleItems.get(selectPosition).getModuleId().equals(0L)) {
                HttpPost.cancelModuleRequest(moduleItems.get(selectPosition).getModuleDataId(), new HttpPost.Get<ApiResult<String>>() {
                    @Override
                    public void success(ApiResult<String> responseVo) {
                        moduleItems.get(selectPosition).setModuleDataId("");
                        if (moduleItems.size() > 0) {
                            for (int i = 0; i < moduleItems.size(); i++) {
                                // Every item with a null getId() becomes selected and
                                // selectPosition returns to 0; all other items are deselected.
                                if (moduleItems.get(i).getId() == null) {
                                    selectPosition = 0;
                                    moduleItems.get(i).setSelected(true);
                                } else {
                                    moduleItems.get(i).setSelected(false);
                                }
                            }
                            if (moduleAdapter != null) {
                                moduleAdapter.clearData().addAll(moduleItems).notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) { }
                });
            } else {
                // For local items and the original, the selection falls back to index 0 at once.
                if (moduleItems.size() > 0) {
                    selectPosition = 0;
                    for (int i = 0; i < moduleItems.size(); i++) {
                        if (i == selectPosition) {
                            moduleItems.get(i).setSelected(true);
                        } else {
                            moduleItems.get(i).setSelected(false);
                        }
                    }
                    if (moduleAdapter != null) {
                        moduleAdapter.clearData().addAll(moduleItems).notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Installs the listeners that requestSdk removes during processing, and sets the edit and VIP
     * buttons from the stored user. It is called again after every attempt ends, and each call
     * replaces the previous listeners.
     */
    private void initClick() {
        mBinding.tvJingxiuSave.setOnClickListener(v -> {
            // Saving needs a chosen module and an existing result. With the original selected, or
            // after a cancel or failure, the tap does nothing.
            if (selectPosition != 0 && imageBitmap != null) {
                // The watermark is added asynchronously; the callback saves the bitmap with
                // DownloadPhotoUtil, or reports failure when the bitmap is null.
                ImageUtils.addWatermarkToV2Bitmap(this, imageBitmap, "watermark_truing",
                        bitmap -> {
                            if(bitmap == null) {
                                showToastCustom("图片保存失败");
                            } else {
                                DownloadPhotoUtil.saveImage(this, bitmap);
                            }
                        });
                // The module id is logged only for a valid nonzero index; otherwise it is an empty
                // string.
                String moduleId = "";
                if(selectPosition > 0) {
                    if(moduleItems.size() > selectPosition) {
                        moduleId = (moduleItems.get(selectPosition).getModuleId()) + "";
                    }
                }
                HttpPost.userActionSave(new UserAction(
                        SettingUtil.getString("KEY_IMEI"),
                        SettingUtil.getString(null),
                        SettingUtil.getString("KEY_OAID"),
                        SettingUtil.getString("KEY_ANDID"),
                        SettingUtil.getString("KEY_GOID"),
                        SettingUtil.getString("KEY_ANDID"),
                        null,
                        UserActionEnum.TRUING_SAVE.getValue(),
                        moduleId,
                        SettingUtil.getString("KEY_BRAND"),
                        SettingUtil.getString("KEY_MODEL"),
                        "安卓",
                        SettingUtil.getString("KEY_VERSION_NAME"),
                        SettingUtil.getString("KEY_USER_ID")));
            }
        });
        // The edit screen gets the result if one exists, otherwise the original, wrapped in a
        // BitmapBinder under "bitmap". It also gets the current selection, isConvertRgb and the
        // URI.
        mBinding.ivJingxiuBianj.setOnClickListener(v -> {
            Intent intent = new Intent(this, EditActivity.class);
            if (imageBitmap == null) {
                Bundle bundle = new Bundle();
                BitmapBinder binder = new BitmapBinder(initBitmap);
                bundle.putBinder("bitmap", binder);
                intent.putExtras(bundle);
            } else {
                Bundle bundle = new Bundle();
                BitmapBinder binder = new BitmapBinder(imageBitmap);
                bundle.putBinder("bitmap", binder);
                intent.putExtras(bundle);
            }
            intent.putExtra("selectPosition", selectPosition);
            intent.putExtra("isConvertRgb", isConvertRgb);
            // SINGLE_TOP together with CLEAR_TOP reuses an EditActivity already on the back stack
            // instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("MY_URI_KEY", uri);
            startActivity(intent);

            // The selection is stored so the shared key matches the index passed to the edit
            // screen.
            SettingUtil.putString("KEY_TRUING_MODULE_SELECTION", selectPosition + "");
        });
        // Press-and-hold compare: ACTION_DOWN shows the original, and ACTION_UP shows imageBitmap
        // if one exists. Returning false leaves the event to the view's other handlers, including
        // the long-click listener below.
        mBinding.ivJingxiuDb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (imageBitmap != null) {
                        mBinding.ivJingxiuPic.setImageBitmap(imageBitmap);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mBinding.ivJingxiuPic.setImageBitmap(initBitmap);
                }
                return false;
            }
        });
        // A long press keeps the original on screen; returning false leaves the long click
        // unconsumed.
        mBinding.ivJingxiuDb.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mBinding.ivJingxiuPic.setImageBitmap(initBitmap);
                return false;
            }
        });
        // Sharing requires a result; the share window is anchored to the module list.
        mBinding.ivJingxiuShare.setOnClickListener(v -> {
            if (imageBitmap == null) {
                showToastCustom("请生成后分享");
                return;
            }
            ShareUtils shareUtils = new ShareUtils(this, "watermark_truing");
            shareUtils.initShareWindow(mBinding.rclJingxiuPic, imageBitmap, true, true);
        });

        // The VIP button always opens PayActivity. A stored user with vipStatus 1 sees the edit
        // button and not the VIP button. No stored user, a null status or any other value shows
        // only the VIP button.
        mBinding.ivJingxiuJoinVip.setOnClickListener(v -> startActivity(PayActivity.class));
        String userInfo = SettingUtil.getString("KEY_USER_INFO");
        if (!TextUtils.isEmpty(userInfo)) {
            User user = JSONObject.parseObject(userInfo, User.class);
            if (user.getVipStatus() != null && user.getVipStatus() == 1) {
                mBinding.ivJingxiuBianj.setVisibility(View.VISIBLE);
                mBinding.ivJingxiuJoinVip.setVisibility(View.GONE);
            } else {
                mBinding.ivJingxiuJoinVip.setVisibility(View.VISIBLE);
                mBinding.ivJingxiuBianj.setVisibility(View.GONE);
            }
        } else {
            mBinding.ivJingxiuJoinVip.setVisibility(View.VISIBLE);
            mBinding.ivJingxiuBianj.setVisibility(View.GONE);
        }
    }

    /**
     * For request code 10000, the current imageBitmap is watermarked and saved, as the save button
     * does; grantResults are not examined.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10000) {
            ImageUtils.addWatermarkToV2Bitmap(this, imageBitmap, "watermark_truing",
                    bitmap -> {
                        if(bitmap == null) {
                            showToastCustom("图片保存失败");
                        } else {
                            DownloadPhotoUtil.saveImage(this, bitmap);
                        }
                    });
        }
    }

    /**
     * Builds a new adapter for item_jingxiu rows and installs it through setModuleAdapter.
     */
    public void moduleAdapter(File file) {
        CommonAdapter<ModuleItemBean> commonAdapter = new CommonAdapter<ModuleItemBean>(R.layout.item_jingxiu) {
            @Override
            public void convert(ViewHolder holder, ModuleItemBean dataBean, int position) {
                ImageView ivJingxiuModuleVip = holder.getView(R.id.iv_jingxiu_module_vip);
                // A null or 0 memberPrivilege marks a free item; any other value shows the VIP
                // badge.
                if (dataBean.getMemberPrivilege() == null || dataBean.getMemberPrivilege().equals(0)) {
                    ivJingxiuModuleVip.setVisibility(View.INVISIBLE);
                } else {
                    ivJingxiuModuleVip.setVisibility(View.VISIBLE);
                }
                ImageView iv = holder.getView(R.id.iv_jingxiu_module);

                // Row 0 loads the in-memory thumbnail with its own radius. Other rows load the img
                // URL with a fixed 22-pixel corner radius.
                if (position == 0) {
                    Glide.with(Jingxiu1Activity.this)
                            .load(dataBean.getIconBitmap())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(dataBean.getRoundingRadius())))
                            .into(iv);
                } else {
                    Glide.with(Jingxiu1Activity.this)
                            .load(dataBean.getImg())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new RoundedCorners(22))
                            .into(iv);
                }
                TextView tv = holder.getView(R.id.tv_jingxiu_module);
                tv.setText(dataBean.getName());
                // A selected row gets the image_frame background and red text; an unselected row
                // clears the background with 0 and uses black text.
                if (dataBean.isSelected()) {
                    iv.setBackgroundResource(R.drawable.image_frame);
                    tv.setTextColor(Color.parseColor("#FE4041"));
                } else {
                    iv.setBackgroundResource(0);
                    tv.setTextColor(Color.parseColor("#FF000000"));
                }
                // Free items go straight to requestSdk. Privileged items do so only when a stored
                // user has vipStatus 1; otherwise a join-VIP toast is shown.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataBean.getMemberPrivilege() == null || dataBean.getMemberPrivilege().equals(0)) {
                            requestSdk(iv, position, dataBean);
                        } else {
                            String userInfo = SettingUtil.getString("KEY_USER_INFO");
                            if (TextUtils.isEmpty(userInfo)) {
                                showToastCustom("加入会员即刻解锁");
                            } else {
                                User user = JSONObject.parseObject(userInfo, User.class);
                                if (user.getVipStatus() != null && user.getVipStatus() == 1) {
                                    requestSdk(iv, position, dataBean);
                                } else {
                                    showToastCustom("加入会员即刻解锁");
                                }
                            }
                        }
                    }
                });
            }
        };
        setModuleAdapter(commonAdapter);
    }

    /**
     * Handles a tap on the given row. While the loading overlay is visible the tap changes
     * nothing, though a TRUING_SUBMIT action is still logged at the end. Otherwise it moves the
     * selection, notifying only rows whose state changed. It then shows a stored result, starts a
     * server job or renders a local formula.
     */
    public void requestSdk(ImageView iv, int position, ModuleItemBean dataBean) {
        boolean isLoading = mBinding.llJingxiuLoading.isShown();
        // A nonzero module id means the image is processed on the server.
        if (!moduleItems.get(position).getModuleId().equals(0L)) {
            if (!isLoading) {
                selectPosition = position;
                for (int i = 0; i < moduleItems.size(); i++) {
                    if (position == i) {
                        if (!moduleItems.get(i).isSelected()) {
                            moduleItems.get(i).setSelected(true);
                            moduleAdapter.notifyItemChanged(i);
                        }
                    } else {
                        if (moduleItems.get(i).isSelected()) {
                            moduleItems.get(i).setSelected(false);
                            moduleAdapter.notifyItemChanged(i);
                        }
                    }
                }
                // An empty imageBase64 means this item has no stored server result yet, so a new
                // job is started. Otherwise the stored result is loaded with Glide and no request
                // is made.
                if (TextUtils.isEmpty(moduleItems.get(position).getImageBase64())) {//先去请求
                    //禁用点击事件
                    mBinding.ivJingxiuDb.setOnTouchListener(null);
                    // Compare and save listeners are removed so the user cannot act on a
                    // half-finished state. initClick reinstates them on success, failure or
                    // cancel.
                    mBinding.ivJingxiuDb.setOnClickListener(null);
                    mBinding.ivJingxiuBack.setOnTouchListener(null);
                    mBinding.tvJingxiuSave.setOnClickListener(null);
                    isChange = true;
                    isConvertRgb = true;
                    mBinding.llJingxiuLoading.setVisibility(View.VISIBLE);

                    // Without a network, the overlay is hidden and the listeners restored right
                    // away, while isConvertRgb stays set from above.
                    if (NetworkUtil.isNetworkAvailable(this)) {
                        HttpPost.submitData(file, dataBean.getModuleId(),
                                imageWidth, imageHeight, SettingUtil.getString("KEY_OAID"), new HttpPost.Get<ApiResult<String>>() {
                            @Override
                            public void error(Throwable e) {
                                if(mBinding.llJingxiuLoading.isShown()) {
                                    showToastCustom(moduleItems.get(position).getName() + "照片生成失败，请重试！！");
                                    mBinding.llJingxiuLoading.setVisibility(View.GONE);
                                }
                                imageBitmap = null;
                                initClick();
                                mBinding.ivJingxiuPic.setImageBitmap(initBitmap);
                            }

                            @Override
                            public void success(ApiResult<String> responseVo) {
                                // Status 200 carries the job id in data. The id is stored on the
                                // item for cancel, and a what=1 message with the id as obj is
                                // posted at once, which starts the polling loop.
                                if (responseVo.getStatus() == 200) {
                                    moduleItems.get(position).setModuleDataId(responseVo.getData());
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = responseVo.getData();
                                    handler.sendMessage(message);
                                } else {
                                    // Any other status, like the error callback, drops the result
                                    // and restores the original along with the listeners.
                                    if(mBinding.llJingxiuLoading.isShown()) {
                                        showToastCustom(moduleItems.get(position).getName() + "照片生成失败，请重试！！");
                                        mBinding.llJingxiuLoading.setVisibility(View.GONE);
                                    }
                                    imageBitmap = null;
                                    initClick();
                                    mBinding.ivJingxiuPic.setImageBitmap(initBitmap);
                                }
                            }
                        });
                    } else {
                        mBinding.llJingxiuLoading.setVisibility(View.GONE);
                        isChange = false;
                        initClick();
                        showToastCustom("网络不可用，请检查网络后重试");
                    }
                } else {
                    // Reuses a stored server result: Glide decodes it into imageBitmap and frames
                    // the row, with no new request.
                    mBinding.llJingxiuLoading.setVisibility(View.GONE);
                    Glide.with(Jingxiu1Activity.this)
                            .asBitmap()
                            .load(moduleItems.get(position).getImageBase64())
                            .into(new CustomTarget<Bitmap>(){
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    imageBitmap = resource;
                                    mBinding.ivJingxiuPic.setImageBitmap(resource);
                                    iv.setBackgroundResource(R.drawable.image_frame);
                                    isConvertRgb = true;
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                }
            }
        } else {
            // Module id 0 covers the original and the local formulas, which are rendered on the
            // device.
            if (!isLoading) {
                // isConvertRgb is cleared for any local item, so EditActivity sees false.
                isConvertRgb = false;
                selectPosition = position;
                for (int i = 0; i < moduleItems.size(); i++) {
                    if (position == i) {
                        if (!moduleItems.get(i).isSelected()) {
                            moduleItems.get(i).setSelected(true);
                            moduleAdapter.notifyItemChanged(i);
                        }
                    } else {
                        if (moduleItems.get(i).isSelected()) {
                            moduleItems.get(i).setSelected(false);
                            moduleAdapter.notifyItemChanged(i);
                        }
                    }
                }
                // For local items the selection is stored right away.
                SettingUtil.putString("KEY_TRUING_MODULE_SELECTION", selectPosition + "");
                // Index 0 caches initBitmap as its own result, so the original becomes imageBitmap
                // and can be shared. Saving still requires a nonzero selection.
                if (position == 0) {
                    moduleItems.get(position).setBitmap(initBitmap);
                    moduleItems.get(position).setRequest(true);
                    imageBitmap = initBitmap;
                    mBinding.ivJingxiuPic.setImageBitmap(imageBitmap);
                    iv.setBackgroundResource(R.drawable.image_frame);
                } else {
                    // isRequest false means no local render is cached for this item yet, so the
                    // formula is fetched and rendering starts through initTimer. A failed request
                    // or a non-200 status passes a null formula, and initTimer then falls back to
                    // the last formula cached for this item's id.
                    if (!moduleItems.get(position).isRequest()) {
                        if (moduleItems.get(position).getModuleId().equals(0L)) {
                            //禁用点击事件
                            mBinding.ivJingxiuDb.setOnTouchListener(null);
                            mBinding.ivJingxiuDb.setOnClickListener(null);
                            mBinding.ivJingxiuBack.setOnTouchListener(null);
                            mBinding.tvJingxiuSave.setOnClickListener(null);
                            isChange = true;
                            mBinding.llJingxiuLoading.setVisibility(View.VISIBLE);
                            HttpPost.getFormulaConfig(dataBean.getFormulaId(), new HttpPost.Get<ApiResult<FormulaConfig>>() {
                                @Override
                                public void error(Throwable e) {
                                    initTimer(time, 1000L, null, null, position, dataBean.getId(),null);
                                }

                                @Override
                                public void success(ApiResult<FormulaConfig> responseVo) {
                                    if (responseVo.getStatus() == 200) {
                                        initTimer(time, 1000L, null, null, position, dataBean.getId(),
                                                responseVo.getData() != null ? responseVo.getData().getContent():null);
                                    } else {
                                        initTimer(time, 1000L, null, null, position, dataBean.getId(),null);
                                    }
                                }
                            });
                        } else {
                            Glide.with(Jingxiu1Activity.this)
                                    .asBitmap()
                                    .load(moduleItems.get(position).getImageBase64())
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            moduleItems.get(position).setBitmap(resource);
                                            moduleItems.get(position).setRequest(true);
                                            imageBitmap = resource;
                                            mBinding.ivJingxiuPic.setImageBitmap(imageBitmap);
                                            iv.setBackgroundResource(R.drawable.image_frame);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {
                                        }
                                    });
                        }
                    } else {
                        // A cached render is shown without being computed again.
                        imageBitmap = moduleItems.get(position).getBitmap();
                        mBinding.ivJingxiuPic.setImageBitmap(imageBitmap);
                        iv.setBackgroundResource(R.drawable.image_frame);
                    }
                }
            }
        }
        // Logged on every call, including taps ignored because the overlay is visible.
        HttpPost.userActionSave(new UserAction(
                SettingUtil.getString("KEY_IMEI"),
                SettingUtil.getString(null),
                SettingUtil.getString("KEY_OAID"),
                SettingUtil.getString("KEY_ANDID"),
                SettingUtil.getString("KEY_GOID"),
                SettingUtil.getString("KEY_ANDID"),
                null,
                UserActionEnum.TRUING_SUBMIT.getValue(),
                dataBean.getModuleId() + "",
                SettingUtil.getString("KEY_BRAND"),
                SettingUtil.getString("KEY_MODEL"),
                "安卓",
                SettingUtil.getString("KEY_VERSION_NAME"),
                SettingUtil.getString("KEY_USER_ID")));
    }

    /**
     * One polling step for job modelDataId, called from the Handler just before it queues the next
     * step five seconds later. Every outcome except status 5005 removes all what=1 messages, which
     * ends the loop. The hasMessages checks rely on that queued step: Handler matches obj by
     * reference, and String.toString returns the same instance, so a missing message means polling
     * was stopped in the meantime.
     */
    public void requestModuleData(String modelDataId) {
        HttpPost.getModuleData(modelDataId, new HttpPost.Get<ApiResult<String>>() {

            @Override
            public void error(Throwable e) {
                // A failed request after polling has stopped is ignored. Otherwise the attempt is
                // abandoned rather than retried.
                if (!handler.hasMessages(1, modelDataId)) {
                    return;
                }
                if(mBinding.llJingxiuLoading.isShown()) {
                    showToastCustom(moduleItems.get(selectPosition).getName() + "照片生成失败，请重试！！");
                    mBinding.llJingxiuLoading.setVisibility(View.GONE);
                }
                imageBitmap = null;
                initClick();
                mBinding.ivJingxiuPic.setImageBitmap(initBitmap);
                handler.removeMessages(1);
            }

            @Override
            public void success(ApiResult<String> responseVo) {
                // A response whose polling was already stopped, for example by cancel, is dropped
                // so it never lands on a later selection.
                if (!handler.hasMessages(1, modelDataId)) {
                    return;
                }
                if (responseVo.getStatus() == 200) {
                    // The result is stored on the item at selectPosition, the item the upload was
                    // made for.
                    moduleItems.get(selectPosition).setImageBase64(responseVo.getData());
                    // Cancel clears isChange; a result is displayed only while it is set.
                    if (isChange) {
                        initClick();
                        mBinding.llJingxiuLoading.setVisibility(View.GONE);
                        // The result is decoded at imageWidth×imageHeight with centerCrop, so a
                        // result with another aspect ratio is cropped to fill the original's size.
                        Glide.with(Jingxiu1Activity.this)
                                .asBitmap()
                                .load(responseVo.getData())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .into(new CustomTarget<Bitmap>(imageWidth, imageHeight) {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        imageBitmap = resource;
                                        mBinding.ivJingxiuPic.setImageBitmap(resource);
                                        isChange = false;
                                        isConvertRgb = true;
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }
                                });
                    }
                    // Status 200 ends polling even when the result was not shown.
                    handler.removeMessages(1);
                } else if (responseVo.getStatus() == 5007
                        || responseVo.getStatus() == 5006
                        || responseVo.getStatus() == 5101
                        || responseVo.getStatus() == 404) {
                    // These statuses end the attempt as a failure, and the toast appears only if
                    // the overlay is still up. Only 5005 leaves the next queued poll in place.
                    if(mBinding.llJingxiuLoading.isShown()) {
                        showToastCustom(moduleItems.get(selectPosition).getName() + "照片生成失败，请重试！！");
                        mBinding.llJingxiuLoading.setVisibility(View.GONE);
                    }
                    imageBitmap = null;
                    initClick();
                    mBinding.ivJingxiuPic.setImageBitmap(initBitmap);
                    handler.removeMessages(1);
                } else if (responseVo.getStatus() == 5005) {
                    // keep polling
                } else {
                    // Any status not listed above is also treated as a failure.
                    if(mBinding.llJingxiuLoading.isShown()) {
                        showToastCustom(moduleItems.get(selectPosition).getName() + "照片生成失败，请重试！！");
                        mBinding.llJingxiuLoading.setVisibility(View.GONE);
                    }
                    imageBitmap = null;
                    initClick();
                    mBinding.ivJingxiuPic.setImageBitmap(initBitmap);
                    handler.removeMessages(1);
                }
            }
        });
    }

    /**
     * Attaches the adapter to a horizontal list and keeps it in moduleAdapter, which requestSdk
     * and cancel use for change notifications.
     */
    public void setModuleAdapter(CommonAdapter<ModuleItemBean> moduleAdapter) {
        // 创建线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mBinding.rclJingxiuPic.setLayoutManager(linearLayoutManager);
        mBinding.rclJingxiuPic.setAdapter(moduleAdapter);
        this.moduleAdapter = moduleAdapter;
    }

    /**
     * Ends the analytics page and session opened in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(UmengEventEnum.TRUING_ACTIVITY.getValue());
    }

    /**
     * Stops polling and the timer before teardown so no further poll or tick is scheduled, then
     * releases the local beautify engine.
     */
    @Override
    public void onDestroy() {
        handler.removeMessages(1);
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (beautifyController != null) {
            beautifyController.releaseEngine();
        }
        super.onDestroy();
    }

    /**
     * A system back press stops polling and the timer like the back icon does, but leaves the
     * upload file alone.
     */
    @Override
    public void onBackPressed() {
        handler.removeMessages(1);
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onBackPressed();
    }

    /**
     * The polling loop, bound to the looper of the thread that creates the activity. Each what=1
     * message fires one requestModuleData call and posts itself again with the same id after 5000
     * ms. The loop runs until removeMessages(1) is called by a result handler, cancel, back or
     * destroy.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                requestModuleData(msg.obj.toString());
                Message message1 = new Message();
                message1.what = 1;
                message1.obj = msg.obj.toString();
                handler.sendMessageDelayed(message1, 5000);
            }
            return false;
        }
    });

    /**
     * Renders a local formula after a countdown. A non-empty beautyParam is cached under
     * "KEY_FORMULA:" plus moduleId and used directly; otherwise the last formula cached for that
     * id is used, and there may be none. viewById and bitmap are optional and are null from
     * requestSdk. The timer is kept in countDownTimer so cancel, back and destroy can stop it.
     */
    public void initTimer(Long allTime, Long eachTime, ProgressBar viewById, Bitmap bitmap, int position, Long moduleId, String beautyParam) {
        String formulaString;
        if (!TextUtils.isEmpty(beautyParam)) {
            SettingUtil.putString("KEY_FORMULA:" + moduleId, beautyParam);
            formulaString = beautyParam;
        } else {
            formulaString = SettingUtil.getString("KEY_FORMULA:" + moduleId);
        }
        String finalFormulaString = formulaString;
        countDownTimer = new CountDownTimer(allTime, eachTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(viewById != null) {
                    viewById.setVisibility(View.VISIBLE);
                }
                // While counting down, the original stays on screen unless the item already has a
                // bitmap.
                if (moduleItems.get(position).getBitmap() == null) {
                    mBinding.ivJingxiuPic.setImageBitmap(initBitmap);
                }
            }

            @Override
            public void onFinish() {
                if(viewById != null) {
                    viewById.setVisibility(View.GONE);
                }
                if (bitmap != null) {
                    mBinding.ivJingxiuPic.setImageBitmap(bitmap);
                }
                // The formula is always applied to initBitmap, not to an earlier result, so
                // modules do not stack on each other.
                Bitmap beautifyBitmap = beautifyController.getBeautyParamByModuleId(Jingxiu1Activity.this, moduleId, initBitmap, finalFormulaString);
                // The render is applied only if nothing cancelled the attempt and the same row is
                // still selected; otherwise it is discarded. When applied, it is cached on the
                // item with isRequest set to true, so the next tap reuses it.
                if (isChange && selectPosition == position) {
                    initClick();
                    Bitmap bit = beautifyBitmap;
                    moduleItems.get(position).setBitmap(bit);
                    moduleItems.get(position).setRequest(true);
                    mBinding.llJingxiuLoading.setVisibility(View.GONE);
                    imageBitmap = bit;
                    mBinding.ivJingxiuPic.setImageBitmap(imageBitmap);
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Forwards activity results to UMShareAPI so the Umeng share SDK can handle results delivered
     * to this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
