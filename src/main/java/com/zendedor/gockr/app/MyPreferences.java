/*
 * A process-wide singleton over one private SharedPreferences file that records whether the
 * privacy policy was accepted. A missing value counts as not accepted.
 */
package com.zendedor.gockr.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用自身的偏好设置（隐私政策是否同意）
 */
public class MyPreferences {

    private static final String PREFERENCES_NAME = "MY_PREFERENCES";
    private static final String KEY_AGREE_PRIVACY_AGREEMENT = "KEY_AGREE_PRIVACY_AGREEMENT";

    private static MyPreferences instance;

    private SharedPreferences preferences;

    private MyPreferences() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The application
     * context is used so that no activity is retained.
     */
    public static synchronized MyPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new MyPreferences();
        }
        // 每次取当前应用的 SharedPreferences（系统已缓存），应用重建后不会读到旧对象
        instance.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return instance;
    }

    public void setAgreePrivacyAgreement(boolean agree) {
        // apply writes asynchronously, so the new value can be read from memory at once but may
        // reach disk later.
        preferences.edit().putBoolean(KEY_AGREE_PRIVACY_AGREEMENT, agree).apply();
    }

    public boolean hasAgreePrivacyAgreement() {
        return preferences.getBoolean(KEY_AGREE_PRIVACY_AGREEMENT, false);
    }
}
