package com.ixdelin.mobile.module.account.models;

/**
 * Weibo's users/show.json answer: the screen name and the large avatar.
 */
public class WeiboUserInfo implements ThirdPartyUserInfo {
    private String screen_name;
    private String avatar_large;

    @Override
    public String getNickname() {
        return screen_name;
    }

    @Override
    public String getAvatar() {
        return avatar_large;
    }
}
