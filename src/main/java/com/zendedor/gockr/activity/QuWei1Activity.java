/*
 * Shows a chosen photo beside a horizontal list of style modules and turns the photo into a styled
 * result on the server. The module list is fetched online and cached as JSON under
 * KEY_INTEREST_MODULE, and offline it is read back from that cache. Tapping a module without a
 * cached result uploads the photo through submitDataV1. The returned job id is posted to handler
 * as a what=1 message, which polls requestModuleData every 5 seconds until a terminal status
 * removes the messages. The fields selectPosition, isChange, imageBitmap and moduleItems are
 * shared by the list, the poll callbacks and the buttons. While the loading overlay is shown, taps
 * on the list and the compare control are ignored, and setViewOnClickEvent rebinds the listeners
 * that a submission cleared.
 */
package com.zendedor.gockr.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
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
import com.zendedor.gockr.bean.ModuleItemBean;
import com.zendedor.gockr.bean.UserAction;
import com.zendedor.gockr.databinding.ActivityQuweiBinding;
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
import java.util.ArrayList;
import java.util.List;

public class QuWei1Activity extends BaseActivity<ActivityQuweiBinding> {
    /**
     * Uri of the source photo, read from the launching intent and used to build the original
     * bitmap and the upload file.
     */
    private Uri uri;

    /**
     * Set when a submission starts and cleared by cancel or once the result bitmap is delivered; a
     * finished poll only decodes and shows the result while this is true.
     */
    private boolean isChange = false;//用来判断图层是否改变

    /**
     * Read by the poll callbacks and by cancel to find the working item, so it must index a valid
     * entry of moduleItems.
     */
    private int selectPosition = 0;//选中项

    /**
     * Taken from initBitmap and sent with every upload in submitDataV1.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;

    /**
     * The original photo, shown again on cancel, on any failure and while the compare control is
     * held.
     */
    private Bitmap initBitmap;
    /**
     * Null until a result is loaded; save does nothing and share shows a toast while it is null.
     */
    private Bitmap imageBitmap;//生成结果的bitmap

    /**
     * Upload source for submitDataV1; the tap handlers of the adapter capture it.
     */
    private File file = null;

    /**
     * Each entry also carries mutable selected, moduleDataId and imageBase64 values, so the list
     * doubles as a per-module cache of job ids and finished results.
     */
    private List<ModuleItemBean> moduleItems;

    private CommonAdapter<ModuleItemBean> moduleAdapter;


    private String shareImageUrl = "";

    @Override
    public void initView() {
        super.initView();
        // The launching intent must carry extras holding the photo Uri under MY_URI_KEY.
        uri = (Uri) getIntent().getExtras().getParcelable("MY_URI_KEY");
        // display type
        mBinding.ivQuweiPic.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        // This bitmap stays the reference original, and its width and height are what later
        // uploads report.
        initBitmap = ImageUtils.rotateAndGetBitmap(this, uri, true);
        imageWidth = initBitmap.getWidth();
        imageHeight = initBitmap.getHeight();
        mBinding.ivQuweiPic.setImageBitmap(initBitmap);
        // Binds back, save, compare and share; the same call later restores listeners that a
        // module tap removes.
        setViewOnClickEvent(uri);
        // The compressed copy is preferred. An exception or a null result falls back to the file
        // path of the Uri.
        try {
            file = FileUtils.compressAndSaveToFileByBitmap(this, uri);
        } catch (Exception e) {
            Log.e("TAG", "initView: compress photo", e);
        }
        if (file == null) file = new File(FileUtils.getFilePathFromURI(this, uri));

        moduleItems = new ArrayList<>();
        if (NetworkUtil.isNetworkAvailable(QuWei1Activity.this)) {
            // Each CommonConfig of type interestModule becomes a ModuleItemBean from its title,
            // image and id, and the whole list is cached as JSON for offline use.
            HttpPost.commonConfigGetByType("interestModule", "", new HttpPost.Get<ApiResult<List<CommonConfig>>>() {

                @Override
                public void error(Throwable e) {
                    showToastCustom("系统内部错误，请稍后重试");
                }

                @Override
                public void success(ApiResult<List<CommonConfig>> result) {
                    List<CommonConfig> commonConfigList = result.getData();
                    for (CommonConfig commonConfig : commonConfigList) {
                        moduleItems.add(new ModuleItemBean(commonConfig.getTitle(), commonConfig.getImg(), commonConfig.getId()));
                    }
                    SettingUtil.putString("KEY_INTEREST_MODULE", new Gson().toJson(moduleItems));
                    // moduleAdapter builds and attaches the adapter, which must happen before the
                    // field is dereferenced on the next line.
                    moduleAdapter(file);
                    moduleAdapter.clearData().addAll(moduleItems).notifyDataSetChanged();
                }
            });
            // Records an INTEREST_MODULE user action built from identifiers stored in SettingUtil.
            HttpPost.userActionSave(new UserAction(SettingUtil.getString("KEY_IMEI"), SettingUtil.getString(null), SettingUtil.getString("KEY_OAID"), SettingUtil.getString("KEY_ANDID"), SettingUtil.getString("KEY_GOID"), SettingUtil.getString("KEY_ANDID"), null, UserActionEnum.INTEREST_MODULE.getValue(), null, SettingUtil.getString("KEY_BRAND"), SettingUtil.getString("KEY_MODEL"), "安卓", SettingUtil.getString("KEY_VERSION_NAME"), SettingUtil.getString("KEY_USER_ID")));
        } else {
            // Offline, the list comes from the JSON saved by the last successful fetch; a missing
            // or empty cache leaves the list empty and no adapter attached.
            String module = SettingUtil.getString("KEY_INTEREST_MODULE");
            if (!TextUtils.isEmpty(module)) {
                List<ModuleItemBean> moduleItemBeanList = new Gson().fromJson(module, new TypeToken<List<ModuleItemBean>>() {
                }.getType());
                if (moduleItemBeanList == null || moduleItemBeanList.isEmpty()) {
                    showToastCustom("请检查网络是否可用");
                } else {
                    moduleItems = moduleItemBeanList;
                    moduleAdapter(file);
                    moduleAdapter.clearData().addAll(moduleItems).notifyDataSetChanged();
                }
            } else {
                showToastCustom("请检查网络是否可用");
            }


        }
        // Cancel resets the screen to the original, stops polling, then asks the server to cancel
        // the job of the item at selectPosition.
        mBinding.tvQuweiCancel.setOnClickListener(view -> {
            mBinding.llQuweiLoading.setVisibility(View.GONE);
            isChange = false;
            setViewOnClickEvent(uri);
            mBinding.ivQuweiPic.setImageBitmap(initBitmap);
            imageBitmap = null;
            // Removing what=1 messages first makes any poll response still in flight fail the
            // hasMessages check in requestModuleData and be dropped.
            handler.removeMessages(1);
            HttpPost.cancelModuleRequest(moduleItems.get(selectPosition).getModuleDataId(), new HttpPost.Get<ApiResult<String>>() {
                @Override
                public void error(Throwable e) {

                }

                @Override
                public void success(ApiResult<String> result) {

                    // After a confirmed cancel the item loses its job id and every row is
                    // deselected and redrawn.
                    moduleItems.get(selectPosition).setModuleDataId("");
                    if (moduleItems.size() > 0) {
                        for (int i = 0; i < moduleItems.size(); i++) {
                            moduleItems.get(i).setSelected(false);
                        }
                        if (moduleAdapter != null)
                            moduleAdapter.clearData().addAll(moduleItems).notifyDataSetChanged();

                    }
                }
            });

        });


    }

    public void setViewOnClickEvent(Uri uri) {
        mBinding.ivQuweiBack.setOnClickListener(view1 -> {
            // Stopping the poll before finish keeps no further what=1 message queued.
            handler.removeMessages(1);
            finish();
        });
        mBinding.tvQuweiSave.setOnClickListener(view1 -> {
            // Saving needs a result: the bitmap is watermarked asynchronously, a null watermark
            // result shows a failure toast, and otherwise the image is saved; an INTEREST_SAVE
            // action is logged only when online.
            if (imageBitmap != null) {
                ImageUtils.addWatermarkToV2Bitmap(this, imageBitmap, "watermark_interest", new ImageUtils.WatermarkToBitmapV2Callback() {
                    @Override
                    public void watermarkToBitmap(Bitmap bitmap) {
                        if (bitmap == null) {
                            showToastCustom("图片保存失败");
                        } else {
                            DownloadPhotoUtil.saveImage(QuWei1Activity.this, bitmap);
                        }
                    }
                });
                if (NetworkUtil.isNetworkAvailable(QuWei1Activity.this)) {
                    HttpPost.userActionSave(new UserAction(SettingUtil.getString("KEY_IMEI"), SettingUtil.getString(null), SettingUtil.getString("KEY_OAID"), SettingUtil.getString("KEY_ANDID"), SettingUtil.getString("KEY_GOID"), SettingUtil.getString("KEY_ANDID"), null, UserActionEnum.INTEREST_SAVE.getValue(), null, SettingUtil.getString("KEY_BRAND"), SettingUtil.getString("KEY_MODEL"), "安卓", SettingUtil.getString("KEY_VERSION_NAME"), SettingUtil.getString("KEY_USER_ID")));
                }

            }

        });
        mBinding.ivQuweiDuibi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Action 0 (down) shows the original and action 1 (up) shows the result, giving a
                // press-to-compare view; nothing happens while the overlay is visible.
                if ((mBinding.llQuweiLoading.getVisibility()) == View.GONE) {
                    if (event.getAction() == 1) {
                        if (imageBitmap != null) {
                            mBinding.ivQuweiPic.setImageBitmap(imageBitmap);
                        }

                    }
                    if (event.getAction() == 0) {
                        mBinding.ivQuweiPic.setImageBitmap(initBitmap);
                    }
                }

                // Returning false leaves the event unconsumed, so the long-click listener below
                // can still fire.
                return false;
            }
        });
        mBinding.ivQuweiDuibi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press also shows the original; releasing then reaches the up branch above
                // and brings the result back.
                if (mBinding.llQuweiLoading.getVisibility() == View.GONE)
                    mBinding.ivQuweiPic.setImageBitmap(initBitmap);
                return false;
            }
        });
        mBinding.ivQuweiShare.setOnClickListener(view -> {
            // Sharing is offered only once a result bitmap exists, using the same watermark key as
            // saving.
            if (imageBitmap == null) {
                showToastCustom("请生成后分享");
            } else {
                ShareUtils utils = new ShareUtils(QuWei1Activity.this, "watermark_interest");
                utils.initShareWindow(mBinding.rclQuweiPic, imageBitmap, true, false);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 10000 the result is watermarked and saved exactly like the save button,
        // whatever grantResults holds.
        if (requestCode == 10000) {
            ImageUtils.addWatermarkToV2Bitmap(this, imageBitmap, "watermark_interest", new ImageUtils.WatermarkToBitmapV2Callback() {
                @Override
                public void watermarkToBitmap(Bitmap bitmap) {
                    if (bitmap == null) {
                        showToastCustom("图片保存失败");
                    } else {
                        DownloadPhotoUtil.saveImage(QuWei1Activity.this, bitmap);
                    }
                }
            });
        }
    }


    /**
     * Builds a fresh adapter over item_jingxiu on each call and installs it through
     * setModuleAdapter; the file argument is what a tap uploads.
     */
    public void moduleAdapter(File file) {

        setModuleAdapter(moduleAdapter = new CommonAdapter<ModuleItemBean>(R.layout.item_jingxiu) {
            @Override
            public void convert(ViewHolder holder, ModuleItemBean dataBean, int position) {
                ImageView imageView = holder.getView(R.id.iv_jingxiu_module);
                Glide.with(QuWei1Activity.this).load(dataBean.getImg()).transform(new RoundedCorners(22)).into(imageView);
                TextView textView = holder.getView(R.id.tv_jingxiu_module);
                textView.setText(dataBean.getName());
                // A selected row gets the frame background and red text; others get no background
                // and black text, so recycled views never keep a stale look.
                if (dataBean.isSelected()) {
                    imageView.setBackgroundResource(R.drawable.image_frame);
                    textView.setTextColor(Color.parseColor("#FE4041"));
                } else {
                    imageView.setBackgroundResource(0);
                    textView.setTextColor(Color.parseColor("#FF000000"));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored while the overlay is shown, so only one generation runs
                        // at a time.
                        if (!(mBinding.llQuweiLoading.isShown())) {
                            selectPosition = position;
                            // Only rows whose selected flag actually changes are notified, leaving
                            // exactly one row selected.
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
                            // With no cached result a generation starts: compare, back-touch and
                            // save listeners are cleared so they cannot act until
                            // setViewOnClickEvent rebinds them.
                            if (TextUtils.isEmpty(moduleItems.get(position).getImageBase64())) {
                                mBinding.ivQuweiDuibi.setOnTouchListener(null);
                                mBinding.ivQuweiDuibi.setOnClickListener(null);
                                mBinding.ivQuweiBack.setOnTouchListener(null);
                                mBinding.tvQuweiSave.setOnClickListener(null);
                                isChange = true;
                                mBinding.llQuweiLoading.setVisibility(View.VISIBLE);
                                if (NetworkUtil.isNetworkAvailable(QuWei1Activity.this)) {
                                    // Status 200 carries a job id, which is stored on the item and
                                    // posted to start polling; any other status or an error hides
                                    // the overlay, restores the original and rebinds listeners.
                                    HttpPost.submitDataV1(file, dataBean.getModuleId(), imageWidth, imageHeight, SettingUtil.getString("KEY_OAID"), new HttpPost.Get<ApiResult<String>>() {
                                        @Override
                                        public void error(Throwable e) {
                                            if (mBinding.llQuweiLoading.isShown()) {
                                                showToastCustom(moduleItems.get(position).getName() + "照片生成失败，请重试！！");
                                                mBinding.llQuweiLoading.setVisibility(View.GONE);
                                            }
                                            imageBitmap = null;
                                            setViewOnClickEvent(uri);
                                            mBinding.ivQuweiPic.setImageBitmap(initBitmap);
                                        }

                                        @Override
                                        public void success(ApiResult<String> result) {
                                            if (result.getStatus() == 200) {
                                                moduleItems.get(position).setModuleDataId(result.getData());
                                                Message message = new Message();
                                                message.what = 1;
                                                // Handler matches obj by reference in hasMessages,
                                                // and String.toString returns the same instance, so
                                                // this id object survives each requeue and the check
                                                // in requestModuleData finds it.
                                                message.obj = result.getData();
                                                handler.sendMessage(message);
                                            } else {
                                                if (mBinding.llQuweiLoading.isShown()) {
                                                    showToastCustom(moduleItems.get(position).getName() + "照片生成失败，请重试！！");
                                                    mBinding.llQuweiLoading.setVisibility(View.GONE);
                                                }
                                                imageBitmap = null;
                                                setViewOnClickEvent(uri);
                                                mBinding.ivQuweiPic.setImageBitmap(initBitmap);
                                            }
                                        }
                                    });
                                } else {
                                    // With no network, the overlay is hidden again and the
                                    // listeners cleared above are restored.
                                    mBinding.llQuweiLoading.setVisibility(View.GONE);
                                    setViewOnClickEvent(uri);
                                    showToastCustom("网络不可用，请检查网络后重试");
                                }
                            } else {
                                // A cached result skips the server: the stored imageBase64 is
                                // loaded through Glide into a bitmap that becomes the shown
                                // result.
                                mBinding.llQuweiLoading.setVisibility(View.GONE);
                                Glide.with(QuWei1Activity.this)
                                        .asBitmap()
                                        .load(moduleItems.get(position).getImageBase64())
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                                imageBitmap = bitmap;
                                                mBinding.ivQuweiPic.setImageBitmap(imageBitmap);
                                                imageView.setBackgroundResource(R.drawable.image_frame);
                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {

                                            }
                                        });
                            }
                        }


                    }
                });
            }

        });

    }

    //轮询请求
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Each what=1 message issues one poll and queues the next in 5000 ms, so polls run at
            // 0, 5 and 10 seconds and so on until removeMessages(1) is called; because the next
            // message is queued before the response arrives, hasMessages stays true while polling
            // is live.
            if (msg.what == 1) {
                requestModuleData(msg.obj.toString());
                Message message = new Message();
                message.what = 1;
                message.obj = msg.obj.toString();
                handler.sendMessageDelayed(message, 5000);

            }
            return false;
        }
    });

    //请求指定ID图片
    public void requestModuleData(String moduleDataId) {
        // Polls the job status for one id; each callback first drops itself if polling for that id
        // was already stopped.
        HttpPost.getModuleData(moduleDataId, new HttpPost.Get<ApiResult<String>>() {
            @Override
            public void error(Throwable e) {
                if (!handler.hasMessages(1, moduleDataId)) {
                    return;
                }
                // A network error ends polling and resets the screen exactly like a failed status.
                if (mBinding.llQuweiLoading.isShown()) {
                    showToastCustom(moduleItems.get(selectPosition).getName() + "照片生成失败，请重试！！");
                    mBinding.llQuweiLoading.setVisibility(View.GONE);
                }
                setViewOnClickEvent(uri);
                imageBitmap = null;
                mBinding.ivQuweiPic.setImageBitmap(initBitmap);
                handler.removeMessages(1);
            }

            @Override
            public void success(ApiResult<String> result) {
                // A response whose polling was already stopped, for example by cancel, is dropped
                // so it never lands on a later selection.
                if (!handler.hasMessages(1, moduleDataId)) {
                    return;
                }
                // The result is stored on the item at selectPosition, the item that started the
                // request. A later tap on that item then loads this cached result instead of
                // submitting again.
                if (result.getStatus() == 200) {
                    moduleItems.get(selectPosition).setImageBase64(result.getData());
                    // The bitmap is decoded and shown only while isChange is set; otherwise the
                    // result stays cached on the item for a later tap.
                    if (isChange) {
                        setViewOnClickEvent(uri);
                        mBinding.llQuweiLoading.setVisibility(View.GONE);
                        Glide.with(QuWei1Activity.this)
                                .asBitmap()
                                .load(result.getData())
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                        imageBitmap = bitmap;
                                        mBinding.ivQuweiPic.setImageBitmap(bitmap);
                                        isChange = false;
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    }

                    // A finished result ends polling so no further request is issued for this id.
                    handler.removeMessages(1);
                } else if (result.getStatus() == 5007 || result.getStatus() == 5006 || result.getStatus() == 5101 || result.getStatus() == 404) {
                    if (mBinding.llQuweiLoading.isShown()) {
                        showToastCustom(moduleItems.get(selectPosition).getName() + "照片生成失败，请重试！！");
                        mBinding.llQuweiLoading.setVisibility(View.GONE);
                    }
                    setViewOnClickEvent(uri);
                    imageBitmap = null;
                    mBinding.ivQuweiPic.setImageBitmap(initBitmap);
                    handler.removeMessages(1);
                } else if (result.getStatus() == 5005) {
                    // keep polling
                } else {
                    // Any status not handled above is also treated as a failure and stops polling.
                    if (mBinding.llQuweiLoading.isShown()) {
                        showToastCustom(moduleItems.get(selectPosition).getName() + "照片生成失败，请重试！！");
                        mBinding.llQuweiLoading.setVisibility(View.GONE);
                    }
                    setViewOnClickEvent(uri);
                    imageBitmap = null;
                    mBinding.ivQuweiPic.setImageBitmap(initBitmap);
                    handler.removeMessages(1);
                }
            }
        });
    }


    public void setModuleAdapter(CommonAdapter<ModuleItemBean> commonAdapter) {
        // Lists modules horizontally in the same RecyclerView that share uses as its anchor.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mBinding.rclQuweiPic.setLayoutManager(layoutManager);
        mBinding.rclQuweiPic.setAdapter(commonAdapter);
        this.moduleAdapter = commonAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page analytics for the interest screen; onPause ends the same page.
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
        // Clearing all messages ends the polling loop together with the activity.
        handler.removeCallbacksAndMessages(null);
        // Releases the share API held for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onBackPressed() {
        // Back stops polling before leaving, like the back icon.
        handler.removeMessages(1);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share API so share flows started here can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int setLayout() {
        // Layout inflated into the binding by BaseActivity.
        return R.layout.activity_quwei;
    }
}
