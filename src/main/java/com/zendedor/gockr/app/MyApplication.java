/*
 * The application class keeps a static reference to itself and prepares local settings in
 * onCreate. Analytics, share-platform and push SDK setup waits until init() is called. getInstance
 * returns null until onCreate has run.
 */
package com.zendedor.gockr.app;

import android.app.Application;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.socialize.PlatformConfig;
import com.zendedor.gockr.BuildConfig;
import com.zendedor.gockr.constant.Constants;
import com.zendedor.gockr.utils.SettingUtil;
import com.zendedor.gockr.utils.UmengUtils;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that code reached from onCreate can already use getInstance.
        instance = this;
        // 本地存储先初始化，并写入当前版本号，各页面与接口都会读取 KEY_VERSION_NAME
        SettingUtil.init(this);
        SettingUtil.putString("KEY_VERSION_NAME", BuildConfig.VERSION_NAME);
    }

    /**
     * 同意隐私政策后初始化第三方 SDK（闪屏页每次启动都会调用）
     */
    public void init() {
        //友盟统计
        UMConfigure.init(this, Constants.APP_KEY, UmengUtils.getChannelName(this), UMConfigure.DEVICE_TYPE_PHONE, Constants.MESSAGE_SECRET);
        //分享平台
        PlatformConfig.setWeixin(Constants.WX_APP_ID, Constants.WX_APP_SECRET);
        PlatformConfig.setSinaWeibo(Constants.SINA_APP_KEY, Constants.SINA_APP_SECRET, Constants.SINA_REDIRECT_URL);
        PlatformConfig.setQQZone(Constants.QQ_APP_ID, Constants.QQ_APP_KEY);
        // Share-platform keys and the FileProvider authority used for shared files. The authority
        // must match a provider declared in the manifest.
        PlatformConfig.setFileProvider("com.zendedor.gockr.provider");
        //推送注册
        PushAgent.getInstance(this).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i("MyApplication", "push register: " + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.i("MyApplication", "push register failed: " + errCode + " " + errDesc);
            }
        });
    }
}
