/*
 * Runs the login screen: the user can sign in by phone number with an SMS code, or through the
 * WeChat, QQ or Weibo SDKs, and each path must pass a network check and acceptance of the user
 * agreement first. Every button sets loginType and calls toLogin, or opens the agreement dialog,
 * which calls toLogin with the stored loginType once the user accepts. QQ and Weibo results come
 * back through onActivityResult, which uses loginType to pick the SDK callback. Their listeners
 * then send the third-party token to the backend and save the returned user token and user id with
 * an expiry.
 */
package com.zendedor.gockr.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.zendedor.gockr.R;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.LoginReturnBean;
import com.zendedor.gockr.bean.param.CommonLoginParam;
import com.zendedor.gockr.bean.param.VerityParam;
import com.zendedor.gockr.constant.Constants;
import com.zendedor.gockr.databinding.ActivityLoginBinding;
import com.zendedor.gockr.dialog.LoginAgreeDialog;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.DateUtils;
import com.zendedor.gockr.utils.NetworkUtil;
import com.zendedor.gockr.utils.SettingUtil;

/**
 * The SDK clients are built in initView and used later by toLogin and onActivityResult, so
 * initView must run before any login path.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    private final String tag = "LoginActivity";
    /**
     * This is a boxed Boolean that starts false. Only the agree icon and the dialog's accept
     * choice set it, and toLogin is reached directly only while it is true.
     */
    private Boolean agreeChecked = false;
    private LoginAgreeDialog xieYiDialog;
    private IWXAPI iwxapi;
    private Tencent mTencent;
    private IWBAPI mWBAPI;
    /**
     * It holds the last chosen login path. It is set before the dialog opens so an accept can
     * replay that path, and onActivityResult reads it to route SDK results; unknown values make
     * toLogin do nothing.
     */
    private String loginType = "qq";

    @Override
    public void initView() {
        super.initView();
        // 为App注册到微信平台
        iwxapi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        // The app registers with the WeChat client under the same app id used to create the API
        // object; that id must match the one the app is registered with on the platform.
        iwxapi.registerApp(Constants.WX_APP_ID);

        // 初始化腾讯QQ，注册到QQ平台
        Tencent.setIsPermissionGranted(true);
        // The permission flag is set before createInstance, so it is already in place when the
        // Tencent instance is built.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);

        // 实例化微博
        mWBAPI = WBAPIFactory.createWBAPI(this);
        // Turns on Weibo SDK logging.
        mWBAPI.setLoggerEnable(true); // 是否输出log

        // This must run before the listeners below can fire, because it creates xieYiDialog, which
        // every click handler calls show() on.
        initAgree();
        // All four login buttons share this pattern. With no network only a toast appears. Without
        // agreement the type is stored first, so the dialog's accept branch can call
        // toLogin(loginType) for the right path.
        mBinding.loginThirdWeixin.setOnClickListener(view -> {
            if (NetworkUtil.isNetworkAvailable(this)) {
                if (agreeChecked) {
                    loginType = "wechat";
                    toLogin(loginType);
                } else {
                    loginType = "wechat";
                    xieYiDialog.show();
                }
            } else {
                showToastCustom("无网络，请检查网络后重试");
            }
        });

        mBinding.loginThirdQq.setOnClickListener(view -> {
            if (NetworkUtil.isNetworkAvailable(this)) {
                if (agreeChecked) {
                    loginType = "qq";
                    toLogin(loginType);
                } else {
                    loginType = "qq";
                    xieYiDialog.show();
                }
            } else {
                showToastCustom("无网络，请检查网络后重试");
            }
        });

        mBinding.loginThirdWeibo.setOnClickListener(view -> {
            if (NetworkUtil.isNetworkAvailable(this)) {
                if (agreeChecked) {
                    loginType = "sina";
                    toLogin(loginType);
                } else {
                    loginType = "sina";
                    xieYiDialog.show();
                }
            } else {
                showToastCustom("无网络，请检查网络后重试");
            }
        });

        mBinding.loginEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This caps input at 11 characters. Pasting 13 digits keeps the first 11. The
                // delete triggers afterTextChanged again, and that second pass sees length 11 and
                // deletes nothing.
                if (editable.length() > 11) {
                    editable.delete(11, editable.length());
                }

                // After the cap, the length can be at least 11 only when it is exactly 11, so the
                // highlighted style marks a full-length number.
                if (editable.length() >= 11) {
                    mBinding.userTvLogin.setBackgroundResource(R.drawable.lanshap);
                    mBinding.userTvLogin.setTextColor(Color.parseColor("#333333"));
                } else {
                    mBinding.userTvLogin.setBackgroundResource(R.drawable.btn_login);
                    mBinding.userTvLogin.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        });

        // Tapping the icon flips agreement and its image. The dialog's accept choice also sets it
        // to true.
        mBinding.loginIvAgree.setOnClickListener(view -> {
            if (agreeChecked) {
                agreeChecked = false;
                mBinding.loginIvAgree.setImageResource(R.mipmap.icon_agree_no_check);
            } else {
                agreeChecked = true;
                mBinding.loginIvAgree.setImageResource(R.mipmap.icon_agree_check);
            }
        });

        mBinding.userTvLogin.setOnClickListener(view -> {
            // Only the length is checked here. It must be exactly 11, which matches the cap
            // applied in afterTextChanged.
            if (mBinding.loginEtPhone.getText().length() != 11) {
                showToastCustom("请输入正确的手机号");
                return;
            }
            if (NetworkUtil.isNetworkAvailable(this)) {
                if (agreeChecked) {
                    loginType = "capture";
                    toLogin(loginType);
                } else {
                    loginType = "capture";
                    xieYiDialog.show();
                }
            } else {
                showToastCustom("无网络，请检查网络后重试");
            }
        });

        setIvBackClick(view -> {
            finish();
        });
    }

    /**
     * getPackageInfo throws NameNotFoundException when no package with that name is installed, so
     * reaching the return means the Weibo client is present.
     */
    public boolean isSinaWeiboInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo("com.sina.weibo", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Each case starts the matching platform flow. QQ and Weibo finish asynchronously through
     * onActivityResult, and the phone path moves to CaptureActivity once the SMS request returns.
     */
    private void toLogin(String which) {
        switch (which) {
            case "wechat": {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_login";
                // The activity finishes right after sending the request. Because of that, the
                // WeChat result is not handled here, and onActivityResult ignores the "wechat"
                // type.
                iwxapi.sendReq(req);
                finish();
                break;
            }
            case "qq":
                if (mTencent.isQQInstalled(this)) {
                    // The result comes back through onActivityResult, which passes it to a new
                    // BaseApiListener because loginType is still "qq".
                    mTencent.login(this, "get_user_info", new BaseApiListener());
                } else {
                    showToastCustom("请先安装QQ");
                }
                break;
            case "sina": {
                // Any exception from the check or from starting Weibo auth is caught and its
                // message is shown, so a failure leaves the user on this screen.
                try {
                    if (isSinaWeiboInstalled(this)) {
                        startClientAuth();
                    } else {
                        showToastCustom("请安装微博客户端");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToastCustom("登陆失败：" + e.getMessage());
                }
                break;
            }
            case "capture": {
                VerityParam verityParam = new VerityParam();
                verityParam.setPhone(mBinding.loginEtPhone.getText().toString());
                verityParam.setType("login");
                // The phone is read again from the field when the reply arrives. Changing the text
                // while the request is in flight would pass the new value to CaptureActivity.
                HttpPost.sendSms(verityParam, new HttpPost.Get<ApiResult<String>>() {
                    @Override
                    public void success(ApiResult<String> result) {
                        if (result.getStatus() == 200) {
                            Intent intent = new Intent(LoginActivity.this, CaptureActivity.class);
                            // SINGLE_TOP together with CLEAR_TOP reuse an existing CaptureActivity
                            // in the task and clear the activities above it, instead of stacking a
                            // second copy.
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("phone", mBinding.loginEtPhone.getText().toString());
                            startActivity(intent);
                            finish();
                        } else {
                            // A non-200 reply still opens the code entry screen after showing the
                            // server message; only a transport error in error() keeps the user
                            // here.
                            showToastCustom(result.getMsg());
                            Intent intent = new Intent(LoginActivity.this, CaptureActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("phone", mBinding.loginEtPhone.getText().toString());
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // On a failed request the screen stays open, so the user can tap the login
                        // button again.
                        showToastCustom("短信发送失败，请重试");
                    }
                });
            }
        }
    }

    public void initAgree() {
        // Without LinkMovementMethod the TextView would not send touches to the ClickableSpans,
        // and the two links would not respond.
        mBinding.loginTvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        // The spans use fixed character offsets into the layout's agreement text. Editing that
        // string in resources shifts which words are linked, and setSpan throws
        // IndexOutOfBoundsException if an end passes the text length.
        SpannableString spString1 = new SpannableString(mBinding.loginTvAgree.getText().toString());
        spString1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i(tag, "LoginActivity click");
                Intent intent = new Intent();
                intent.putExtra("H5Url", "https://www.company.example/user_protocol");
                intent.putExtra("title", "用户协议");
                intent.setClass(LoginActivity.this, WebViewActivity.class);
                // NEW_TASK is set on the intent that starts WebViewActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link is blue with no underline, drawn over the default paint from super.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#165DFF"));
                ds.setUnderlineText(false);
            }
        }, 7, 13, 33);

        spString1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i(tag, "LoginActivity click");
                Intent intent = new Intent();
                intent.putExtra("H5Url", "https://www.company.example/privacy_policy");
                intent.putExtra("title", "果壳相机功能隐私政策");
                intent.setClass(LoginActivity.this, WebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#165DFF"));
                ds.setUnderlineText(false);
            }
        }, 13, 23, 33);
        mBinding.loginTvAgree.setText(spString1);

        xieYiDialog = new LoginAgreeDialog(this);
        // Choice 1 is a decline: it dismisses the dialog and shows the unchecked icon, leaving
        // agreeChecked as it was. Any other index accepts, sets agreement and replays the stored
        // loginType through toLogin.
        LoginAgreeDialog.OnChoiceListener choiceListener = (choiceIndex -> {
            if (choiceIndex == 1) {
                xieYiDialog.dismiss();
                mBinding.loginIvAgree.setImageResource(R.mipmap.icon_agree_no_check);
            } else {
                xieYiDialog.dismiss();
                agreeChecked = true;
                mBinding.loginIvAgree.setImageResource(R.mipmap.icon_agree_check);
                toLogin(loginType);
            }
        });
        xieYiDialog.setOnChoiceListener(choiceListener);
        // The same SpannableString, links included, is handed to the dialog as its title.
        xieYiDialog.setTvDialogTitle(spString1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (loginType.equals("sina")) {   // SSO 授权回调
            mWBAPI.authorizeCallback(this, requestCode, resultCode, data);
        }

        if (loginType.equals("qq")) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new BaseApiListener());
        }
    }


    /**
     * This is the QQ result listener. On success it turns the QQ response into a backend login
     * request and stores the session. Errors and cancels only toast and log, and warnings are
     * ignored.
     */
    private class BaseApiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            showToastCustom("登录成功");
            Log.i(tag, "QQ登录成功");
            // The response object is turned into a string and parsed as JSON; the access_token and
            // openid fields become the backend token and uid.
            JSONObject object = JSON.parseObject(o.toString());

            CommonLoginParam param = new CommonLoginParam();
            param.setAccessToken(object.getString("access_token"));
            param.setUid(object.getString("openid"));
            param.setLoginType("qq");
            HttpPost.authCommonLogin(param, new HttpPost.Get<ApiResult<LoginReturnBean>>() {
                @Override
                public void success(ApiResult<LoginReturnBean> result) {
                    Log.i(tag, "success: " + result.getData());
                    if (result.getStatus() == 200) {
                        LoginReturnBean bean = result.getData();
                        // Token and user id get the same expiry: the time left until the server's
                        // expiresTime.
                        SettingUtil.saveDataWithExpiry("KEY_USER_TOKEN", bean.getToken(), DateUtils.strDateToMillis(bean.getExpiresTime()) - System.currentTimeMillis());
                        // For example, if expiresTime parses to two hours from now, both entries
                        // get an expiry of 7,200,000 ms. The current time is read again here, so
                        // this value can be a few milliseconds smaller than the one computed for
                        // the token.
                        SettingUtil.saveDataWithExpiry("KEY_USER_ID", bean.getUserId(), DateUtils.strDateToMillis(bean.getExpiresTime()) - System.currentTimeMillis());
                        // The screen closes only on status 200, once both values are saved. Any
                        // other status shows the server message and keeps the user here.
                        finish();
                    } else {
                        showToastCustom(result.getMsg());
                    }
                }

                @Override
                public void error(Throwable e) {
                    showToastCustom(e.getMessage());
                }
            });
        }

        @Override
        public void onError(com.tencent.tauth.UiError uiError) {
            showToastCustom("登录失败");
            Log.i(tag, "QQ登录失败:" + uiError.toString());
        }

        @Override
        public void onCancel() {
            showToastCustom("取消登录");
            Log.i(tag, "QQ登录取消:");
        }

        @Override
        public void onWarning(int i) {

        }
    }

    /**
     * 启动客户端授权。
     */
    private void startClientAuth() {
        // authorizeClient uses the installed Weibo client. Its result returns through
        // onActivityResult, which calls authorizeCallback while loginType is "sina", and that
        // reaches this listener.
        mWBAPI.authorizeClient(this, new WbAuthListener() {

            @Override
            public void onComplete(Oauth2AccessToken token) {
                showToastCustom("微博授权成功");
                Log.d(tag, "授权成功：uid=" + token.getUid());

                // The backend request matches the QQ path except for the source. Here the token
                // and uid come straight from Oauth2AccessToken, and the login type is "sina".
                CommonLoginParam param = new CommonLoginParam();
                param.setAccessToken(token.getAccessToken());
                param.setUid(token.getUid());
                param.setLoginType("sina");
                HttpPost.authCommonLogin(param, new HttpPost.Get<ApiResult<LoginReturnBean>>() {
                    @Override
                    public void success(ApiResult<LoginReturnBean> result) {
                        Log.i(tag, "success: " + result.getData());
                        if (result.getStatus() == 200) {
                            LoginReturnBean bean = result.getData();
                            // The token and user id share one expiry: the milliseconds left until
                            // the server's expiresTime.
                            SettingUtil.saveDataWithExpiry("KEY_USER_TOKEN", bean.getToken(), DateUtils.strDateToMillis(bean.getExpiresTime()) - System.currentTimeMillis());
                            SettingUtil.saveDataWithExpiry("KEY_USER_ID", bean.getUserId(), DateUtils.strDateToMillis(bean.getExpiresTime()) - System.currentTimeMillis());
                            finish();
                        } else {
                            showToastCustom(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        showToastCustom(e.getMessage());
                    }
                });
            }

            @Override
            public void onError(UiError error) {
                // The SDK error message and detail are logged together.
                showToastCustom("微博授权出错");
                Log.d(tag, "微博授权出错：" + error.errorMessage + "-" + error.errorDetail);
            }

            @Override
            public void onCancel() {
                showToastCustom("微博授权取消");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Supplies the layout resource for this screen through the BaseActivity override.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }
}
