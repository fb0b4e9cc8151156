package com.ixdelin.mobile.module.account.models;

/**
 * QQ's user/get_simple_userinfo answer: the nickname and the 100x100 QQ avatar.
 */
public class QQUserInfo implements ThirdPartyUserInfo {
    private String nickname;
    private String figureurl_qq_2;

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public String getAvatar() {
        return figureurl_qq_2;
    }
}
