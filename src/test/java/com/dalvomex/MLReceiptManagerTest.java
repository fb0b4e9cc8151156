/*
 * Tests receipt verification and subscription lookup against the stub server. The server is seeded
 * with one Amazon receipt for user "amzn-1" and one subscription for that user. Three background
 * requests are issued at once, and their callbacks record results that a single waitUntil
 * collects.
 */
package com.dalvomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvomex.exception.MLException;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;

public class MLReceiptManagerTest extends SdkTestBase {

    /**
     * Wraps an AtomicReference as a callback: the verdict stays null until the callback runs, and
     * any error fails the test.
     */
    private static VerifyReceiptCallback into(AtomicReference<Boolean> verdict) {
        return new VerifyReceiptCallback() {
            @Override
            public void done(boolean valid, MLException e) {
                assertNull(e);
                verdict.set(valid);
            }
        };
    }

    @Test
    public void amazonReceiptIsVerifiedAndSubscriptionFetched() {
        JsonObject purchase = new JsonObject();
        purchase.addProperty("userId", "amzn-1");
        purchase.addProperty("receiptId", "r-1");
        server().store().insert("_AmazonReceipt", purchase);
        JsonObject subscription = new JsonObject();
        subscription.addProperty("productId", "gold-monthly");
        subscription.addProperty("externalId", "amzn-1");
        subscription.addProperty("expiresAt", "2030-01-01T00:00:00.000Z");
        server().store().insert("_Subscription", subscription);

        AtomicReference<Boolean> known = new AtomicReference<>();
        AtomicReference<Boolean> unknown = new AtomicReference<>();
        AtomicReference<JSONObject> fetched = new AtomicReference<>();
        // Receipt r-1 matches the stored row and must verify as valid. r-2 has no row and must
        // come back as invalid without an error.
        MLReceiptManager.verifyReceiptInBackground(new MLAmazonReceipt("amzn-1", "r-1"), into(known));
        MLReceiptManager.verifyReceiptInBackground(new MLAmazonReceipt("amzn-1", "r-2"), into(unknown));
        MLReceiptManager.getSubscriptionInBackground("gold-monthly", "amzn-1", new RequestCallback<JSONObject>() {
            @Override
            public void done(JSONObject result, MLException e) {
                assertNull(e);
                fetched.set(result);
            }
        });
        // The three requests run concurrently, so the test waits for all of them before asserting.
        waitUntil(() -> known.get() != null && unknown.get() != null && fetched.get() != null);
        assertTrue(known.get());
        assertFalse(unknown.get());
        assertEquals("2030-01-01T00:00:00.000Z", fetched.get().optString("expiresAt"));
    }
}
