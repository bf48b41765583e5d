// Stand-in for Umeng share's entry point (com.umeng.socialize.UMShareAPI), which no registry
// serves. No platform client ever starts, so there is no result to take in or state to release.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
