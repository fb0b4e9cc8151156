package com.ixdelin.mobile.module.common.utils;

import android.content.Context;
import android.content.Intent;

import com.ixdelin.mobile.module.account.activities.SignInActivity;

/**
 * Opens the sign-in screen, for the screens that ask a guest to sign in first.
 * ActivityUtils.launch and NavigationUtil.navigate did the same job under other names.
 */
public class LoginNavigator {

    public static void startLogin(Context context) {
        context.startActivity(new Intent(context, SignInActivity.class));
    }
}
