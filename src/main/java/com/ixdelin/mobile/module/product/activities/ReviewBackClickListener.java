/*
 * Back button handler of the review screen. It goes through onBackPressed, so any back handling
 * the activity overrides still runs.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class ReviewBackClickListener implements View.OnClickListener {

    final ReviewActivity activity;

    ReviewBackClickListener(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
