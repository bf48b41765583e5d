/*
 * Builds the settings screen. Its rows open feedback, permissions, about, a web view for the
 * privacy policy or user agreement, and account cancellation, and one row runs a version check.
 * initView reads the stored version name into nowVersion once, and each click handler then acts on
 * that value, on network availability or on the stored user token. checkVersion asks the server
 * for the newest version, builds a VesionDiaLog whose boolean comes from the mandatory flag and a
 * version comparison, and then fills in the title, release notes and download target. A user
 * action is posted when the screen opens and on each version click, in both cases only while the
 * network is available.
 */
package com.zendedor.gockr.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.zendedor.gockr.R;
import com.zendedor.gockr.app.MyApplication;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.AppVersion;
import com.zendedor.gockr.bean.UserAction;
import com.zendedor.gockr.databinding.ActivitySettingBinding;
import com.zendedor.gockr.dialog.VesionDiaLog;
import com.zendedor.gockr.enums.UmengEventEnum;
import com.zendedor.gockr.enums.UserActionEnum;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.CommonUtils;
import com.zendedor.gockr.utils.NetworkUtil;
import com.zendedor.gockr.utils.SettingUtil;
import com.zendedor.gockr.versionup.BeanDownload;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> {

    /**
     * Held in a field so that the choice listener, attached after show, can dismiss the same
     * dialog instance.
     */
    private VesionDiaLog vesionDiaLog;
    private String versionRemind = "";
    /**
     * Cached once in initView from KEY_VERSION_NAME. When it is null or empty, tvVersion keeps its
     * layout text and checkVersion can pass true to the dialog.
     */
    private String nowVersion;

    @Override
    public void initView() {
        super.initView();

        nowVersion = SettingUtil.getString("KEY_VERSION_NAME");

        //意见反馈
        mBinding.ivSettingFk.setOnClickListener(view -> {
            startActivity(FeedbackActivity.class);
        });

        //系统权限
        mBinding.ivSettingXtqx.setOnClickListener(view -> {
            startActivity(PermissionActivity.class);
        });


        if (!TextUtils.isEmpty(nowVersion)) {
            mBinding.tvVersion.setText(nowVersion);
        }


        //版本更新
        mBinding.ivSettingBbgx.setOnClickListener(view -> {
            //版本检查
            if (!TextUtils.isEmpty(nowVersion) && nowVersion.equals(SettingUtil.getString("KEY_VERSION_NAME_NEW"))) {
                // Reached only when the stored current and newest version names are equal and
                // non-empty, so no request is made; for example, both being "1.2.0" skips
                // checkVersion.
                showToastCustom("已是最新版本");
            } else {
                checkVersion();
            }

            // Runs separately from the branch above, so a VERSION action is posted whether or not
            // checkVersion ran, as long as the network is up.
            if (NetworkUtil.isNetworkAvailable(this)){
                HttpPost.userActionSave(new UserAction(SettingUtil.getString("KEY_IMEI"),
                        SettingUtil.getString(null),
                        SettingUtil.getString("KEY_OAID"),
                        SettingUtil.getString("KEY_ANDID"),
                        SettingUtil.getString("KEY_GOID"),
                        SettingUtil.getString("KEY_ANDID"),
                        null, UserActionEnum.VERSION.getValue(),
                        null,
                        SettingUtil.getString("KEY_BRAND"),
                        SettingUtil.getString("KEY_MODEL"), "安卓",
                        SettingUtil.getString("KEY_VERSION_NAME"),
                        SettingUtil.getString("KEY_USER_ID")));
            }
        });

        //关于我们
        mBinding.ivSettingGywm.setOnClickListener(view -> {
            startActivity(GuanYuActivity.class);
        });

        if (NetworkUtil.isNetworkAvailable(this)){
            // The SETTING action is posted each time initView runs, but only when the network is
            // available, so offline visits are not recorded.
            HttpPost.userActionSave(new UserAction(SettingUtil.getString("KEY_IMEI"),
                    SettingUtil.getString(null),
                    SettingUtil.getString("KEY_OAID"),
                    SettingUtil.getString("KEY_ANDID"),
                    SettingUtil.getString("KEY_GOID"),
                    SettingUtil.getString("KEY_ANDID"),
                    null, UserActionEnum.SETTING.getValue(),
                    null,
                    SettingUtil.getString("KEY_BRAND"),
                    SettingUtil.getString("KEY_MODEL"), "安卓",
                    SettingUtil.getString("KEY_VERSION_NAME"),
                    SettingUtil.getString("KEY_USER_ID")));
        }


        //隐私政策
        mBinding.ivPrivacyPolicy.setOnClickListener(view -> {
            if (NetworkUtil.isNetworkAvailable(this)) {
                // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK because
                // that context is not an activity. The intent carries the page address in "H5Url"
                // and the page title in "title".
                Intent mIntent = new Intent();
                mIntent.putExtra("H5Url", "https://www.app-vendor.example/privacy_policy");
                mIntent.putExtra("title", "果壳相机隐私政策");
                mIntent.setClass(MyApplication.getInstance(), WebViewActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().startActivity(mIntent);
            } else {
                showToastCustom("网络不可用，请检查网络后重试");
            }
        });


        //用户协议
        mBinding.ivUserAgreement.setOnClickListener(view -> {
            // Same launch as the privacy policy row, but when offline the click does nothing
            // instead of showing a toast.
            if (NetworkUtil.isNetworkAvailable(this)) {
                Intent mIntent = new Intent();
                mIntent.putExtra("H5Url", "https://www.app-vendor.example/user_protocol");
                mIntent.putExtra("title", "果壳相机用户协议");
                mIntent.setClass(MyApplication.getInstance(), WebViewActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().startActivity(mIntent);
            }
        });

        //账号注销
        mBinding.ivSettingCancel.setOnClickListener(view -> {
            // An empty or missing KEY_USER_TOKEN is treated as logged out, so the cancellation
            // screen can only be reached after login.
            if (TextUtils.isEmpty(SettingUtil.getString("KEY_USER_TOKEN"))){
                showToastCustom("您还未登录，请登录后重试！！！");
            }else {
                Intent intent = new Intent(this, AccountCancelActivity.class);
                startActivity(intent);

            }

        });
    }

    /**
     * Offline, it only shows a toast. A null result or any status other than 200 is reported as
     * "already latest", and a request error shows a failure toast.
     */
    public void checkVersion() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            HttpPost.getNewVersion(new HttpPost.Get<ApiResult<AppVersion>>() {
                @Override
                public void success(ApiResult<AppVersion> stringApiResult) {
                    if (stringApiResult != null && stringApiResult.getStatus() == 200) {
                        AppVersion appVersion = stringApiResult.getData();

                        // A successful response that carries no data also counts as already up to
                        // date.
                        if (appVersion == null) {
                            showToastCustom("当前已是最新版本");

                        } else {
                            // For a mandatory update, the dialog receives the mandatory flag (true
                            // on this branch) directly and the nested version check is skipped.
                            if (appVersion.getMandatory()) {
                                vesionDiaLog = new VesionDiaLog(SettingActivity.this, appVersion.getMandatory());
                            } else{
                                if (appVersion.getAppVersion() != null) {
                                    //非强制更新
                                    AppVersion appVersionText = appVersion.getAppVersion();

                                    if (TextUtils.isEmpty(nowVersion)) {
                                        vesionDiaLog = new VesionDiaLog(SettingActivity.this, true);

                                    } else {
                                        // A negative result from CommonUtils.compare(nowVersion,
                                        // server version) selects true; zero or a positive result
                                        // selects false.
                                        if (CommonUtils.compare(nowVersion, appVersionText.getVersion()) < 0) {
                                            vesionDiaLog = new VesionDiaLog(SettingActivity.this, true);

                                        } else {
                                            vesionDiaLog = new VesionDiaLog(SettingActivity.this, false);

                                        }
                                    }

                                } else {
                                    vesionDiaLog = new VesionDiaLog(SettingActivity.this, false);

                                }
                            }



                            // The title, notes and download URL come from the top-level AppVersion
                            // even when the nested getAppVersion object chose the flag. The
                            // download name is always gockr.apk.
                            vesionDiaLog.setTitleText("最新版本V" + appVersion.getVersion());
                            vesionDiaLog.setContentText(appVersion.getContents());
                            BeanDownload beanDownload = new BeanDownload();
                            beanDownload.url = appVersion.getUrl();
                            beanDownload.name = "gockr.apk";
                            vesionDiaLog.setDownloadbean(beanDownload);
                            vesionDiaLog.setCanceledOnTouchOutside(false);
                            vesionDiaLog.show();

                            // Attached after show. Only clickType 1 dismisses the dialog here; any
                            // other value is left to the dialog itself.
                            vesionDiaLog.setOnChoiceListener(new VesionDiaLog.OnChoiceListener() {
                                @Override
                                public void click(int clickType) {
                                    if (clickType == 1) {
                                        vesionDiaLog.dismiss();
                                    }
                                }
                            });
                        }

                    } else {
                        showToastCustom("当前已是最新版本");
                    }
                }

                @Override
                public void error(Throwable e) {
                    showToastCustom("检查更新失败，请稍后重试");
                }
            });
        }else{
            showToastCustom("网络不可用，请检查网络后重试");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so MobclickAgent times this screen.
        MobclickAgent.onPageStart(UmengEventEnum.SETTING_ACTIVITY.getValue());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UmengEventEnum.SETTING_ACTIVITY.getValue());
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_setting;
    }
}
