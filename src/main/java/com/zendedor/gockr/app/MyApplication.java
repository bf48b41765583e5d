package com.zendedor.gockr.app;

import android.app.Application;

import com.zendedor.gockr.BuildConfig;
import com.zendedor.gockr.utils.SettingUtil;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 本地存储先初始化，并写入当前版本号，各页面与接口都会读取 KEY_VERSION_NAME
        SettingUtil.init(this);
        SettingUtil.putString("KEY_VERSION_NAME", BuildConfig.VERSION_NAME);
    }

    /**
     * 同意隐私政策后初始化第三方 SDK（闪屏页每次启动都会调用）
     */
    public void init() {
    }
}
