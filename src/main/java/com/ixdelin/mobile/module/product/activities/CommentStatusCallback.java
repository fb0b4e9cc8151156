/*
 * Handles the result of a comment submission for the activity reached through owner.parent. On
 * failure it re-enables the submit button, restores its label and hides the progress bar so the
 * user can retry. On success it shows a toast, returns RESULT_OK and closes the screen.
 */
package com.ixdelin.mobile.module.product.activities;

import android.app.Activity;
import android.view.View;

import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;

import okhttp3.ResponseBody;

class CommentStatusCallback implements ApiCallback<ResponseBody> {

    final CommentSubmitCallback owner;

    CommentStatusCallback(CommentSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable e) {
        owner.parent.activity.submitButton.setEnabled(true);
        owner.parent.activity.submitButton.setText(StringResourceIds.activity_comment_confirm);
        owner.parent.activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        Logger.showToast(owner.parent.activity, StringResourceIds.activity_comment_success);
        // The result is set before finish() so that the launching screen receives RESULT_OK.
        owner.parent.activity.setResult(Activity.RESULT_OK);
        owner.parent.activity.finish();
    }
}
