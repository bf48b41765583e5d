// Stand-in for the Sina Weibo SDK's factory (com.sina.weibo.sdk.openapi.WBAPIFactory), which no
// registry serves. The Weibo client is never installed here: client sign-in reports onError to its
// listener on the main thread, and a share meant for the client only does nothing.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;

public class WBAPIFactory {

    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            @Override
            public void setLoggerEnable(boolean enable) {
            }

            @Override
            public void authorizeClient(Activity activity, final WbAuthListener listener) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(new UiError(-1, "not install weibo client", ""));
                    }
                });
            }

            @Override
            public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
            }
        };
    }
}
