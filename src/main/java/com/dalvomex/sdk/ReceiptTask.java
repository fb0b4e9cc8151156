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

    private final Request request;
    private final MLCallback<JSONObject> subscriptionCallback;
    private final VerifyReceiptCallback verifyCallback;

    private ReceiptTask(Request request, MLCallback<JSONObject> subscriptionCallback,
                        VerifyReceiptCallback verifyCallback) {
        this.request = request;
        this.subscriptionCallback = subscriptionCallback;
        this.verifyCallback = verifyCallback;
    }

    /**
     * The callback gets the subscription as JSON.
     */
    public static ReceiptTask forSubscription(String productId, String externalId,
                                              RequestCallback<JSONObject> callback) {
        return new ReceiptTask(RequestFactory.createSubscriptionRequest(productId, externalId), callback, null);
    }

    public static ReceiptTask forVerification(MLReceipt receipt, VerifyReceiptCallback callback) {
        return new ReceiptTask(RequestFactory.createReceiptVerificationRequest(receipt.toJson()), null, callback);
    }

    /**
     * Runs on the calling thread; the callback gets the result on the main thread.
     */
    public void perform() {
        JSONObject result = null;
        MLException error = null;
        try {
            result = Request.toJson(request.perform());
        } catch (MLException e) {
            error = e;
        }
        if (verifyCallback != null) {
            request.deliver(verifyCallback, result == null ? null : result.optBoolean("valid"), error);
        } else {
            request.deliver(subscriptionCallback, result, error);
        }
    }
}
