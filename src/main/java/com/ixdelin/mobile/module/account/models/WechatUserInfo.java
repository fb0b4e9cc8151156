package com.ixdelin.mobile.module.account.models;

/**
 * WeChat's sns/userinfo answer: the nickname and the avatar.
 */
public class WechatUserInfo implements ThirdPartyUserInfo {
    private String nickname;
    private String headimgurl;

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public String getAvatar() {
        return headimgurl;
    }
}
