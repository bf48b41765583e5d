/*
 * Shows a splash screen, then, after three seconds, either continues at once when the privacy
 * agreement was accepted earlier or asks for it through an agreement dialog and a second
 * confirmation dialog. Acceptance stores true, runs init to start the SDKs and save device
 * identifiers, then runs checkVersion. Refusal stores false and finishes. checkVersion may show an
 * update dialog, limited by per-version remind dates kept in SettingUtil, and its other paths lead
 * to checkPermission. The device keys written by init are read back by userAction when home opens,
 * so init must run before that chain reaches userAction.
 */
package com.zendedor.gockr;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.umeng.message.PushAgent;
import com.zendedor.gockr.activity.HomeActivity;
import com.zendedor.gockr.app.MyApplication;
import com.zendedor.gockr.app.MyPreferences;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.AppVersion;
import com.zendedor.gockr.bean.UserAction;
import com.zendedor.gockr.dialog.NewVesionDiaLog;
import com.zendedor.gockr.dialog.PermissionDialog;
import com.zendedor.gockr.dialog.XieYiCancelDialog;
import com.zendedor.gockr.dialog.XieYiDialog;
import com.zendedor.gockr.enums.UserActionEnum;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.CommonUtils;
import com.zendedor.gockr.utils.DateUtils;
import com.zendedor.gockr.utils.NetworkUtil;
import com.zendedor.gockr.utils.SettingUtil;
import com.zendedor.gockr.versionup.BeanDownload;

public class SplashActivity extends BaseActivity {

    private XieYiDialog xieYiDialog;
    private XieYiCancelDialog cancelDialog;

    private NewVesionDiaLog vesionDiaLog;
    /**
     * Holds the stored date string for whichever remind key the current branch read. It is
     * overwritten on each check.
     */
    private String versionRemind = "";
    private String[] persimmon = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE",
            "android.permission.INTERNET"};


    @Override
    protected int setLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before the delayed task below, because every path to checkPermission uses
        // permissionDialog.
        initPermissionDialog();
        xieYiDialog = new XieYiDialog(this);
        xieYiDialog.setOnChoiceListener(new XieYiDialog.OnChoiceListener() {
            @Override
            public void click(int flag) {
                // Flag 1 from the agreement dialog opens the confirmation dialog, and any other
                // flag counts as agreement.
                if (flag == 1) {
                    cancelDialog = new XieYiCancelDialog(SplashActivity.this);
                    cancelDialog.setCanceledOnTouchOutside(false);
                    cancelDialog.show();
                    cancelDialog.setOnChoiceListener(new XieYiCancelDialog.OnChoiceListener() {
                        @Override
                        public void click(int flag) {
                            // In the confirmation dialog, flag 1 stores refusal and closes the
                            // splash. Any other flag stores agreement and continues exactly like
                            // direct acceptance.
                            if (flag == 1) {
                                //隐私政策不同意
                                MyPreferences.getInstance(SplashActivity.this).setAgreePrivacyAgreement(false);
                                cancelDialog.dismiss();
                                if (xieYiDialog != null) {
                                    xieYiDialog.dismiss();
                                }
                                finish();
                            } else {
                                cancelDialog.dismiss();
                                if (xieYiDialog != null) {
                                    xieYiDialog.dismiss();
                                }
                                //隐私政策同意
                                MyPreferences.getInstance(SplashActivity.this).setAgreePrivacyAgreement(true);
                                // init comes before checkVersion so the device identifiers are
                                // saved before the chain ends in userAction, which reads them.
                                init();
                                checkVersion();
                            }
                        }
                    });
                } else {
                    //隐私政策同意
                    xieYiDialog.dismiss();
                    MyPreferences.getInstance(SplashActivity.this).setAgreePrivacyAgreement(true);
                    init();
                    checkVersion();
                }
            }
        });

        // A Handler built without a looper posts to the current thread's looper, here the UI
        // thread. The task runs once, 3000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The user may leave during the three-second wait. Without this guard the task
                // would show a dialog or start navigation from a finished activity.
                if (SplashActivity.this.isFinishing() || SplashActivity.this.isDestroyed()) {
                    return;
                }
                // A stored acceptance skips both agreement dialogs.
                if (MyPreferences.getInstance(SplashActivity.this).hasAgreePrivacyAgreement()) {
                    init();
                    checkVersion();
                } else {
                    if(!SplashActivity.this.isDestroyed()){
                        xieYiDialog.show();
                    }
                }
            }
        }, 3000);
    }

    /**
     * 初始化SDK并保存设备信息
     */
    private void init() {
        // init is called only from agreement paths, so the application-level setup and push start
        // happen only after consent.
        MyApplication.getInstance().init();
        PushAgent.getInstance(SplashActivity.this).onAppStart();
        DeviceIdentifier.register(MyApplication.getInstance());
        // Each identifier is saved under a KEY_ name that userAction later reads back.
        String imei = DeviceIdentifier.getIMEI(this);
        System.out.println("imei:" + imei);
        SettingUtil.putString("KEY_IMEI", imei);
        String oaId = DeviceIdentifier.getOAID(this);
        SettingUtil.putString("KEY_OAID", oaId);
        System.out.println("oaId:" + oaId);
        SettingUtil.putString("KEY_ANDID", DeviceIdentifier.getAndroidID(this));
        SettingUtil.putString("KEY_GOID", DeviceIdentifier.getGUID(this));
        SettingUtil.putString("KEY_BRAND", Build.BRAND);
        SettingUtil.putString("KEY_MODEL", Build.MODEL);
        // The WebView is built only to read its default user-agent string. It has to be created on
        // the UI thread, which is where init runs here.
        SettingUtil.putString("KEY_USER_AGENT", new WebView(this).getSettings().getUserAgentString());
    }

    private PermissionDialog permissionDialog;

    public void initPermissionDialog(){
        permissionDialog=new PermissionDialog(this);
        // Choice 1 skips the request and goes home. Choice 2 asks for POST_NOTIFICATIONS under
        // request code 1000, and the outcome arrives in onRequestPermissionsResult. Other choices
        // do nothing here.
        permissionDialog.setOnChoiceListener(new PermissionDialog.OnChoiceListener() {
            @Override
            public void click(int choice) {
                switch (choice){
                    case 1:
                        permissionDialog.dismiss();
                        startActivity(HomeActivity.class);
                        userAction();
                        finish();
                        break;
                    case 2:
                        //申请权限
                        ActivityCompat.requestPermissions(SplashActivity.this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1000);
                        break;
                }
            }
        });
        permissionDialog.setTvPermissionName("通知权限");
        permissionDialog.setTvPermissionContent("我们将申请通知权限，用于系统级消息推送，避免您错过");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1000 matches the request made from the permission dialog. The dialog is dismissed
        // whether the user granted or denied.
        if(requestCode==1000){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionDialog.dismiss();
            } else {
                permissionDialog.dismiss();
            }
        }
        // Navigation runs for every request code, so any permission result moves on to home,
        // records the start action and closes the splash.
        startActivity(HomeActivity.class);
        userAction();
        finish();
    }

    /**
     * Every path ends either in an update dialog or in checkPermission. No network, a request
     * error, a non-200 status, missing data or an unchanged version all go straight to checkPermission.
     */
    public void checkVersion() {
        // The stored version name is read once and compared with the server's version string.
        String versionName = SettingUtil.getString("KEY_VERSION_NAME");
        if (NetworkUtil.isNetworkAvailable(this)) {
            //请求服务器判断是否需要更新
            HttpPost.getNewVersion(new HttpPost.Get<ApiResult<AppVersion>>() {
                @Override
                public void success(ApiResult<AppVersion> apiResult) {
                    // The response must be non-null with status 200, otherwise the else branch
                    // goes to checkPermission.
                    if (apiResult != null && apiResult.getStatus() == 200) {
                        AppVersion applicationVersion = apiResult.getData();
                        if (applicationVersion == null) {
                            checkPermission();
                            return;
                        }
                        //相同版本返回
                        if (applicationVersion.getVersion().equals(versionName)) {
                            checkPermission();
                            return;
                        }
                        BeanDownload beanDownload;
                        // The newest version name is stored before any dialog is built, including
                        // when the remind rules later suppress the dialog.
                        SettingUtil.putString("KEY_VERSION_NAME_NEW", applicationVersion.getVersion());
                        //如果是强制更新、强弹
                        if (applicationVersion.getMandatory()) {
                            vesionDiaLog = new NewVesionDiaLog(SplashActivity.this, applicationVersion.getMandatory());
                            vesionDiaLog.setTitleText("版本更新");
                        } else {
                            // The argument is true when no version name is stored, or when
                            // CommonUtils.compare(stored, nested version) returns a negative
                            // value. It is false when that call returns zero or more, or when
                            // there is no nested appVersion.
                            if (applicationVersion.getAppVersion() != null) {
                                AppVersion appversion = applicationVersion.getAppVersion();
                                if (TextUtils.isEmpty(versionName)) {
                                    vesionDiaLog = new NewVesionDiaLog(SplashActivity.this, true);
                                } else {
                                    if (CommonUtils.compare(versionName, appversion.getVersion()) < 0) {
                                        vesionDiaLog = new NewVesionDiaLog(SplashActivity.this, true);
                                    } else {
                                        vesionDiaLog = new NewVesionDiaLog(SplashActivity.this, false);
                                    }
                                }
                            } else {
                                vesionDiaLog = new NewVesionDiaLog(SplashActivity.this, false);
                            }
                            // The title appends the server version, for example "1.5.0" gives
                            // "发现新版本V1.5.0".
                            vesionDiaLog.setTitleText("发现新版本V" + applicationVersion.getVersion());
                        }
                        //服务器更新的描述
                        vesionDiaLog.setContentText(applicationVersion.getContents());
                        //服务器的下载地址
                        beanDownload = new BeanDownload();
                        // The download URL comes from the server, while the file name is always
                        // "gockr.apk".
                        beanDownload.url = applicationVersion.getUrl();
                        //下载文件名
                        beanDownload.name = "gockr.apk";
                        vesionDiaLog.setDownloadbean(beanDownload);
                        vesionDiaLog.setCanceledOnTouchOutside(false);
                        // Flag 1 closes the dialog and continues to checkPermission. Other flags
                        // are not handled here.
                        vesionDiaLog.setOnChoiceListener(new NewVesionDiaLog.OnChoiceListener() {
                            @Override
                            public void click(int flag) {
                                if (flag == 1) {
                                    vesionDiaLog.dismiss();
                                    checkPermission();
                                }
                            }
                        });
                        // A mandatory update is shown on every launch, ignoring the remind
                        // settings.
                        if (applicationVersion.getMandatory()) {
                            vesionDiaLog.show();
                        } else {
                            // Remind 1 limits the prompt per version id using the key
                            // "KEY_VERSION_REMIND_" plus the id, for example id 5 gives
                            // "KEY_VERSION_REMIND_5".
                            switch (applicationVersion.getRemind()) {
                                case 1:
                                    versionRemind = SettingUtil.getString("KEY_VERSION_REMIND_" + applicationVersion.getId());
                                    if (TextUtils.isEmpty(versionRemind)) {
                                        //如果为空，直接弹出
                                        vesionDiaLog.show();
                                        // Today's date is stored only when the dialog is shown, so
                                        // the next launch measures the interval from this showing.
                                        SettingUtil.putString("KEY_VERSION_REMIND_" + applicationVersion.getId(), DateUtils.getYearMonthDay());
                                    } else {
                                        //如果不为空，判断是否超过1天
                                        if (DateUtils.isAfterDayByStr(versionRemind, 1)) {
                                            vesionDiaLog.show();
                                            SettingUtil.putString("KEY_VERSION_REMIND_" + applicationVersion.getId(), DateUtils.getYearMonthDay());
                                        } else {
                                            checkPermission();
                                        }
                                    }
                                    break;
                                // Remind 2 picks its interval from remindCycle. Cycle 0 shows the
                                // dialog on every launch. Cycles 1, 2 and 3 use 1, 3 and 7 days.
                                case 2:
                                    switch (applicationVersion.getRemindCycle()) {
                                        // Cycle 0 reads and writes no date.
                                        case 0:
                                            vesionDiaLog.show();
                                            break;
                                        case 1:
                                            // The daily cycle uses its own key,
                                            // "KEY_VERSION_REMIND_CYCLE_" plus the id, kept apart
                                            // from the remind-1 key.
                                            versionRemind = SettingUtil.getString("KEY_VERSION_REMIND_CYCLE_" + applicationVersion.getId());
                                            if (TextUtils.isEmpty(versionRemind)) {
                                                //如果为空，直接弹出
                                                vesionDiaLog.show();
                                                SettingUtil.putString("KEY_VERSION_REMIND_CYCLE_" + applicationVersion.getId(), DateUtils.getYearMonthDay());
                                            } else {
                                                //如果不为空，判断是否超过1天
                                                if (DateUtils.isAfterDayByStr(versionRemind, 1)) {
                                                    vesionDiaLog.show();
                                                    SettingUtil.putString("KEY_VERSION_REMIND_CYCLE_" + applicationVersion.getId(), DateUtils.getYearMonthDay());
                                                } else {
                                                    checkPermission();
                                                }
                                            }
                                            break;
                                        case 2:
                                            // The suffix "_2" gives the three-day cycle its own
                                            // date, for example id 5 gives
                                            // "KEY_VERSION_REMIND_CYCLE_5_2". A date saved under
                                            // another cycle therefore does not shorten or extend
                                            // this one.
                                            versionRemind = SettingUtil.getString("KEY_VERSION_REMIND_CYCLE_" + applicationVersion.getId() + "_2");
                                            if (TextUtils.isEmpty(versionRemind)) {
                                                //如果为空，直接弹出
                                                vesionDiaLog.show();
                                                SettingUtil.putString("KEY_VERSION_REMIND_CYCLE_" + applicationVersion.getId() + "_2", DateUtils.getYearMonthDay());
                                            } else {
                                                //如果不为空，判断是否超过3天
                                                if (DateUtils.isAfterDayByStr(versionRemind, 3)) {
                                                    vesionDiaLog.show();
                                                    SettingUtil.putString("KEY_VERSION_REMIND_CYCLE_" + applicationVersion.getId() + "_2", DateUtils.getYearMonthDay());
                                                } else {
                                                    checkPermission();
                                                }
                                            }
                                            break;
                                        case 3:
                                            // The seven-day cycle stores under suffix "_7",
                                            // following the same read, show and store pattern with
                                            // a 7-day threshold.
                                            versionRemind = SettingUtil.getString("KEY_VERSION_REMIND_CYCLE_" + applicationVersion.getId() + "_7");
                                            if (TextUtils.isEmpty(versionRemind)) {
                                                //如果为空，直接弹出
                                                vesionDiaLog.show();
                                                SettingUtil.putString("KEY_VERSION_REMIND_CYCLE_" + applicationVersion.getId() + "_7", DateUtils.getYearMonthDay());
                                            } else {
                                                //如果不为空，判断是否超过7天
                                                if (DateUtils.isAfterDayByStr(versionRemind, 7)) {
                                                    vesionDiaLog.show();
                                                    SettingUtil.putString("KEY_VERSION_REMIND_CYCLE_" + applicationVersion.getId() + "_7", DateUtils.getYearMonthDay());
                                                } else {
                                                    checkPermission();
                                                }
                                            }
                                            break;
                                    }
                                    break;
                                // Remind 0 never prompts for a non-mandatory update and continues
                                // straight on.
                                case 0:
                                    checkPermission();
                                    break;
                            }
                        }
                    } else {
                        checkPermission();
                    }
                }

                @Override
                public void error(Throwable throwable) {
                    // A failed request is treated the same as no update.
                    checkPermission();
                }
            });
        } else {
            // When offline, no request is made.
            checkPermission();
        }
    }

    /**
     * Common exit from the splash: where the notification permission exists (API 33+) and is not
     * granted, the permission dialog asks first and its choices go on to home. Otherwise open home,
     * record the start action, then finish so back does not return here.
     */
    public void checkPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, the splash
        // always goes straight to home.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            // Returning here keeps home from opening behind the dialog. The dialog's choice or the
            // permission result performs the navigation instead.
            permissionDialog.show();
            return;
        }
        startActivity(HomeActivity.class);
        userAction();
        finish();
    }

    /**
     * Posts a start-action record through HttpPost.userActionSave. Its fields are filled from the
     * SettingUtil keys saved by init, plus the stored version name and user id. KEY_ANDID is
     * passed in two positions, and the platform is given as "安卓".
     */
    public void userAction() {
        HttpPost.userActionSave(new UserAction(SettingUtil.getString("KEY_IMEI"), SettingUtil.getString(null), SettingUtil.getString("KEY_OAID"), SettingUtil.getString("KEY_ANDID"), SettingUtil.getString("KEY_GOID"),
                SettingUtil.getString("KEY_ANDID"), null, UserActionEnum.START.getValue(), null, SettingUtil.getString("KEY_BRAND"), SettingUtil.getString("KEY_MODEL"), "安卓", SettingUtil.getString("KEY_VERSION_NAME"), SettingUtil.getString("KEY_USER_ID")));

    }

}
