/*
 * Runs one photo-generation job for a chosen module: it takes the user's picture, uploads it,
 * submits it as a task, polls for the result and shows the returned image with a text watermark. A
 * single main-thread Handler drives the steps. Message 2 uploads the file, 4 submits the uploaded
 * URL, 1 polls by task id and re-posts itself, and 10 handles a payment result. initView first
 * asks the server how many experience times remain; a non-zero count starts the upload, otherwise
 * the no-VIP dialog shows. A separate screenshot-permission query decides whether the window is
 * secure and whether save and share work. Each failure path restores the source picture, clears
 * the result bitmaps and finishes.
 */
package com.zendedor.gockr.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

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
import com.zendedor.gockr.bean.ModuleToastBean;
import com.zendedor.gockr.bean.PayResult;
import com.zendedor.gockr.bean.PosterBean;
import com.zendedor.gockr.bean.User;
import com.zendedor.gockr.bean.UserAction;
import com.zendedor.gockr.bean.UserPurview;
import com.zendedor.gockr.bean.param.BitmapBinder;
import com.zendedor.gockr.databinding.ActivityQuweiNewBinding;
import com.zendedor.gockr.dialog.InterestLoadingDiaLog;
import com.zendedor.gockr.dialog.LoginDialog;
import com.zendedor.gockr.dialog.ModuleNoVipDiaLog;
import com.zendedor.gockr.dialog.ModuleRemoveDiaLog;
import com.zendedor.gockr.enums.UmengEventEnum;
import com.zendedor.gockr.enums.UserActionEnum;
import com.zendedor.gockr.event.MainEvent;
import com.zendedor.gockr.event.SubmitEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuWeiNewActivity extends BaseActivity<ActivityQuweiNewBinding> {


    /**
     * Generated image exactly as Glide delivered it, without the text watermark; save watermarks
     * this copy with its own asset, and non-null means a result exists.
     */
    private Bitmap imageBitmap;

    /**
     * Watermarked copy of the result that the preview shows and that the compare button restores
     * on release.
     */
    private Bitmap waterBitmap;

    /**
     * The user's source picture; shown before a result arrives, while the compare button is held,
     * and after any failure.
     */
    private Bitmap initBitmap;

    /**
     * Sent with the submit request; it is set only when the picture comes from a URI, so it stays
     * 0 when a BitmapBinder supplied it.
     */
    private int imageWidth = 0;

    private int imageHeight = 0;

    /**
     * URL returned by the upload in message 2 and read by the submit in message 4, so 4 must run
     * after a successful 2.
     */
    private String imageUrl;

    private Long moduleId;

    private ModuleNoVipDiaLog moduleNoVipDiaLog;

    private InterestLoadingDiaLog interestLoadingDiaLog;

    private ModuleRemoveDiaLog moduleRemoveDiaLog;

    /**
     * Task id returned by submit; used for polling, poster lookup and record removal, and empty
     * until a submit succeeds.
     */
    private String moduleDataId;

    /**
     * Share poster URL cached after the first fetch, so later share taps open the window without
     * asking the server again.
     */
    private String poster;

    /**
     * Written only by screenshot(); true only when the server grants screenshots, and it gates the
     * save button.
     */
    private boolean allowScreenshot;


    /**
     * Image file built in initView and uploaded by message 2.
     */
    private File file = null;

    private Integer times;

    private String title;

    /**
     * Read from the launching intent and consulted only in message 3.
     */
    private boolean showToast;

    private String moduleName;

    private Long moduleSectionId;


    /**
     * Created while the activity is constructed on the main thread, so every message and every
     * chained HTTP step it starts is dispatched on the main Looper.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Polls the task id held in obj, then queues the same request again after 10000
                // ms. The loop ends only when removeMessages(1) runs: on a final poll result,
                // back, return, the loading dialog's buttons, or destroy.
                case 1:
                    requestModuleData(msg.obj.toString());
                    // A fresh Message is needed because the one being handled is recycled by the
                    // Looper once this callback returns.
                    Message message1 = new Message();
                    message1.what = 1;
                    message1.obj = msg.obj.toString();
                    handler.sendMessageDelayed(message1, 10000);
                    break;
                // Upload step; the loading dialog is shown first so its isShowing() checks below
                // decide whether a failure toast is shown.
                case 2:
                    interestLoadingDiaLog.show();
                    if (NetworkUtil.isNetworkAvailable(QuWeiNewActivity.this)) {
                        HttpPost.uploadFileV1(file, new HttpPost.Get<ApiResult<String>>() {
                            @Override
                            public void success(ApiResult<String> stringApiResult) {
                                // Callbacks can arrive after the user has left; the isFinishing()
                                // guard keeps them from touching dialogs or views of a closing
                                // activity.
                                if (!isFinishing()) {
                                    if (stringApiResult.getStatus() == 200) {
                                        // On 200 the uploaded URL is kept and message 4 chains
                                        // straight into the submit.
                                        imageUrl = stringApiResult.getData();
                                        handler.sendEmptyMessage(4);
                                    } else {
                                        if (interestLoadingDiaLog.isShowing()) {
                                            showToastCustomLong(stringApiResult.getMsg());
                                            interestLoadingDiaLog.dismiss();
                                        }
                                        // Failure reset shared by every error path: drop result
                                        // bitmaps, rebind clicks, show the source picture and
                                        // close the screen.
                                        imageBitmap = null;
                                        waterBitmap = null;
                                        setViewOnClickEvent();
                                        mBinding.ivQuweiPic.setImageBitmap(initBitmap);
                                        finish();
                                    }
                                }
                            }

                            @Override
                            public void error(Throwable e) {
                                if (!isFinishing()) {
                                    if (interestLoadingDiaLog.isShowing()) {
                                        showToastCustom(moduleName + "火爆生成中，请稍后重新提交！！");
                                        interestLoadingDiaLog.dismiss();
                                    }
                                    imageBitmap = null;
                                    waterBitmap = null;
                                    setViewOnClickEvent();
                                    mBinding.ivQuweiPic.setImageBitmap(initBitmap);
                                    finish();
                                }
                            }
                        });
                    } else {
                        // Without a network the dialog is closed again and the screen stays open,
                        // so nothing is uploaded and no retry is scheduled.
                        interestLoadingDiaLog.dismiss();
                        showToastCustom("网络不可用，请检查网络后重试");
                    }
                    break;
                case 3:
                    // Only a cached user whose vip status equals 1 goes on to the upload; a
                    // missing cache or any other status does nothing further here.
                    String userInfoJson = SettingUtil.getString("KEY_USER_INFO");
                    if (!TextUtils.isEmpty(userInfoJson)) {
                        User user = JSONObject.parseObject(userInfoJson, User.class);
                        if (user.getVipStatus() != null && user.getVipStatus() == 1) {
                            handler.sendEmptyMessage(2);
                        } else {
                            if (showToast) {

                            }
                        }
                    }
                    break;
                case 4:
                    // Submits the uploaded URL with module ids, image size and the stored OAID;
                    // the response carries the task id and the queue texts for the loading dialog.
                    HttpPost.submitDataV5(imageUrl, moduleId, imageWidth, imageHeight, SettingUtil.getString("KEY_OAID"), moduleSectionId, new HttpPost.Get<ApiResult<ModuleToastBean>>() {
                        @Override
                        public void success(ApiResult<ModuleToastBean> moduleToastBeanApiResult) {
                            if (!isFinishing()) {
                                if (moduleToastBeanApiResult.getStatus() == 200) {
                                    Message message1 = new Message();
                                    message1.what = 1;
                                    ModuleToastBean data = moduleToastBeanApiResult.getData();
                                    // The task id becomes both the first poll's payload and
                                    // moduleDataId; sending it undelayed makes the first poll run
                                    // at once, with later ones every 10 s.
                                    message1.obj = data.getTaskId();
                                    moduleDataId = data.getTaskId();
                                    interestLoadingDiaLog.setTvFriendly(data.getFriendlyDesc());
                                    interestLoadingDiaLog.setTvTime(data.getTimeDesc());
                                    interestLoadingDiaLog.setTvQueue(data.getQueueDesc());
                                    handler.sendMessage(message1);
                                } else {
                                    if (interestLoadingDiaLog.isShowing()) {
                                        showToastCustom(moduleToastBeanApiResult.getMsg());
                                        interestLoadingDiaLog.dismiss();
                                    }
                                    imageBitmap = null;
                                    waterBitmap = null;
                                    setViewOnClickEvent();
                                    mBinding.ivQuweiPic.setImageBitmap(initBitmap);
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void error(Throwable e) {
                            if (!isFinishing()) {
                                if (interestLoadingDiaLog.isShowing()) {
                                    showToastCustom(moduleName + "火爆生成中，请稍后重新提交！！");
                                    interestLoadingDiaLog.dismiss();
                                }
                                imageBitmap = null;
                                waterBitmap = null;
                                setViewOnClickEvent();
                                mBinding.ivQuweiPic.setImageBitmap(initBitmap);
                                finish();
                            }
                        }
                    });
                    break;
                case 10:
                    // obj must be a Map<String, String>; the cast is unchecked, so any other
                    // payload fails here with a ClassCastException.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.i("ContentValues", "handleMessage: " + payResult.getResult());
                    // Only the result status "9000" counts as paid; screenshot() is then
                    // re-queried so save and share can unlock without reopening the screen.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        showToastCustom("支付成功");
                        screenshot();
                    } else {
                        showToastCustom("取消支付");
                    }
                    break;
            }
            // Returning false leaves the message to Handler.handleMessage, which a plain Handler
            // does nothing with.
            return false;
        }
    });

    @Override
    public void initView() {
        // The order of the steps below matters: the bitmap and file must exist before the dialogs
        // are built, and all three dialogs must exist before the experience-times callback can
        // show one or send message 2.
        super.initView();
        EventBus.getDefault().register(this);
        // Assumes the launching intent carries extras; both the URI and the bitmap binder are read
        // from them.
        Bundle extras = getIntent().getExtras();
        Uri myUri = extras.getParcelable("MY_URI_KEY");
        moduleId = getIntent().getLongExtra("moduleId", 0);
        moduleSectionId = getIntent().getLongExtra("moduleSectionId", 0);
        moduleName = getIntent().getStringExtra("moduleName");
        mBinding.ivQuweiPic.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        showToast = getIntent().getBooleanExtra("showToast", false);
        times = getIntent().getIntExtra("times", 0);
        mBinding.tvQuweiTitle.setText(moduleName);
        // A bitmap handed over through a binder takes priority over the URI; it is shown as is and
        // written to a file for upload.
        BitmapBinder bitmapBinder = (BitmapBinder) extras.getBinder("bitmap");
        if (bitmapBinder != null) {
            initBitmap = bitmapBinder.getBitmap();
            mBinding.ivQuweiPic.setImageBitmap(initBitmap);
            try {
                file = FileUtils.saveFile(this, initBitmap);
            } catch (Exception e) {
                // A failed file write is rethrown unchecked, so startup stops instead of
                // continuing without a file to upload.
                throw new RuntimeException(e);
            }
        } else {
            // Without a binder the picture is decoded from the URI, and its size is recorded for
            // the submit request.
            initBitmap = ImageUtils.rotateAndGetBitmap(this, myUri, true);
            imageWidth = initBitmap.getWidth();
            imageHeight = initBitmap.getHeight();
            mBinding.ivQuweiPic.setImageBitmap(initBitmap);
            //文件
            try {
                // The upload file is built separately from the URI by FileUtils, not from the
                // bitmap just displayed.
                file = FileUtils.compressAndSaveToFileByBitmap(this, myUri);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // Click wiring comes first; its touch listeners read interestLoadingDiaLog only when
        // fired, which is after initLoadingDialog has run.
        setViewOnClickEvent();
        initDialog();
        initLoadingDialog();
        initRemoveDialog();
        // Checks screenshot permission in parallel with the generation flow; its answer may
        // replace the save and share listeners set just above.
        screenshot();
        //返回键，停止轮训查询
        mBinding.ivQuweiReturn.setOnClickListener(v -> {
            interestLoadingDiaLog.dismiss();
            setViewOnClickEvent();
            mBinding.ivQuweiPic.setImageBitmap(initBitmap);
            this.imageBitmap = null;
            this.waterBitmap = null;
            handler.removeMessages(1);
            finish();
        });
        // Payload for the submit action log: the module and section ids as JSON.
        JSONObject object = new JSONObject();
        object.put("moduleId", moduleId);
        object.put("moduleSection", moduleSectionId);
        HttpPost.userActionSave(new UserAction(SettingUtil.getString("KEY_IMEI"), SettingUtil.getString(null), SettingUtil.getString("KEY_OAID"), SettingUtil.getString("KEY_ANDID"), SettingUtil.getString("KEY_GOID"), SettingUtil.getString("KEY_ANDID"), null, UserActionEnum.INTEREST_SUBMIT.getValue(), object.toJSONString(), SettingUtil.getString("KEY_BRAND"), SettingUtil.getString("KEY_MODEL"), "安卓", SettingUtil.getString("KEY_VERSION_NAME"), SettingUtil.getString("KEY_USER_ID")));
        // A non-zero remaining count starts the upload; zero, a non-200 status or a network error
        // shows the no-VIP dialog instead. For example, a count of 3 makes compareTo non-zero and
        // sends message 2, while 0 opens the dialog; a negative count also uploads, since only 0
        // is compared.
        HttpPost.experienceTimes(moduleSectionId, moduleId, new HttpPost.Get<ApiResult<Integer>>() {
            @Override
            public void success(ApiResult<Integer> integerApiResult) {
                if (!isFinishing()) {
                    if (integerApiResult.getStatus() == 200) {
                        if (integerApiResult.getData().compareTo(0) != 0) {
                            handler.sendEmptyMessage(2);
                        } else {
                            moduleNoVipDiaLog.show();
                            moduleNoVipDiaLog.startProgress();
                        }
                    } else {
                        moduleNoVipDiaLog.show();
                        moduleNoVipDiaLog.startProgress();
                    }
                }
            }

            @Override
            public void error(Throwable e) {
                if (!isFinishing()) {
                    moduleNoVipDiaLog.show();
                    moduleNoVipDiaLog.startProgress();
                }
            }
        });
    }

    /**
     * Button 1 only closes the dialog. Button 2 with no task id also just closes it, and with a
     * task id it deletes the remote record. On 200 the screen closes; any other status shows the
     * server message and the screen stays. Other numbers are ignored.
     */
    private void initRemoveDialog() {
        moduleRemoveDiaLog = new ModuleRemoveDiaLog(this);
        moduleRemoveDiaLog.setOnChoiceListener(new ModuleRemoveDiaLog.OnChoiceListener() {
            @Override
            public void click(int number) {
                if (number == 1) {
                    moduleRemoveDiaLog.dismiss();
                } else if (number == 2 && TextUtils.isEmpty(moduleDataId)) {
                    moduleRemoveDiaLog.dismiss();
                } else if (number == 2) {
                    HttpPost.removeRecord(moduleDataId, new HttpPost.Get<ApiResult>() {
                        @Override
                        public void success(ApiResult apiResult) {
                            moduleRemoveDiaLog.dismiss();
                            if (apiResult.getStatus() == 200) {
                                showToastCustom("删除成功");
                                finish();
                            } else {
                                showToastCustom(apiResult.getMsg());
                            }
                        }

                        @Override
                        public void error(Throwable e) {
                            moduleRemoveDiaLog.dismiss();
                        }
                    });

                }
            }
        });
    }


    /**
     * The dialog is built with initBitmap, so this must run after the source picture is loaded.
     * Button 1 closes the screen; button 2 opens PayActivity and also closes this screen, so
     * payment does not return here.
     */
    public void initDialog() {
        moduleNoVipDiaLog = new ModuleNoVipDiaLog(this, initBitmap);
        moduleNoVipDiaLog.setOnChoiceListener(new ModuleNoVipDiaLog.OnChoiceListener() {
            @Override
            public void click(int number) {
                switch (number) {
                    case 1:
                        moduleNoVipDiaLog.dismiss();
                        finish();
                        break;
                    case 2:
                        moduleNoVipDiaLog.dismiss();
                        startActivity(PayActivity.class);
                        finish();
                        break;

                }

            }
        });
    }


    /**
     * Buttons 1 and 2 both stop polling and abandon the job: 1 posts a MainEvent asking for a
     * history refresh and closes, 2 opens HomeActivity with showTag 1. Any other number only hides
     * the dialog, so polling goes on and a later result still appears on this screen.
     */
    private void initLoadingDialog() {
        interestLoadingDiaLog = new InterestLoadingDiaLog(this);
        interestLoadingDiaLog.setOnChoiceListener(new LoginDialog.OnChoiceListener() {
            @Override
            public void click(int number) {
                if (number == 1) {
                    Log.i("ContentValues", "onClick: ");
                    interestLoadingDiaLog.dismiss();
                    setViewOnClickEvent();
                    mBinding.ivQuweiPic.setImageBitmap(initBitmap);
                    imageBitmap = null;
                    waterBitmap = null;
                    handler.removeMessages(1);
                    EventBus.getDefault().post(new MainEvent(-2, "refreshHistory"));
                    finish();
                } else if (number == 2) {
                    Log.i("ContentValues", "onClick: ");
                    interestLoadingDiaLog.dismiss();
                    setViewOnClickEvent();
                    mBinding.ivQuweiPic.setImageBitmap(initBitmap);
                    imageBitmap = null;
                    waterBitmap = null;
                    handler.removeMessages(1);
                    Intent intent = new Intent(QuWeiNewActivity.this, HomeActivity.class);
                    intent.putExtra("showTag", 1);
                    startActivity(intent);
                    finish();
                } else {
                    interestLoadingDiaLog.dismiss();
                }

            }
        });
    }


    /**
     * Fetches the share poster for the current task only when a network is available; a non-200
     * status or an error is silent. On success the poster and title are cached and the share
     * window opens anchored to the root layout.
     */
    private void getPoster() {
        if (NetworkUtil.isNetworkAvailable(QuWeiNewActivity.this)) {
            HttpPost.getSharePoster(moduleDataId, new HttpPost.Get<ApiResult<PosterBean>>() {
                @Override
                public void success(ApiResult<PosterBean> posterBeanApiResult) {
                    if (posterBeanApiResult.getStatus() == 200) {
                        poster = posterBeanApiResult.getData().getPoster();
                        title = posterBeanApiResult.getData().getTitle();
                        SharePopWindow sharePopWindow = new SharePopWindow(QuWeiNewActivity.this);
                        sharePopWindow.initShareWindow(mBinding.rl, poster, title, false);
                    }
                }

                @Override
                public void error(Throwable e) {

                }
            });
        }
    }


    public void screenshot() {
        // Only a 200 response with non-null data whose isScreenshot() is true clears FLAG_SECURE
        // and allows saving. Every other outcome secures the window, drops the share listener,
        // greys the share icon and sets allowScreenshot false.
        HttpPost.screenshot(new HttpPost.Get<ApiResult<UserPurview>>() {
            @Override
            public void success(ApiResult<UserPurview> userPurviewApiResult) {
                if (!isFinishing()) {
                    if (userPurviewApiResult.getStatus() == 200) {
                        UserPurview data = userPurviewApiResult.getData();
                        if (data == null) {
                            // FLAG_SECURE keeps the window out of screenshots and screen
                            // recordings; save is rebound to open the VIP detail popup instead of
                            // saving.
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                            mBinding.ivQuweiShare.setOnClickListener(null);
                            mBinding.tvQuweiSave.setOnClickListener(v -> {
                                // The handler is passed to the popup along with the activity.
                                VipDetailPopWindow vipDetailPopWindow = new VipDetailPopWindow(QuWeiNewActivity.this, handler);
                                vipDetailPopWindow.initVipDetailPopWindow(mBinding.rl);
                            });
                            mBinding.ivQuweiShare.setImageResource(R.mipmap.icon_share_gry);
                            allowScreenshot = false;
                        } else {
                            if (!data.isScreenshot()) {
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                                mBinding.ivQuweiShare.setOnClickListener(null);
                                mBinding.tvQuweiSave.setOnClickListener(v -> {
                                    VipDetailPopWindow vipDetailPopWindow = new VipDetailPopWindow(QuWeiNewActivity.this, handler);
                                    vipDetailPopWindow.initVipDetailPopWindow(mBinding.rl);
                                });
                                mBinding.ivQuweiShare.setImageResource(R.mipmap.icon_share_gry);
                                allowScreenshot = false;
                            } else {
                                // Clearing the flag here lets a later re-check, such as after a
                                // "9000" payment, lift a restriction set by an earlier call.
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                                allowScreenshot = true;
                            }
                        }
                    } else {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        mBinding.ivQuweiShare.setOnClickListener(null);
                        mBinding.tvQuweiSave.setOnClickListener(v -> {
                            VipDetailPopWindow vipDetailPopWindow = new VipDetailPopWindow(QuWeiNewActivity.this, handler);
                            vipDetailPopWindow.initVipDetailPopWindow(mBinding.rl);
                        });
                        mBinding.ivQuweiShare.setImageResource(R.mipmap.icon_share_gry);
                        allowScreenshot = false;
                    }
                }
            }

            @Override
            public void error(Throwable e) {
                if (!isFinishing()) {
                    // On a network error the window is secured and the save button is bound to a
                    // listener that does nothing.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    mBinding.ivQuweiShare.setOnClickListener(null);
                    mBinding.tvQuweiSave.setOnClickListener(v -> {
                    });
                    mBinding.ivQuweiShare.setImageResource(R.mipmap.icon_share_gry);
                    allowScreenshot = false;
                }
            }
        });
    }

    /**
     * @description 设置页面点击事件。
     */
    public void setViewOnClickEvent() {
        // Every call rebinds all listeners; this is how the share listener that screenshot()
        // removed comes back after a result or reset, while save still checks allowScreenshot.
        mBinding.ivQuweiBack.setOnClickListener(v -> {
            handler.removeMessages(1);
            finish();
        });
        // Saves only when screenshots are allowed and a result exists; with permission but no
        // result a tap does nothing. Without permission the VIP popup opens.
        mBinding.tvQuweiSave.setOnClickListener(v -> {
            if (allowScreenshot) {
                if (imageBitmap != null) {
                    // The save copy gets the "watermark_interest" watermark; a null bitmap from
                    // the callback means watermarking failed and nothing is written.
                    ImageUtils.addWatermarkToV2Bitmap(this, imageBitmap, "watermark_interest", new ImageUtils.WatermarkToBitmapV2Callback() {
                        @Override
                        public void watermarkToBitmap(Bitmap bitmap) {
                            if (bitmap == null) {
                                showToastCustom("图片保存失败");
                                return;
                            }
                            DownloadPhotoUtil.saveImage(QuWeiNewActivity.this, bitmap);
                        }
                    });
                    // The save action is logged as soon as watermarking is requested, before the
                    // callback reports whether the image was saved.
                    JSONObject object = new JSONObject();
                    object.put("moduleId", moduleId);
                    object.put("moduleSection", moduleSectionId);
                    HttpPost.userActionSave(new UserAction(SettingUtil.getString("KEY_IMEI"), SettingUtil.getString(null), SettingUtil.getString("KEY_OAID"), SettingUtil.getString("KEY_ANDID"), SettingUtil.getString("KEY_GOID"), SettingUtil.getString("KEY_ANDID"), null, UserActionEnum.INTEREST_SAVE.getValue(), object.toJSONString(), SettingUtil.getString("KEY_BRAND"), SettingUtil.getString("KEY_MODEL"), "安卓", SettingUtil.getString("KEY_VERSION_NAME"), SettingUtil.getString("KEY_USER_ID")));
                }
            } else {
                VipDetailPopWindow vipDetailPopWindow = new VipDetailPopWindow(QuWeiNewActivity.this, handler);
                vipDetailPopWindow.initVipDetailPopWindow(mBinding.rl);
            }

        });
        // Press-and-hold comparison: pressing shows the source picture and releasing shows the
        // watermarked result, if any. Touches are ignored while the loading dialog is up.
        mBinding.ivQuweiDuibi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!interestLoadingDiaLog.isShowing()) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (waterBitmap != null) {
                            mBinding.ivQuweiPic.setImageBitmap(waterBitmap);
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mBinding.ivQuweiPic.setImageBitmap(initBitmap);
                    }
                }

                // Returning false leaves the event unconsumed, so the view can still detect the
                // long click below.
                return false;
            }
        });
        mBinding.ivQuweiDuibi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press also shows the source picture; returning false leaves the later
                // release to the touch listener, which swaps the result back in.
                if (!interestLoadingDiaLog.isShowing()) {
                    mBinding.ivQuweiPic.setImageBitmap(initBitmap);
                }
                return false;
            }
        });
        mBinding.ivQuweiRemove.setOnClickListener(v -> {
            moduleRemoveDiaLog.show();
        });
        // No result and no cached poster shows a hint. No cached poster, even before a result,
        // fetches one. A cached poster opens the share window at once.
        mBinding.ivQuweiShare.setOnClickListener(v -> {
            if (imageBitmap == null && TextUtils.isEmpty(poster)) {
                showToastCustom("请生成后分享");
            } else if (TextUtils.isEmpty(poster)) {
                getPoster();
            } else {
                SharePopWindow sharePopWindow = new SharePopWindow(QuWeiNewActivity.this);
                sharePopWindow.initShareWindow(mBinding.rl1, poster, title,false);
            }
        });
    }

    /**
     * @param moduleDataId
     * @description 轮训查询结果。
     */
    public void requestModuleData(String moduleDataId) {
        //接口v1
        HttpPost.getModuleDataV1(moduleDataId, new HttpPost.Get<ApiResult<ModuleToastBean>>() {
            @Override
            public void success(ApiResult<ModuleToastBean> apiResult) {
                // The body below runs every 10 s until a final status arrives; a status of 5005 is
                // the only one that keeps the loop alive.
                if (!isFinishing()) {
                    // Data is read before the status check; the 5005 branch relies on it being
                    // non-null to update the queue texts.
                    ModuleToastBean data = apiResult.getData();
                    // Status 200 means the task finished: clicks are restored, the dialog closes,
                    // the image at responseData is loaded and polling stops.
                    if (apiResult.getStatus() == 200) {
                        //将预览图点击变成可用状态
                        setViewOnClickEvent();
                        // Hiding the dialog also lets the compare button respond, since its
                        // listeners do nothing while the dialog is showing.
                        interestLoadingDiaLog.dismiss();
                        //展示图
                        Glide.with(QuWeiNewActivity.this)
                                .asBitmap()
                                .load(data.getResponseData())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // The raw bitmap is kept for saving, and a copy with the
                                        // AI-generated text watermark is shown.
                                        imageBitmap = resource;
                                        waterBitmap = ImageUtils.addWatermarkTextToBitmapMethod(resource, "此内容由AI生成");
                                        mBinding.ivQuweiPic.setImageBitmap(waterBitmap);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                        //暂停查询任务
                        handler.removeMessages(1);
                    } else if (apiResult.getStatus() == 5007 || apiResult.getStatus() == 5006 || apiResult.getStatus() == 5101 || apiResult.getStatus() == 404) {
                        if (interestLoadingDiaLog.isShowing()) {
                            showToastCustom(moduleName + "火爆生成中，请稍后重新提交！！");
                            interestLoadingDiaLog.dismiss();
                        }
                        setViewOnClickEvent();
                        imageBitmap = null;
                        waterBitmap = null;
                        mBinding.ivQuweiPic.setImageBitmap(initBitmap);
                        //暂停查询任务
                        handler.removeMessages(1);
                        finish();
                    } else if (apiResult.getStatus() == 5005) {
                        interestLoadingDiaLog.setTvFriendly(data.getFriendlyDesc());
                        interestLoadingDiaLog.setTvTime(data.getTimeDesc());
                        interestLoadingDiaLog.setTvQueue(data.getQueueDesc());
                    } else {
                        if (interestLoadingDiaLog.isShowing()) {
                            showToastCustom(moduleName + "火爆生成中，请稍后重新提交！！");
                            interestLoadingDiaLog.dismiss();
                        }
                        setViewOnClickEvent();
                        imageBitmap = null;
                        waterBitmap = null;
                        mBinding.ivQuweiPic.setImageBitmap(initBitmap);
                        //暂停查询任务
                        handler.removeMessages(1);
                        finish();
                    }
                }
            }

            // A single failed poll request also ends the job: polling stops, the source picture is
            // restored and the screen closes.
            @Override
            public void error(Throwable e) {
                if (!isFinishing()) {
                    if (interestLoadingDiaLog.isShowing()) {
                        showToastCustom(moduleName + "火爆生成中，请稍后重新提交！！");
                        interestLoadingDiaLog.dismiss();
                    }
                    setViewOnClickEvent();
                    imageBitmap = null;
                    waterBitmap = null;
                    mBinding.ivQuweiPic.setImageBitmap(initBitmap);
                    //暂停查询任务
                    handler.removeMessages(1);
                    finish();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void submitEvent(SubmitEvent event) {

    }

    @Override
    protected int setLayout() {
        // Layout inflated into the view binding by BaseActivity.
        return R.layout.activity_quwei_new;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page-view timing for this screen; onPause ends it, so the two calls stay
        // paired.
        MobclickAgent.onPageStart(UmengEventEnum.INTEREST_ACTIVITY.getValue()); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UmengEventEnum.INTEREST_ACTIVITY.getValue());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued poll so no request is sent for a destroyed activity; the unregister
        // matches the register in initView.
        handler.removeMessages(1);
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        //暂停查询任务
        handler.removeMessages(1);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so a share started from the share window can finish
        // its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
