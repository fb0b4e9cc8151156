package com.ixdelin.mobile.module.common.utils;

import android.content.Context;
import android.content.Intent;

import com.ixdelin.mobile.module.account.activities.SignInActivity;

/**
 * Opens the sign-in screen, for the screens that ask a guest to sign in first.
 */
public class ActivityUtils {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SignInActivity.class));
    }
}
