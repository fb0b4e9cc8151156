/*
 * Click listener that sends a tap on its view to the detail web activity's onBackPressed, so it
 * behaves like the system back key.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {

    final DetailWebviewActivity activity;

    DetailBackClickListener(DetailWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
