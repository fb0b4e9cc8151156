/*
 * Appends a page of comments fetched for the product detail screen to the activity's shared
 * comment list and tells the adapter the server's total. On error it switches the adapter to its
 * load-failed state.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.Comment;

class CommentLoadCallback implements ApiCallback<MaxResponse<Comment>> {

    final ProductDetailActivity activity;

    CommentLoadCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<Comment> commentMaxResponse) {
        // An empty page leaves both the list and the total count untouched.
        if (commentMaxResponse.getResults().size() > 0) {
            activity.comments.addAll(commentMaxResponse.getResults());
            activity.commentAdapter.setCommentCount(commentMaxResponse.getCount());
        }
    }

    @Override
    public void onFailure(Throwable e) {
        activity.commentAdapter.showLoadFailed();
    }

}
