/*
 * Second step of comment submission. After the comments post succeeds, it updates the order's
 * status for the logged-in user. After a failure it puts the submit button back.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.api.ProductService;

import okhttp3.ResponseBody;

class CommentSubmitCallback implements ApiCallback<ResponseBody> {

    final CommentSubmitClickListener parent;

    CommentSubmitCallback(CommentSubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        final String userId = LoginSessionManager.getInstance().getUserId(parent.activity);
        // The status call sends code 5 with the user id and order id, and its reply goes to
        // CommentStatusCallback. The button is left disabled here.
        ProductService.getInstance().updateOrderStatus(userId, parent.activity.orderId, 5, new CommentStatusCallback(this));
    }

    @Override
    public void onFailure(Throwable e) {
        // Re-enables the button, restores its label and hides the loading view, undoing what
        // CommentSubmitClickListener set.
        Logger.showToast(parent.activity, R.string.toast_submit_comment_error);
        parent.activity.submitButton.setEnabled(true);
        parent.activity.submitButton.setText(R.string.activity_comment_confirm);
        parent.activity.loadingView.setVisibility(View.GONE);
    }

}
