package com.ixdelin.mobile.module.common.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the sign-in screen of the account module. ActivityUtils.launch and NavigationUtil.navigate
 * did the same job under other names.
 */
public class LoginNavigator {
    private static final String SIGN_IN_ACTIVITY = "com.ixdelin.mobile.module.account.activities.SignInActivity";

    public static void startLogin(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, SIGN_IN_ACTIVITY);
        context.startActivity(intent);
    }
}
