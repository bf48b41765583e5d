/*
 * Shows one interest module's detail screen. The launching intent supplies the module id and name,
 * and a request for the module product config replaces them and fills the title and two rounded
 * images. Each resume fetches the user's purview into showToast and times. Message 3 on the
 * handler uses them to update the header count label, and the camera and photo buttons use them to
 * choose the login, payment or capture screen. Until a purview request finishes, showToast stays
 * false and times stays null.
 */
package com.zendedor.gockr.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zendedor.gockr.R;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.ModuleProductConfig;
import com.zendedor.gockr.bean.UserPurview;
import com.zendedor.gockr.databinding.ActivityInterestDetailBinding;
import com.zendedor.gockr.enums.UmengEventEnum;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.NetworkUtil;
import com.zendedor.gockr.utils.SettingUtil;

public class InterestDetailActivity extends BaseActivity<ActivityInterestDetailBinding> {


    /**
     * Read from the "MY_URI_KEY" extra when one is present.
     */
    private Uri uri;
    /**
     * Set to true only in the purview success branch, in the same step that assigns times. So when
     * it is true, times has been assigned and the button checks can call times.equals safely.
     */
    private boolean showToast;
    /**
     * Remaining use count from the purview response, or 0 when the request fails or returns a
     * non-200 status. It stays null until a request completes.
     */
    private Integer times;
    private Long moduleId;
    private String moduleName;

    @Override
    public void initView() {
        super.initView();
        // Removing pending message 3 stops a purview result that arrives late from updating the
        // header views after finish.
        mBinding.ivInterestBack.setOnClickListener(v -> {
            handler.removeMessages(3);
            finish();
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uri = bundle.getParcelable("MY_URI_KEY");

        }
        moduleName = getIntent().getStringExtra("moduleName");
        // Defaults to 0 when the extra is absent; the product request still uses that value.
        moduleId = getIntent().getLongExtra("moduleId", 0);
        mBinding.tvInterestTitle.setText(moduleName);
        mBinding.interestTvHeadToast.setOnClickListener(v -> startActivity(AmountDetailActivity.class));
        mBinding.interestTvHeadToastNum.setOnClickListener(v -> startActivity(AmountDetailActivity.class));
        if (NetworkUtil.isNetworkAvailable(this)) {
            // On a 200 status with data, the server's id and title replace the intent values. The
            // camera and photo buttons then pass the server values on.
            HttpPost.getModuleProductDetail(moduleId, new HttpPost.Get<ApiResult<ModuleProductConfig>>() {
                @Override
                public void error(Throwable e) {
                    showToastCustom("网络出错，请检查网络后重试");
                }

                @Override
                public void success(ApiResult<ModuleProductConfig> result) {
                    if (result.getStatus() == 200) {
                        ModuleProductConfig data = result.getData();
                        if (data == null) {
                            showToastCustom("内部出错，请稍后重试");
                        } else {
                            moduleId = data.getId();
                            moduleName = data.getTitle();
                            mBinding.tvInterestTitle.setText(moduleName);
                            if (!TextUtils.isEmpty(data.getDetailImg())) {
                                // The detail image gets 22-pixel rounded corners and the main
                                // image 44. Each image is loaded only when its URL is non-empty,
                                // so the layout's existing content stays in place otherwise.
                                Glide.with(InterestDetailActivity.this).load(data.getDetailImg())
                                        .transform(new RoundedCorners(22))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(mBinding.ivInterestPicDetail);
                            }
                            if (!TextUtils.isEmpty(data.getImg())) {
                                Glide.with(InterestDetailActivity.this).load(data.getImg())
                                        .transform(new RoundedCorners(44))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(mBinding.ivInterestPic);
                            }
                        }
                    } else {
                        showToastCustom("内部出错，请稍后重试");
                    }
                }
            });
        } else {
            showToastCustom("网络不可用，请检查网络后重试");
        }
        mBinding.llCamera.setOnClickListener(v -> {
            // The token is checked on every click rather than once, so the button reflects a login
            // or logout that happened while this screen was paused.
            if (TextUtils.isEmpty(SettingUtil.getDataWithExpiry("KEY_USER_TOKEN"))) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                // Payment is forced only when the user has purview and no uses remain. For
                // example, showToast true with times 0 opens PayActivity, while times 3 opens the
                // camera with times 3. With showToast false, capture opens even if times is null
                // or 0.
                if (showToast && times.equals(0)) {
                    startActivity(new Intent(this, PayActivity.class));
                } else {
                    Intent intent = new Intent(this, CameraActivity.class);
                    intent.putExtra("moduleId", moduleId);
                    intent.putExtra("moduleName", moduleName);
                    intent.putExtra("times", times);
                    intent.putExtra("module", "interestModule");
                    startActivity(intent);
                }

            }
        });
        mBinding.llPhoto.setOnClickListener(v -> {
            if (TextUtils.isEmpty(SettingUtil.getDataWithExpiry("KEY_USER_TOKEN"))) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                if (showToast && times.equals(0)) {
                    startActivity(new Intent(this, PayActivity.class));
                } else {
                    Intent intent = new Intent(this, PhotoSelectActivity.class);
                    // The photo path sends the same extras as the camera path, plus "select" set
                    // to 1.
                    intent.putExtra("select", 1);
                    intent.putExtra("moduleId", moduleId);
                    intent.putExtra("moduleName", moduleName);
                    intent.putExtra("times", times);
                    intent.putExtra("module", "interestModule");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_interest_detail;
    }

    /**
     * The handler is built with the activity object, so it is bound to that thread's looper. The
     * purview callbacks post message 3 here instead of touching views directly.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 3) {
                // With purview and a login token, the header label and count become visible, for
                // example "5次" for times 5. Without purview both are hidden, though the count text
                // is still set.
                if (showToast) {
                    Log.i("interestModule", "handleMessage: " + showToast);
                    if (!TextUtils.isEmpty(SettingUtil.getDataWithExpiry("KEY_USER_TOKEN"))) {
                        mBinding.interestTvHeadToast.setVisibility(View.VISIBLE);
                        mBinding.interestTvHeadToastNum.setVisibility(View.VISIBLE);
                        mBinding.interestTvHeadToastNum.setText(String.valueOf(times) + "次");
                    }
                } else {
                    mBinding.interestTvHeadToast.setVisibility(View.INVISIBLE);
                    mBinding.interestTvHeadToastNum.setVisibility(View.INVISIBLE);
                    mBinding.interestTvHeadToastNum.setText(String.valueOf(times) + "次");
                }
            }
            // Returning false also lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the Umeng page-timing record started for the page name from UmengEventEnum.
        MobclickAgent.onPageEnd(UmengEventEnum.CAMERA_ACTIVITY.getValue());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // No request is made when the user is offline or has no token. In that case showToast and
        // times keep their previous values and the header is not refreshed.
        if (NetworkUtil.isNetworkAvailable(InterestDetailActivity.this)) {
            if (!TextUtils.isEmpty(SettingUtil.getDataWithExpiry("KEY_USER_TOKEN"))) {
                HttpPost.userPurview(new HttpPost.Get<ApiResult<UserPurview>>() {
                    @Override
                    public void error(Throwable e) {
                        showToast = false;
                        times = 0;
                        handler.sendEmptyMessage(3);
                    }

                    @Override
                    public void success(ApiResult<UserPurview> result) {
                        if (result.getStatus() == 200) {
                            UserPurview data = result.getData();
                            // Both branches take times from the response, so a user without
                            // purview still carries the server's count into the capture screens.
                            if (data.isUserPurview()) {
                                showToast = true;
                                times = data.getTimes();
                            } else {
                                showToast = false;
                                times = data.getTimes();
                            }
                        } else {
                            showToast = false;
                            times = 0;
                        }
                        // Sent on every success path, including non-200 statuses, so the header
                        // always matches the newly set fields.
                        handler.sendEmptyMessage(3);
                    }
                });
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK so it can finish share or login flows
        // started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
