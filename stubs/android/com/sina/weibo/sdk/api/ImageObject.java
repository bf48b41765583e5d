// Stand-in for the Sina Weibo SDK's image message (com.sina.weibo.sdk.api.ImageObject), which no
// registry serves. Nothing is ever sent, so the image is not kept.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    public void setImageData(Bitmap bitmap) {
    }
}
