/*
 * Displays one history record: a generated result image, shown with a text watermark, alongside
 * the source image, which appears while the compare button is held. initView first asks the server
 * whether screenshots are allowed. It then builds the two dialogs and reads the intent extras.
 * When it is asked to resubmit with a newly picked image, it uploads a compressed copy and posts
 * message 2, which sends reSubmitData with the new URL and the image size. The allScreen flag is
 * set by the permission reply or by payment message 10, and it decides whether Save stores the
 * image or opens the VIP popup. The share poster is fetched on its own request and read only when
 * the share icon is tapped.
 */
package com.zendedor.gockr.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zendedor.gockr.R;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.PayResult;
import com.zendedor.gockr.bean.PosterBean;
import com.zendedor.gockr.bean.UserAction;
import com.zendedor.gockr.bean.UserPurview;
import com.zendedor.gockr.databinding.ActivityHistoryBinding;
import com.zendedor.gockr.dialog.HistoryFailDiaLog;
import com.zendedor.gockr.dialog.LoginDialog;
import com.zendedor.gockr.dialog.ModuleRemoveDiaLog;
import com.zendedor.gockr.enums.UmengEventEnum;
import com.zendedor.gockr.enums.UserActionEnum;
import com.zendedor.gockr.popwindow.SharePopWindow;
import com.zendedor.gockr.popwindow.VipDetailPopWindow;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.DownloadPhotoUtil;
import com.zendedor.gockr.utils.FileUtils;
import com.zendedor.gockr.utils.ImageUtils;
import com.zendedor.gockr.utils.NetworkUtil;
import com.zendedor.gockr.utils.SettingUtil;
import com.zendedor.gockr.view.customView.ImageViewTouchBase;

import java.io.File;
import java.util.Map;

public class HistoryActivity extends BaseActivity<ActivityHistoryBinding> {

    /**
     * True only after the permission reply reports isScreenshot, or after payment message 10
     * carries status "9000"; while false, Save opens the VIP popup instead of storing the image.
     */
    private boolean allScreen;
    private ModuleRemoveDiaLog moduleRemoveDiaLog;
    private HistoryFailDiaLog historyFailDiaLog;
    /**
     * Read from the "reSubmit" extra; defaults to false, so a plain open never uploads anything.
     */
    private boolean isReSubmit;
    /**
     * URL of the source image; on a successful resubmit upload it is replaced by the uploaded
     * file's URL before message 2 is posted.
     */
    private String imageUrl;
    /**
     * Width and height of the rotated picked image, sent with the resubmission; they stay 0 unless
     * the resubmit path runs.
     */
    private int imageWidth;
    private int imageHeight;
    private String moduleDataId;
    /**
     * URL of the generated result; an empty value means no result, which shows the failure dialog
     * and makes compare show a GIF.
     */
    private String responseData;
    /**
     * Poster and title come from getSharePoster and stay null until that reply arrives with status
     * 200.
     */
    private String poster;
    private String title;
    private String moduleName;
    /**
     * waterBitmap is what the view shows, initBitmap is the source for comparison, and imageBitmap
     * is the unmarked result that Save watermarks again.
     */
    private Bitmap waterBitmap;
    private Bitmap initBitmap;
    private Bitmap imageBitmap;


    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        super.initView();
        // Sent before the views are wired, but its reply is asynchronous and may arrive after
        // setViewOnClickEvent has run.
        screenshot();
        // Both dialogs must exist before this method can show the failure dialog below and before
        // the remove button is wired.
        initDialog();
        initRemoveDialog();
        //初始化数据
        Uri selectedImageUri = getIntent().getExtras().getParcelable("MY_URI_KEY");
        moduleName = getIntent().getStringExtra("moduleName");
        responseData = getIntent().getStringExtra("responseData");
        imageUrl = getIntent().getStringExtra("imageUrl");
        moduleDataId = getIntent().getStringExtra("moduleDataId");
        isReSubmit = getIntent().getBooleanExtra("reSubmit", false);

        mBinding.ivHistoryPic.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        //历史记录名称
        mBinding.tvHistoryTitle.setText(moduleName);
        // An empty result URL is treated as a failed generation, so the failure dialog is offered
        // instead of loading an image.
        if (!TextUtils.isEmpty(responseData)) {
            //用户展示默认使用
            Glide.with(this).asBitmap().load(responseData).diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    imageBitmap = resource;
                    // The watermarked copy is used only for display; the raw bitmap is kept for
                    // saving, which applies its own watermark.
                    waterBitmap = ImageUtils.addWatermarkTextToBitmapMethod(resource, "此内容由AI生成");
                    mBinding.ivHistoryPic.setImageBitmap(waterBitmap);
                }

                // Nothing is released here, so the fields keep their bitmaps after Glide clears
                // the target.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } else {
            historyFailDiaLog.show();
        }
        //用户对比使用
        Glide.with(this).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                initBitmap = resource;
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        //进行核查是否需要进行重新提交造成历史报错
        if (isReSubmit && selectedImageUri != null) {
            // The size is measured after the helper rotates the image, so the numbers sent with
            // the resubmission match that orientation.
            Bitmap rotatedBitmap = ImageUtils.rotateAndGetBitmap(this, selectedImageUri, true);
            imageWidth = rotatedBitmap.getWidth();
            imageHeight = rotatedBitmap.getHeight();
            try {
                // Any exception from compressing, or from starting the upload, is caught below and
                // reported as an image-processing failure.
                File compressAndSaveToFileByBitmap = FileUtils.compressAndSaveToFileByBitmap(this, selectedImageUri);
                if (NetworkUtil.isNetworkAvailable(this)) {
                    HttpPost.uploadFileV1(compressAndSaveToFileByBitmap, new HttpPost.Get<ApiResult<String>>() {
                        @Override
                        public void error(Throwable e) {
                            showToastCustom(moduleName + "火爆生成中，请稍后重新提交！！");
                        }

                        @Override
                        public void success(ApiResult<String> result) {
                            // Only status 200 continues: the new URL replaces imageUrl, and
                            // message 2 triggers reSubmitData with it and the stored size.
                            if (result.getStatus() == 200) {
                                imageUrl = result.getData();
                                handler.sendEmptyMessage(2);
                            } else {
                                // On any other status the server's own message is shown and
                                // nothing is resubmitted.
                                showToastCustomLong(result.getMsg());
                            }
                        }
                    });
                } else {
                    showToastCustom("网络不可用，请检查网络后重试");
                }

            } catch (Exception e) {
                showToastCustom("图片处理失败，请重试");
            }
        }
        setViewOnClickEvent();
    }


    /**
     * Builds the delete confirmation: type 1 only closes it, and type 2 asks the server to remove
     * moduleDataId.
     */
    private void initRemoveDialog() {
        moduleRemoveDiaLog = new ModuleRemoveDiaLog(this);
        moduleRemoveDiaLog.setOnChoiceListener(new ModuleRemoveDiaLog.OnChoiceListener() {
            @Override
            public void click(int type) {
                if (type == 1) {
                    moduleRemoveDiaLog.dismiss();
                } else if (type == 2) {
                    HttpPost.removeRecord(moduleDataId, new HttpPost.Get<ApiResult>() {
                        @Override
                        public void error(Throwable e) {
                            // The dialog is closed on a network error as well, but no toast is
                            // shown and the screen stays open.
                            moduleRemoveDiaLog.dismiss();
                        }

                        @Override
                        public void success(ApiResult result) {
                            moduleRemoveDiaLog.dismiss();
                            if (result.getStatus() != 200) {
                                showToastCustom("删除失败，请重试");
                                return;
                            }
                            showToastCustom("删除成功");
                            // Records the deletion in settings under "removeModule" before
                            // closing, and only when the server answered 200.
                            SettingUtil.putString("removeModule", "remove");
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Locks the screen in each outcome except status 200 with isScreenshot true. Locking sets
     * FLAG_SECURE, removes the share listener and greys its icon, points Save at the VIP popup,
     * and clears allScreen.
     */
    public void screenshot() {
        HttpPost.screenshot(new HttpPost.Get<ApiResult<UserPurview>>() {
            @Override
            public void error(Throwable e) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                mBinding.ivHistoryShare.setOnClickListener(null);
                mBinding.tvHistorySave.setOnClickListener(v -> new VipDetailPopWindow(HistoryActivity.this, handler).initVipDetailPopWindow(mBinding.rl));
                mBinding.ivHistoryShare.setImageResource(R.mipmap.icon_share_gry);
                allScreen = false;
            }

            @Override
            public void success(ApiResult<UserPurview> result) {
                if (result.getStatus() == 200) {
                    UserPurview data = result.getData();
                    if (data == null) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        mBinding.ivHistoryShare.setOnClickListener(null);
                        mBinding.tvHistorySave.setOnClickListener(v -> new VipDetailPopWindow(HistoryActivity.this, handler).initVipDetailPopWindow(mBinding.rl));
                        mBinding.ivHistoryShare.setImageResource(R.mipmap.icon_share_gry);
                        allScreen = false;
                        return;
                    }
                    if (!data.isScreenshot()) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        mBinding.ivHistoryShare.setOnClickListener(null);
                        mBinding.tvHistorySave.setOnClickListener(v -> new VipDetailPopWindow(HistoryActivity.this, handler).initVipDetailPopWindow(mBinding.rl));
                        mBinding.ivHistoryShare.setImageResource(R.mipmap.icon_share_gry);
                        allScreen = false;
                    } else {
                        // The unlocked case only clears FLAG_SECURE and sets allScreen; the share
                        // and save listeners set elsewhere are left as they are.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        allScreen = true;
                    }
                } else {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    mBinding.ivHistoryShare.setOnClickListener(null);
                    mBinding.tvHistorySave.setOnClickListener(v -> new VipDetailPopWindow(HistoryActivity.this, handler).initVipDetailPopWindow(mBinding.rl));
                    mBinding.ivHistoryShare.setImageResource(R.mipmap.icon_share_gry);
                    allScreen = false;
                }
            }
        });
    }

    /**
     * Builds the failure dialog that initView shows when no result exists. Type 1 opens the photo
     * picker with this record's data, type 2 resubmits the existing source, and type 3 closes the
     * screen.
     */
    private void initDialog() {
        historyFailDiaLog = new HistoryFailDiaLog(this);
        historyFailDiaLog.setOnChoiceListener(new LoginDialog.OnChoiceListener() {
            @Override
            public void click(int type) {
                switch (type) {
                    case 1:
                        // This screen is not finished here, so it stays below the picker; "module"
                        // tells the picker that the request came from history.
                        Intent intent = new Intent(HistoryActivity.this, PhotoSelectActivity.class);
                        intent.putExtra("select", 1);
                        intent.putExtra("moduleDataId", moduleDataId);
                        intent.putExtra("moduleName", moduleName);
                        intent.putExtra("imageUrl", imageUrl);
                        intent.putExtra("responseData", responseData);
                        intent.putExtra("module", "history");
                        startActivity(intent);
                        break;
                    case 2:
                        // Resubmits the stored source URL with width and height 0, because no new
                        // image was measured on this path.
                        HttpPost.reSubmitData(imageUrl, moduleDataId, 0, 0, new HttpPost.Get<ApiResult<String>>() {
                            @Override
                            public void error(Throwable e) {
                                showToastCustom("提交失败，请重试");
                            }

                            @Override
                            public void success(ApiResult<String> result) {
                                if (result.getStatus() == 200) {
                                    historyFailDiaLog.dismiss();
                                    finish();
                                } else {
                                    showToastCustom("提交失败，请重试");
                                }
                            }
                        });
                        break;
                    case 3:
                        historyFailDiaLog.dismiss();
                        finish();
                        break;
                }
            }
        });
    }


    /**
     * Starts the poster request and wires every button; when the network is down, the poster
     * request is skipped and poster stays null.
     */
    public void setViewOnClickEvent() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            HttpPost.getSharePoster(moduleDataId, new HttpPost.Get<ApiResult<PosterBean>>() {
                @Override
                public void success(ApiResult<PosterBean> result) {
                    if (result.getStatus() == 200) {
                        poster = result.getData().getPoster();
                        title = result.getData().getTitle();
                    }
                }

                @Override
                public void error(Throwable e) {

                }
            });
        }
        //返回至上一界面
        mBinding.ivHistoryBack.setOnClickListener(v -> {
            finish();
        });

        //保存图片至系统相册
        mBinding.tvHistorySave.setOnClickListener(v -> {
            // Saving needs allScreen and a loaded result bitmap; if allScreen is true but the
            // result has not loaded yet, the tap does nothing.
            if (allScreen) {
                if (!TextUtils.isEmpty(responseData) && imageBitmap != null) {
                    // Watermarking reports through a callback; a null bitmap means it failed, and
                    // any other bitmap is written to the gallery.
                    ImageUtils.addWatermarkToV2Bitmap(this, imageBitmap, "watermark_interest", new ImageUtils.WatermarkToBitmapV2Callback() {
                        @Override
                        public void watermarkToBitmap(Bitmap bitmap) {
                            if (bitmap == null) {
                                showToastCustom("图片保存失败");
                            } else {
                                DownloadPhotoUtil.saveImage(HistoryActivity.this, bitmap);
                            }
                        }
                    });
                    // The HISTORY_SAVE action, with the module id as JSON, is logged as soon as
                    // the save starts, whatever the callback later reports.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("moduleId", moduleDataId);
                    HttpPost.userActionSave(new UserAction(SettingUtil.getString("KEY_IMEI"), SettingUtil.getString(null), SettingUtil.getString("KEY_OAID"), SettingUtil.getString("KEY_ANDID"), SettingUtil.getString("KEY_GOID"), SettingUtil.getString("KEY_ANDID"), null, UserActionEnum.HISTORY_SAVE.getValue(), jsonObject.toJSONString(), SettingUtil.getString("KEY_BRAND"), SettingUtil.getString("KEY_MODEL"), "安卓", SettingUtil.getString("KEY_VERSION_NAME"), SettingUtil.getString("KEY_USER_ID")));
                }
            } else {
                new VipDetailPopWindow(this, handler).initVipDetailPopWindow(mBinding.rl);
            }
        });

        //进行对比查看图片
        mBinding.ivHistoryDuibi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Releasing the button restores the watermarked result, but only when a result
                // exists.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (!TextUtils.isEmpty(responseData)) {
                        mBinding.ivHistoryPic.setImageBitmap(waterBitmap);
                    }
                }
                // Pressing the button shows the unmarked source, or the animated GIF when there is
                // no result. Returning false keeps the event unconsumed, so the long-click
                // listener can still run.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(responseData)) {
                        Glide.with(HistoryActivity.this).asGif().load(R.mipmap.icon_history_footer_gorckr_new).into(mBinding.ivHistoryPic);
                    } else {
                        mBinding.ivHistoryPic.setImageBitmap(initBitmap);
                    }
                }
                return false;
            }
        });

        mBinding.ivHistoryDuibi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long press repeats the press-down choice, so the source stays visible while the
                // finger is held.
                if (TextUtils.isEmpty(responseData)) {
                    Glide.with(HistoryActivity.this).asGif().load(R.mipmap.icon_history_footer_gorckr_new).into(mBinding.ivHistoryPic);
                } else {
                    mBinding.ivHistoryPic.setImageBitmap(initBitmap);
                }
                return false;
            }
        });

        //分享图片
        mBinding.ivHistoryShare.setOnClickListener(v -> {
            // An empty poster means the request has not answered or has failed, so the user is
            // asked to try again later.
            if (TextUtils.isEmpty(poster)) {
                showToastCustom("海报生成中，请稍后重试~~~");
            } else {
                new SharePopWindow(this).initShareWindow(mBinding.rl1, poster, title, false);
            }
        });

        //移除当前记录
        mBinding.ivHistoryRemove.setOnClickListener(v -> {
            moduleRemoveDiaLog.show();
        });
    }

    /**
     * Runs on the main thread. Message 2 comes from the upload success in initView, and message 10
     * comes from the VIP popup, which is given this handler, with a Map payment result in obj.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 2:
                    // Sends imageUrl, already replaced by the uploaded URL, together with the
                    // measured size; on status 200 the failure dialog is dismissed and the screen
                    // closes.
                    HttpPost.reSubmitData(imageUrl, moduleDataId, imageWidth, imageHeight, new HttpPost.Get<ApiResult<String>>() {
                        @Override
                        public void error(Throwable e) {
                            showToastCustom(moduleName + "火爆生成中，请稍后重新提交！！");
                        }

                        @Override
                        public void success(ApiResult<String> result) {
                            if (result.getStatus() == 200) {
                                historyFailDiaLog.dismiss();
                                finish();
                            } else {
                                showToastCustom(moduleName + "火爆生成中，请稍后重新提交！！");
                            }
                        }
                    });
                    break;
                case 10:
                    // The cast assumes the sender always puts a Map<String, String> in obj; the
                    // status is read from it through PayResult.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.i("ContentValues", "handleMessage: " + payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToastCustom("支付成功");
                        // Only allScreen changes after payment, which lets Save store the image;
                        // the window flag and the share icon keep their locked state.
                        allScreen = true;
                    } else {
                        showToastCustom("取消支付");
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected int setLayout() {
        return R.layout.activity_history;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so that page time is tracked under the same event name.
        MobclickAgent.onPageStart(UmengEventEnum.INTEREST_ACTIVITY.getValue());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UmengEventEnum.INTEREST_ACTIVITY.getValue());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑分享的回调
        UMShareAPI.get(this).release();
    }

    @Override
    public void onBackPressed() {
        handler.removeMessages(1);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the share SDK so its share callbacks can complete after returning from
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
