package com.ixdelin.mobile.module.common.utils;

import android.content.Context;

/**
 * Opens the sign-in screen, for the screens that ask a guest to sign in first.
 */
public class ActivityUtils {

    public static void launch(Context context) {
        // Until SignInActivity (account module) is in the build this opens nothing:
        // context.startActivity(new Intent(context, SignInActivity.class));
    }
}
