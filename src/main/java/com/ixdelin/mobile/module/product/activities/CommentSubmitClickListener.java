/*
 * Submits the comments collected by the comment screen's input. The submit button shows a loading
 * state while CommentSubmitCallback waits for the reply.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.order.activities.CommentActivity;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.api.ProductService;
import com.ixdelin.mobile.module.product.models.Comment;

import java.util.List;

class CommentSubmitClickListener implements View.OnClickListener {

    final CommentActivity activity;

    CommentSubmitClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Comment> comments = activity.commentAdapter.getComments();
        // A null list from getComments only shows a failure toast. Before posting, the button is
        // disabled and its text cleared, so further taps do nothing until a failure restores it.
        if (comments == null) {
            Logger.showToast(activity, R.string.activity_comment_failed);
        } else {
            activity.submitButton.setEnabled(false);
            activity.submitButton.setText("");
            activity.loadingView.setVisibility(View.VISIBLE);
            ProductService.getInstance().postComment(comments, new CommentSubmitCallback(this));
        }
    }

}
