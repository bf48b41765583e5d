// Stand-in for the Sina Weibo SDK's API (com.sina.weibo.sdk.openapi.IWBAPI), which no registry
// serves.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.WbAuthListener;

public interface IWBAPI {

    void setLoggerEnable(boolean enable);

    void authorizeClient(Activity activity, WbAuthListener listener);

    void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data);

    void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly);
}
