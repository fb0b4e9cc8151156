/*
 * Reads per-rating comment counts from the raw JSON reply and passes them to the review screen's
 * setupTabs.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.product.api.ApiCallback;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

class CommentCountCallback implements ApiCallback<ResponseBody> {

    final ReviewActivity activity;

    CommentCountCallback(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
            Logger.log("fetchCommentNum jsonObject : " + jsonObject);
            // Keys "2", "1" and "0" feed the good, middle and bad counts in that order. optInt
            // yields 0 for a missing key, so {"2":5} gives 5, 0 and 0.
            int goodCount = jsonObject.optInt(String.valueOf(2));
            int midCount = jsonObject.optInt(String.valueOf(1));
            int badCount = jsonObject.optInt(String.valueOf(0));
            activity.setupTabs(goodCount, midCount, badCount);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }

}
