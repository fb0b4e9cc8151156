/*
 * Click listener for the comment screen's back control: any click simply closes the
 * CommentActivity it was given.
 */
package com.ixdelin.mobile.module.order.activities;

import android.view.View;

class CommentBackListener implements View.OnClickListener {
    final CommentActivity activity;

    CommentBackListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
