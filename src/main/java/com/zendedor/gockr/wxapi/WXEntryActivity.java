/*
 * Receives WeChat login callbacks from the SDK and turns a successful authorization into a login
 * against the app's own server. Both onCreate and onNewIntent pass the launch intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this activity. On a successful SendAuth
 * response, the WeChat code goes to HttpPost.authCommonLogin with login type "wechat". On status
 * 200, the returned token and user id are stored with an expiry taken from the server's
 * expiresTime. Each path through onReq and onResp ends in finish(). MyHandler offers a second
 * route that logs in with an openid and access token instead of a code.
 */
package com.zendedor.gockr.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zendedor.gockr.app.MyApplication;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.bean.LoginReturnBean;
import com.zendedor.gockr.bean.param.CommonLoginParam;
import com.zendedor.gockr.constant.Constants;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.DateUtils;
import com.zendedor.gockr.utils.SettingUtil;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent calls it without a null check, so it must be set first.
     */
    private IWXAPI api;
    private static String TAG = "MicroMsg.WXEntryActivity";
    private MyHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false);
        handler = new MyHandler(this);
        // If handleIntent throws, the error is only printed and the activity stays open without
        // calling finish().
        try {
            final Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls return this one instead of the
        // original launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    private class MyHandler extends Handler {
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity wxEntryActivity) {
            wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(wxEntryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only messages with what == 1 are handled; any other message is ignored.
            if (msg.what == 1) {
                Bundle data = msg.getData();
                String accessToken;
                String openid;
                try {
                    // Expects the Bundle key "result" to hold JSON with "openid" and
                    // "access_token". If either is missing or the JSON is malformed, the error is
                    // logged and the method returns without logging in or finishing.
                    JSONObject jsonObject = new JSONObject(data.getString("result"));
                    openid = jsonObject.getString("openid");
                    accessToken = jsonObject.getString("access_token");
                    Toast.makeText(MyApplication.getInstance(), jsonObject.toString(), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                    return;
                }
                // This route sends the access token and uses the openid as uid, rather than the
                // one-time code used in onResp.
                CommonLoginParam commonLoginParam = new CommonLoginParam();
                commonLoginParam.setAccessToken(accessToken);
                commonLoginParam.setUid(openid);
                commonLoginParam.setLoginType("wechat");
                HttpPost.authCommonLogin(commonLoginParam, new HttpPost.Get<ApiResult<LoginReturnBean>>() {
                    @Override
                    public void error(Throwable error) {
                        Toast.makeText(WXEntryActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void success(ApiResult<LoginReturnBean> result) {
                        Log.i(TAG, "success: " + result.getData());
                        // Only status 200 counts as a successful login; for any other status the
                        // server's message is shown and the activity closes.
                        if (result.getStatus() == 200) {
                            LoginReturnBean loginReturnBean = result.getData();
                            // Both keys use the same expiry, the time left until the server's
                            // expiresTime, so the token and the user id expire together.
                            SettingUtil.saveDataWithExpiry("KEY_USER_TOKEN", loginReturnBean.getToken(), DateUtils.strDateToMillis(loginReturnBean.getExpiresTime()) - System.currentTimeMillis());
                            SettingUtil.saveDataWithExpiry("KEY_USER_ID", loginReturnBean.getUserId(), DateUtils.strDateToMillis(loginReturnBean.getExpiresTime()) - System.currentTimeMillis());
                            finish();
                        } else {
                            Toast.makeText(WXEntryActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
            }
        }
    }


    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are only logged; the activity closes without acting on them.
        Log.i(TAG, "onReq: " + req.getType());
        req.getType();
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        int result = resp.errCode;
        // Any errCode other than ERR_OK closes the activity without a message or a server call.
        if (result != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }

        // Checking the type first is what makes the cast to SendAuth.Resp valid.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            String code = authResp.code;
            CommonLoginParam commonLoginParam = new CommonLoginParam();
            // Only the code and the login type are sent here; no uid or access token is set.
            commonLoginParam.setCode(code);
            commonLoginParam.setLoginType("wechat");
            HttpPost.authCommonLogin(commonLoginParam, new HttpPost.Get<ApiResult<LoginReturnBean>>() {
                @Override
                public void error(Throwable error) {
                    Toast.makeText(WXEntryActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void success(ApiResult<LoginReturnBean> result) {
                    Log.i(TAG, "success: " + result.getData());
                    if (result.getStatus() == 200) {
                        LoginReturnBean loginReturnBean = result.getData();
                        // The expiry is the time left until expiresTime. For example, if
                        // expiresTime parses to now plus 7,200,000 ms, the key expires in
                        // 7,200,000 ms (two hours). An expiresTime already in the past gives a
                        // negative value.
                        SettingUtil.saveDataWithExpiry("KEY_USER_TOKEN", loginReturnBean.getToken(), DateUtils.strDateToMillis(loginReturnBean.getExpiresTime()) - System.currentTimeMillis());
                        SettingUtil.saveDataWithExpiry("KEY_USER_ID", loginReturnBean.getUserId(), DateUtils.strDateToMillis(loginReturnBean.getExpiresTime()) - System.currentTimeMillis());
                        finish();
                    } else {
                        Toast.makeText(WXEntryActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });

        } else {
            // Responses of any other type are closed without further work.
            finish();
        }
    }
}
