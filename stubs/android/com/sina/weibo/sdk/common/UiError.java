// Stand-in for the Sina Weibo SDK's error (com.sina.weibo.sdk.common.UiError), which no registry
// serves.
package com.sina.weibo.sdk.common;

public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
