package com.ixdelin.mobile.module.account.models;

/**
 * WeChat's sns/oauth2/access_token answer: the token an authorization code was exchanged for, and
 * the account's openid.
 */
public class WechatAuthInfo {
    private String access_token;
    private String openid;

    public String getAccessToken() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
