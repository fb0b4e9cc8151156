/*
 * Back button handler of the comment screen that closes the activity with finish(), bypassing
 * onBackPressed.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.order.activities.CommentActivity;

class CommentBackClickListener implements View.OnClickListener {

    final CommentActivity activity;

    CommentBackClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
