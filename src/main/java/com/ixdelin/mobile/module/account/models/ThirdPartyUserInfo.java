package com.ixdelin.mobile.module.account.models;

/**
 * What sign-in takes from a provider's user info (QQ, WeChat, Weibo): the nickname and the avatar
 * URL.
 */
public interface ThirdPartyUserInfo {
    String getNickname();

    String getAvatar();
}
