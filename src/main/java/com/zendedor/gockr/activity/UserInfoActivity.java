/*
 * Shows the signed-in user's profile and lets the user rename themselves, replace the avatar and
 * sign out. initView reads the cached user JSON from settings to fill the avatar, nickname and
 * membership row. If the launching intent carries a picked image, it compresses and uploads that
 * image straight away. PhotoSelectActivity is opened from the avatar tap or from the dialog's
 * avatar branch, and a chosen image arrives here as intent extras. The nickname field holds the
 * last confirmed server value, so a rename is only sent when the text has really changed.
 */
package com.zendedor.gockr.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.umeng.analytics.MobclickAgent;
import com.zendedor.gockr.R;
import com.zendedor.gockr.adapter.RoundRadiusTransform;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.User;
import com.zendedor.gockr.databinding.ActivityUserinfoBinding;
import com.zendedor.gockr.dialog.CommonDiaLog;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.FileUtils;
import com.zendedor.gockr.utils.NetworkUtil;
import com.zendedor.gockr.utils.SettingUtil;

import java.io.File;

public class UserInfoActivity extends BaseActivity<ActivityUserinfoBinding> {

    /**
     * Confirm dialog whose second choice acts on editType; the avatar upload callbacks also
     * dismiss it.
     */
    private CommonDiaLog commonDiaLog;
    /**
     * Last nickname known to match the server; it is compared with the edit box so an unchanged
     * name is not resent, and it is updated after a successful rename.
     */
    private String nickname = "";
    private String avatar = "";
    /**
     * Decides what the dialog's confirm choice does: "nickname" sends the dialog text, "avatar"
     * opens the picker, and any other value does nothing. Nothing in this class reassigns it.
     */
    private String editType = "nickname";
    /**
     * Image to upload; it stays null unless the intent carried an avatar.
     */
    private File file = null;

    @Override
    protected int setLayout() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void initView() {
        super.initView();

        // The cached user is stored as JSON; an empty or missing value keeps the field defaults
        // and skips filling the profile.
        String string = SettingUtil.getString("KEY_USER_INFO");
        Log.i("TAG", "initView: " + string);
        if (!TextUtils.isEmpty(string)) {
            User user = JSONObject.parseObject(string, User.class);
            Glide.with(this).load(user.getAvatar()).transform(new CircleCrop()).into(mBinding.infoIvHead);
            mBinding.infoEtNickname.setText(user.getNickname());
            nickname = user.getNickname();
            avatar = user.getAvatar();
            // vipStatus is a boxed Integer, so the null check must come first to avoid unboxing
            // null; only the value 1 counts as a member.
            if (user.getVipStatus() != null && user.getVipStatus() == 1) {
                mBinding.infoIvHeadVip.setVisibility(View.VISIBLE);
                mBinding.infoIvHeadVipTag.setVisibility(View.VISIBLE);
                mBinding.infoTvVip.setVisibility(View.VISIBLE);
                mBinding.infoTvVip.setText("果壳会员有效期至" + user.getVipExpireTime());
            } else {
                // INVISIBLE rather than GONE keeps the views' space, so the rest of the row does
                // not shift.
                mBinding.infoIvHeadVip.setVisibility(View.INVISIBLE);
                mBinding.infoIvHeadVipTag.setVisibility(View.INVISIBLE);
                mBinding.infoTvVip.setVisibility(View.INVISIBLE);
            }
        }

        Bundle extras = getIntent().getExtras();
        // The "avatar" extra only acts as a flag; the image itself is read from the MY_URI_KEY
        // parcelable.
        if (extras != null && !TextUtils.isEmpty(extras.getString("avatar"))) {
            Uri uri = extras.getParcelable("MY_URI_KEY");
            try {
                // Compression may throw or return null; in either case the code falls back to the
                // raw file path behind the URI.
                file = FileUtils.compressAndSaveToFileByBitmap(this, uri);
            } catch (Exception e) {
                Log.e("TAG", "initView: compress avatar", e);
            }
            if (file == null) {
                String filePathFromURI = FileUtils.getFilePathFromURI(this, uri);
                file = new File(filePathFromURI);
            }
            // After the fallback above this is always true, since new File never yields null.
            if (file != null) {
                // The upload starts as soon as the screen opens. On success, the image address
                // returned by the server is drawn into the head view with a corner radius of 100.
                HttpPost.editAvatar(file, new HttpPost.Get<ApiResult<String>>() {
                    @Override
                    public void error(Throwable e) {
                        showToastCustom("头像修改失败，请稍后重试");
                        commonDiaLog.dismiss();
                    }

                    @Override
                    public void success(ApiResult<String> bean) {
                        commonDiaLog.dismiss();
                        showToastCustom("头像修改成功");
                        //handle loading update avatar
                        Glide.with(UserInfoActivity.this)
                                .load(bean.getData())
                                .transform(new RoundRadiusTransform(UserInfoActivity.this, 100))
                                .into(mBinding.infoIvHead);
                    }
                });
            }
        }

        commonDiaLog = new CommonDiaLog(this);
        commonDiaLog.setOnChoiceListener(new CommonDiaLog.OnChoiceListener() {
            @Override
            public void click(int type) {
                // Choice 1 only closes the dialog; choice 2 acts on editType.
                if (type == 1) {
                    commonDiaLog.dismiss();
                } else if (type == 2) {
                    switch (editType) {
                        case "nickname":
                            //修改昵称
                            HttpPost.editNickname(String.valueOf(commonDiaLog.getEtContent()), new HttpPost.Get<ApiResult<String>>() {
                                @Override
                                public void error(Throwable e) {
                                    showToastCustom("昵称修改失败，请稍后重试");
                                    commonDiaLog.dismiss();
                                }

                                @Override
                                public void success(ApiResult<String> bean) {
                                    commonDiaLog.dismiss();
                                    showToastCustom("昵称修改成功");
                                    mBinding.infoEtNickname.setText(bean.getData());
                                }
                            });
                            break;
                        case "avatar":
                            //修改头像
                            Intent intent = new Intent(UserInfoActivity.this, PhotoSelectActivity.class);
                            intent.putExtra("select", 1);
                            intent.putExtra("module", "userInfo");
                            startActivity(intent);
                            break;
                    }
                }
            }
        });

        // Sign-out clears the cached user, id and token and returns to HomeActivity in every case:
        // when the server call succeeds, when it fails, and when it is skipped offline. So the
        // local session always ends.
        mBinding.infoTvLoginOut.setOnClickListener(v -> {
            if (NetworkUtil.isNetworkAvailable(UserInfoActivity.this)) {
                HttpPost.logout(new HttpPost.Get<ApiResult<String>>() {
                    @Override
                    public void error(Throwable e) {
                        showToastCustom("退出成功");
                        SettingUtil.deleteByKey("KEY_USER_INFO");
                        SettingUtil.deleteByKey("KEY_USER_ID");
                        SettingUtil.deleteByKey("KEY_USER_TOKEN");
                        startActivity(HomeActivity.class);
                        finish();
                    }

                    @Override
                    public void success(ApiResult<String> bean) {
                        showToastCustom("退出成功");
                        SettingUtil.deleteByKey("KEY_USER_INFO");
                        SettingUtil.deleteByKey("KEY_USER_ID");
                        SettingUtil.deleteByKey("KEY_USER_TOKEN");
                        startActivity(HomeActivity.class);
                        finish();
                    }
                });
            } else {
                showToastCustom("退出成功");
                SettingUtil.deleteByKey("KEY_USER_INFO");
                SettingUtil.deleteByKey("KEY_USER_ID");
                SettingUtil.deleteByKey("KEY_USER_TOKEN");
                startActivity(HomeActivity.class);
                finish();
            }
        });

        mBinding.infoRlInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a rename only when the box is non-empty and differs from the last
                // confirmed name. For example, with "Tom" cached and the box still "Tom", nothing
                // happens.
                if (!TextUtils.isEmpty(mBinding.infoEtNickname.getText().toString()) && !nickname.equals(mBinding.infoEtNickname.getText().toString())) {
                    if (NetworkUtil.isNetworkAvailable(UserInfoActivity.this)) {
                        HttpPost.editNickname(mBinding.infoEtNickname.getText().toString(), new HttpPost.Get<ApiResult<String>>() {
                            @Override
                            public void error(Throwable e) {
                                showToastCustom("昵称修改失败，请稍后重试");
                            }

                            @Override
                            public void success(ApiResult<String> bean) {
                                showToastCustom("昵称修改成功");
                                mBinding.infoEtNickname.setText(bean.getData());
                                // Stored so that a second tap with the same text is ignored.
                                nickname = bean.getData();
                            }
                        });
                    } else {
                        showToastCustom("无网络，请检查网络后重试");
                    }
                }
            }
        });

        // Opens the picker only when online, with select=1 and module "userInfo", the same extras
        // the dialog's avatar branch uses.
        mBinding.infoIvHead.setOnClickListener(v -> {
            if (NetworkUtil.isNetworkAvailable(UserInfoActivity.this)) {
                Intent intent = new Intent(UserInfoActivity.this, PhotoSelectActivity.class);
                intent.putExtra("select", 1);
                intent.putExtra("module", "userInfo");
                startActivity(intent);
            } else {
                showToastCustom("无网络，请检查网络后重试");
            }
        });
    }


    /**
     * Lets the analytics SDK save its session data when this screen is left by Back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MobclickAgent.onKillProcess(this);
    }
}
