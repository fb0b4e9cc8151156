package com.dalvomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;

public class MLGameAnalyticsTest extends SdkTestBase {

    @Before
    public void emptyCache() {
        GameAnalyticsEvent.cache.remove(GameAnalyticsEvent.cache.getFiles(500));
    }

    /** Waits until the uploads flushed so far have been tried. */
    private static void drainEventQueue() {
        AtomicBoolean drained = new AtomicBoolean();
        DalvoMex.eventQueue.enqueue(() -> drained.set(true));
        waitUntil(drained::get);
    }

    @Test
    public void eventsAreUploadedInBatchesAndAFailedUploadKeepsItsBatch() {
        String url = System.getProperty("dalvomex.api.url");
        System.setProperty("dalvomex.api.url", "http://127.0.0.1:1/cloud/");
        try {
            start();
            MLIapTransaction charge = new MLIapTransaction("gems-100", MLIapTransaction.TYPE_IN_APP, 99, "USD");
            charge.setOrderId("order-1");
            MLGameAnalytics.onChargeSuccess(charge);
            MLGameAnalytics.onItemPurchase("sword", "weapon", 1, 3);
            MLGameAnalytics.onMissionBegin("level-1");
            drainEventQueue();
            assertEquals(3, GameAnalyticsEvent.cache.getFiles(50).size());
        } finally {
            System.setProperty("dalvomex.api.url", url);
            start();
        }
        MLGameAnalytics.onMissionComplete("level-1");
        drainEventQueue();

        assertTrue(GameAnalyticsEvent.cache.getFiles(50).isEmpty());
        List<JsonObject> missions = server().store().all("GameMissionDTO");
        assertEquals("begin", missions.get(0).get("event").getAsString());
        assertEquals("complete", missions.get(1).get("event").getAsString());
        JsonObject payment = server().store().all("GameVirtualCurrencyDTO").get(0);
        assertEquals("order-1", payment.get("orderId").getAsString());
        assertEquals("success", payment.get("status").getAsString());
        assertEquals("sword", server().store().all("GameItemDTO").get(0).get("itemId").getAsString());
    }

    @Test
    public void unreadableCacheFileDoesNotHoldBackUploads() {
        IMLCache.Entry broken = IMLCache.Entry.createEntry("GameItemDTO", "2.0");
        broken.data = "{broken";
        GameAnalyticsEvent.cache.save(broken);
        MLGameAnalytics.onItemUse("potion", 2);
        drainEventQueue();
        assertEquals("potion", server().store().all("GameItemDTO").get(0).get("itemId").getAsString());
        assertTrue(GameAnalyticsEvent.cache.getFiles(50).isEmpty());
    }
}
