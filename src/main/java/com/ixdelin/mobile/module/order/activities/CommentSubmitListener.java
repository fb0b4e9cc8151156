package com.ixdelin.mobile.module.order.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.order.R;
import com.ixdelin.mobile.module.order.api.OrderApiClient;
import com.ixdelin.mobile.module.product.models.Comment;

import java.util.List;

class CommentSubmitListener implements View.OnClickListener {
    final CommentActivity activity;

    CommentSubmitListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Comment> commentList = activity.commentAdapter.getComments();
        // A null comment list shows a failure toast and sends nothing.
        if (commentList == null) {
            Logger.showToast(activity, R.string.activity_comment_failed);
        } else {
            // The button stays disabled and blank while the spinner shows, so a second submit
            // cannot start. The callbacks restore it on failure. Comments already saved are not
            // posted again: a retry only changes the order status.
            activity.submitButton.setEnabled(false);
            activity.submitButton.setText("");
            activity.loadingView.setVisibility(View.VISIBLE);
            if (activity.commentsSaved) {
                new CommentSubmitCallback(this).onSuccess(null);
            } else {
                OrderApiClient.getInstance().submitComments(commentList, new CommentSubmitCallback(this));
            }
        }
    }
}
