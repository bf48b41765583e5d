/*
 * Receives WeChat Pay results from the SDK, reports them with a custom toast and then closes. Both
 * onCreate and onNewIntent pass the intent to IWXAPI.handleIntent, which calls back onResp with
 * the payment outcome. Only COMMAND_PAY_BY_WX responses are acted on. A static helper checks
 * whether the WeChat package is installed.
 */
package com.zendedor.gockr.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zendedor.gockr.R;
import com.zendedor.gockr.constant.Constants;
import com.zendedor.gockr.utils.ScreenUtil;

import java.util.List;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    /**
     * Set in onCreate; onNewIntent relies on it already existing.
     */
    private IWXAPI mIWXAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIWXAPI = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        mIWXAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mIWXAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are not acted on, and the activity stays open.
        baseReq.getType();
    }

    /**
     * A null text shows nothing. Otherwise the custom_toast layout is inflated and its R.id.text
     * view is filled in.
     */
    public void showToastCustom(String text) {
        if (text != null) {
            View layout = getLayoutInflater().inflate(R.layout.custom_toast, null);
            TextView view = layout.findViewById(R.id.text);
            view.setText(text);
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);

            // The toast sits one fifth of the screen height above the bottom. For example, a 1920
            // px screen gives a 384 px offset.
            toast.setGravity(Gravity.BOTTOM, 0, (ScreenUtil.getScreenHeight(this) / 5));
            toast.show();
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e(TAG, "onResp---> " + baseResp.errCode);
        // Responses of other types leave the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is success, -1 is failure and -2 is a user cancel. Any other code is only
            // logged, with no toast.
            if (baseResp.errCode == 0) {
                Log.e(TAG, "onResp---> 支付成功" + baseResp.errCode);
                showToastCustom("支付成功");
                finish();
            } else if (baseResp.errCode == -1) {
                Log.e(TAG, "onResp---> 支付失败" + baseResp.errCode);
                showToastCustom("支付失败");
            } else if (baseResp.errCode == -2) {
                Log.e(TAG, "onResp---> 用户取消" + baseResp.errCode);
                showToastCustom("取消支付");
            }
            // Runs for every pay response, including codes not matched above.
            finish();
        }
    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWxAvilible(Context context) {
        // Walks the list of installed packages looking for the package name com.tencent.mm. A null
        // list gives false.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
