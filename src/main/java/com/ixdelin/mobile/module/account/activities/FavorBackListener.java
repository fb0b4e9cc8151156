/*
 * Up button of FavorActivity: closes the screen with no result set.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class FavorBackListener implements View.OnClickListener {
    final FavorActivity activity;

    FavorBackListener(FavorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
