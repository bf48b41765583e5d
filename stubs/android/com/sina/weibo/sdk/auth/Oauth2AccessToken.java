// Stand-in for the Sina Weibo SDK's access token (com.sina.weibo.sdk.auth.Oauth2AccessToken),
// which no registry serves. No sign-in ever succeeds here, so none is ever made.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {

    private String uid;
    private String accessToken;

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
