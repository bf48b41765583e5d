/*
 * Shows the app version on the about screen, records an about-us user action when a network is
 * available, and reports the page's start and end to Umeng.
 */
package com.zendedor.gockr.activity;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.zendedor.gockr.R;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.UserAction;
import com.zendedor.gockr.databinding.ActivityGuanyuBinding;
import com.zendedor.gockr.enums.UmengEventEnum;
import com.zendedor.gockr.enums.UserActionEnum;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.NetworkUtil;
import com.zendedor.gockr.utils.SettingUtil;

/**
 * 关于
 */
public class GuanYuActivity extends BaseActivity<ActivityGuanyuBinding> {



    @Override
    public void initView() {
        super.initView();
        String versionName = SettingUtil.getString("KEY_VERSION_NAME");
        // Shows the stored version name with a V prefix, or the fixed text V1.0.1 when no version
        // name is stored.
        mBinding.aboutTvVersion.setText(TextUtils.isEmpty(versionName) ? "V1.0.1" : "V" + versionName);
        // The action is only sent when a network is available; an offline visit records nothing.
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Unlike the feedback screen, this action passes null as its detail text.
            HttpPost.userActionSave(new UserAction(SettingUtil.getString("KEY_IMEI"),
                    SettingUtil.getString(null),
                    SettingUtil.getString("KEY_OAID"),
                    SettingUtil.getString("KEY_ANDID"),
                    SettingUtil.getString("KEY_GOID"),
                    SettingUtil.getString("KEY_ANDID"),
                    null, UserActionEnum.ABOUT_US.getValue(),
                    null,
                    SettingUtil.getString("KEY_BRAND"),
                    SettingUtil.getString("KEY_MODEL"),
                    "安卓",
                    SettingUtil.getString("KEY_VERSION_NAME"),
                    SettingUtil.getString("KEY_USER_ID")));
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_guanyu;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts Umeng page timing for ABOUT_US; onPause ends it, so the two calls must stay
        // paired.
        MobclickAgent.onPageStart(UmengEventEnum.ABOUT_US.getValue());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UmengEventEnum.ABOUT_US.getValue());
    }

}
