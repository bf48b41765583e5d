/*
 * Builds Umeng social SDK callbacks, and each call returns a new listener object. The auth
 * listener logs the platform when it completes and does nothing on start, error or cancel. The
 * share listener logs the platform for all four events under the same "onResult:" text, so log
 * lines do not show which event fired.
 */
package com.zendedor.gockr.utils;

import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UmengShareUtils {

    /**
     * Two-outcome callback: success carries a String payload and error carries nothing.
     */
    public interface callback{
        void onSuccess(String data);
        void onError();
    }

    /**
     * Only onComplete has a body; the other three callbacks are empty.
     */
    public UMAuthListener getAuthListener(){
        return new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Logs the platform only; the auth result map is not logged.
                Log.i("ContentValues", "onComplete: "+ share_media);

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        };
    }



    /**
     * Every callback in this listener writes the same message under the "QuWei1Activity" tag.
     */
    public UMShareListener getShareListener(){
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.i("QuWei1Activity", "onResult: "+share_media.toString());
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Log.i("QuWei1Activity", "onResult: "+share_media.toString());
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Only the platform is logged; the throwable is dropped.
                Log.i("QuWei1Activity", "onResult: "+share_media.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Log.i("QuWei1Activity", "onResult: "+share_media.toString());
            }
        };
    }

}
