// Stand-in for Umeng push's register callback (com.umeng.message.api.UPushRegisterCallback),
// which no registry serves.
package com.umeng.message.api;

public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
