/*
 * Handles the reply to the comment upload and then starts the second step. It marks the comments
 * as saved and asks the server to set the order to status 5, passing itself to a
 * CommentResultCallback for that reply. On failure it restores the submit button and hides the
 * spinner so the user can try again.
 */
package com.ixdelin.mobile.module.order.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.order.R;
import com.ixdelin.mobile.module.order.api.OrderApiClient;
import com.ixdelin.mobile.module.order.api.OrderCallback;

import okhttp3.ResponseBody;

class CommentSubmitCallback implements OrderCallback<ResponseBody> {
    final CommentSubmitListener submitListener;

    CommentSubmitCallback(CommentSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onFailure(Throwable t) {
        Logger.showToast(submitListener.activity, R.string.toast_submit_comment_error);
        submitListener.activity.submitButton.setEnabled(true);
        submitListener.activity.submitButton.setText(R.string.activity_comment_confirm);
        submitListener.activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseBody response) {
        // Set before the status request, so that if that request fails the next submit skips the
        // upload and comes straight here; the response is never read, which is why the submit
        // listener can call this with null.
        submitListener.activity.commentsSaved = true;
        String userId = LoginSessionManager.getInstance().getUserId(submitListener.activity);
        OrderApiClient.getInstance().changeOrderStatus(userId,
                submitListener.activity.orderId, 5, new CommentResultCallback(this));
    }
}
