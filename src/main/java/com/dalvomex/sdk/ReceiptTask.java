package com.dalvomex.sdk;

import com.dalvomex.MLCallback;
import com.dalvomex.MLReceipt;
import com.dalvomex.RequestCallback;
import com.dalvomex.VerifyReceiptCallback;
import com.dalvomex.exception.MLException;

import org.json.JSONObject;

/**
 * Checks a store receipt with the cloud, or fetches the subscription of a product bought by a
 * store user.
 */
public class ReceiptTask {

    private final CallbackTask task;

    private ReceiptTask(Request request, MLCallback<JSONObject> callback) {
        task = new CallbackTask(callback);
        task.setRequest(request);
    }

    /**
     * The callback gets the subscription as JSON.
     */
    public static ReceiptTask forSubscription(String productId, String externalId,
                                              RequestCallback<JSONObject> callback) {
        return new ReceiptTask(RequestFactory.createSubscriptionRequest(productId, externalId), callback);
    }

    public static ReceiptTask forVerification(MLReceipt receipt, final VerifyReceiptCallback callback) {
        return new ReceiptTask(RequestFactory.createReceiptVerificationRequest(receipt.toJson()),
                new RequestCallback<JSONObject>() {
                    @Override
                    public void done(JSONObject result, MLException e) {
                        MLCallback.deliver(callback, result == null ? null : result.optBoolean("valid"), e);
                    }
                });
    }

    /**
     * Runs on the calling thread; the callback gets the result on the main thread.
     */
    public void perform() {
        task.execute();
    }
}
