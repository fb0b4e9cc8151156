/*
 * Checks how MLGameAnalytics uploads events through the GameAnalyticsEvent cache. Events recorded
 * while the cloud is unreachable stay as cache files, and the next event once it is reachable
 * sends them all, each type landing in its own server class in the order recorded. An unreadable
 * cache entry must not stop later events from uploading, and it is cleared too.
 */
package com.dalvomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class MLGameAnalyticsTest extends SdkTestBase {

    /**
     * Removes up to 500 cached files so each test starts counting from an empty cache.
     */
    @Before
    public void emptyCache() {
        GameAnalyticsEvent.cache.remove(GameAnalyticsEvent.cache.getFiles(500));
    }

    @Test
    public void eventsAreUploadedInBatchesAndAFailedUploadKeepsItsBatch() {
        // Uploads fail in here, so each of the three events should leave one cache file.
        withCloudUnreachable(() -> {
            MLIapTransaction charge = new MLIapTransaction("gems-100", MLIapTransaction.TYPE_IN_APP, 99, "USD");
            charge.setOrderId("order-1");
            MLGameAnalytics.onChargeSuccess(charge);
            MLGameAnalytics.onItemPurchase("sword", "weapon", 1, 3);
            MLGameAnalytics.onMissionBegin("level-1");
            // Runs the queued event work so the files exist before they are counted.
            drain(DalvoMex.eventQueue);
            assertEquals(3, GameAnalyticsEvent.cache.getFiles(50).size());
        });
        // This event, recorded with the cloud reachable, is expected to send the three cached
        // events along with itself.
        MLGameAnalytics.onMissionComplete("level-1");
        drain(DalvoMex.eventQueue);

        assertTrue(GameAnalyticsEvent.cache.getFiles(50).isEmpty());
        List<JsonObject> missions = server().store().all("GameMissionDTO");
        // begin was cached and complete sent later, yet they are stored in recording order.
        assertEquals("begin", missions.get(0).get("event").getAsString());
        assertEquals("complete", missions.get(1).get("event").getAsString());
        JsonObject payment = server().store().all("GameVirtualCurrencyDTO").get(0);
        assertEquals("order-1", payment.get("orderId").getAsString());
        assertEquals("success", payment.get("status").getAsString());
        assertEquals("sword", server().store().all("GameItemDTO").get(0).get("itemId").getAsString());
    }

    @Test
    public void unreadableCacheFileDoesNotHoldBackUploads() {
        // An entry whose data is not valid JSON.
        IMLCache.Entry broken = IMLCache.Entry.createEntry("GameItemDTO", "2.0");
        broken.data = "{broken";
        GameAnalyticsEvent.cache.save(broken);
        MLGameAnalytics.onItemUse("potion", 2);
        drain(DalvoMex.eventQueue);
        assertEquals("potion", server().store().all("GameItemDTO").get(0).get("itemId").getAsString());
        // The broken entry is removed along with the sent ones, leaving no files behind.
        assertTrue(GameAnalyticsEvent.cache.getFiles(50).isEmpty());
    }
}
