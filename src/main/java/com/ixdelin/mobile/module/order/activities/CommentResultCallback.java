/*
 * Handles the reply to the order status change that follows a successful comment upload, which is
 * the second of the two requests a comment submission makes. On failure it reports the error and
 * re-enables the submit button. On success it closes the comment screen with RESULT_OK and records
 * one order-level analytics event plus one event per product. It reaches the screen only through
 * the chain submitCallback, then submitListener, then activity.
 */
package com.ixdelin.mobile.module.order.activities;

import android.app.Activity;
import android.view.View;

import com.ixdelin.mobile.module.common.analytics.AnalyticsTracker;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.order.R;
import com.ixdelin.mobile.module.order.api.OrderCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

class CommentResultCallback implements OrderCallback<ResponseBody> {
    final CommentSubmitCallback submitCallback;

    CommentResultCallback(CommentSubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    /**
     * Tells the user and restores the submit button. The comments were already saved, so a retry
     * only changes the status.
     */
    @Override
    public void onFailure(Throwable t) {
        Logger.showToast(submitCallback.submitListener.activity, R.string.toast_submit_comment_error);
        submitCallback.submitListener.activity.submitButton.setEnabled(true);
        submitCallback.submitListener.activity.submitButton.setText(R.string.activity_comment_confirm);
        submitCallback.submitListener.activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseBody response) {
        Logger.showToast(submitCallback.submitListener.activity, R.string.activity_comment_success);
        submitCallback.submitListener.activity.setResult(Activity.RESULT_OK);
        submitCallback.submitListener.activity.finish();
        // finish only asks the screen to close, so the activity's fields can still be read for the
        // analytics below.
        Map<String, Object> paramsOrder = new HashMap<>();
        paramsOrder.put("orderId", submitCallback.submitListener.activity.orderId);
        AnalyticsTracker.trackEvent(submitCallback.submitListener.activity, "CommentOrder", paramsOrder);
        // Comments are paired with products by index, so the adapter's comment list must follow
        // the order of productList and be at least as long; product 2, for example, is reported
        // with comment 2.
        for (int i=0;i<submitCallback.submitListener.activity.productList.size();i++){
            paramsOrder = new HashMap<>();
            paramsOrder.put("orderId", submitCallback.submitListener.activity.orderId);
            paramsOrder.put("productId", submitCallback.submitListener.activity.productList.get(i).getId());
            paramsOrder.put("content", submitCallback.submitListener.activity.commentAdapter.getComments().get(i).getContent());
            paramsOrder.put("score", submitCallback.submitListener.activity.commentAdapter.getComments().get(i).getScore());
            AnalyticsTracker.trackEvent(submitCallback.submitListener.activity, "CommentProduct",paramsOrder);
        }
    }
}
