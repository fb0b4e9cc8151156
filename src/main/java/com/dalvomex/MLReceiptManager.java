package com.dalvomex;

import com.dalvomex.sdk.ReceiptTask;

import org.json.JSONObject;

/**
 * Holds static entry points only, so it cannot be instantiated.
 */
public final class MLReceiptManager {

    private MLReceiptManager() {
    }

    public static void getSubscriptionInBackground(final String productId, final String externalId,
                                                   final RequestCallback<JSONObject> callback) {
        // Work runs on the shared DalvoMex.executor and this method returns at once. Results reach
        // the caller only through the callback given to ReceiptTask.
        DalvoMex.executor.execute(new Runnable() {

            @Override
            public void run() {
                ReceiptTask.forSubscription(productId, externalId, callback).perform();
            }
        });

    }


    public static void verifyReceiptInBackground(final MLReceipt receipt,
                                                 final VerifyReceiptCallback callback) {
        DalvoMex.executor.execute(new Runnable() {

            @Override
            public void run() {
                ReceiptTask.forVerification(receipt, callback).perform();
            }
        });

    }
}
