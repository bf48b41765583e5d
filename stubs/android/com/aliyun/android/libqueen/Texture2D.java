// Stand-in for the Aliyun Queen beauty SDK's output texture (com.aliyun.android.libqueen.Texture2D),
// which no registry serves. It holds the last image its engine rendered, as a bitmap.
package com.aliyun.android.libqueen;

import android.graphics.Bitmap;

public class Texture2D {

    Bitmap content;

    public Bitmap readToBitmap() {
        return content == null ? null : content.copy(Bitmap.Config.ARGB_8888, true);
    }

    public void release() {
        content = null;
    }
}
