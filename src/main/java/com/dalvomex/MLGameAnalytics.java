/*
 * Records game analytics events: payments, virtual currency rewards, item use and missions. Each
 * tracker calls checkSession first, builds a JSON payload, stores it in the event cache for its
 * kind, then flushes DalvoMex.eventQueue. checkSession throws IllegalStateException while
 * MLAnalytics has no session id, so a session must be started before any tracking call. The item
 * and mission builders may return null, and then nothing is cached or flushed. Mission pause and
 * resume only update MissionEvents and never touch the cache or the queue.
 */
package com.dalvomex;

import com.dalvomex.sdk.ItemEvents;
import com.dalvomex.sdk.MissionEvents;
import com.dalvomex.sdk.VirtualCurrencyEvents;

import org.json.JSONObject;

public class MLGameAnalytics {

    /**
     * A null session id means no analytics session is active; checkSession relies on that.
     */
    private static String getSessionId() {
        return MLAnalytics.getSessionId();
    }

    /**
     * The device id comes from MissionEvents and is added to payment, reward and item payloads;
     * the mission payloads built here do not take it.
     */
    private static String getDeviceId() {
        return MissionEvents.getDeviceId();
    }

    /**
     * Each tracker calls this before building anything, so without a session nothing is cached or
     * flushed and the exception reaches the caller.
     */
    private static void checkSession() {
        if(getSessionId() == null) {
            throw new IllegalStateException(
                    "Please start session first before use game analytics.");
        }
    }

    /*
     * ---------------------------------------------------------------------------------------
     * Payment Tracking
     * ---------------------------------------------------------------------------------------
     */
    /**
     * Tracks a payment cancelled event.
     */
    public static void onChargeCancel(MLIapTransaction transaction) {
        checkSession();
        // Marks the caller's transaction itself as virtual currency, so isVirtualCurrency() in the
        // call below reads true and the flag stays set afterwards.
        transaction.setVirtualCurrency(true);
        PaymentDTO paymentDTO = PaymentDTO.chargeCancel(transaction.getOrderId(), transaction.getProductId(),
                transaction.getType(), transaction.getTitle(), transaction.getDescription(),
                transaction.getPriceAmount(), transaction.getPriceCurrency(), getSessionId(),
                transaction.getPaySource(), transaction.isVirtualCurrency(),
                transaction.getVirtualCurrencyAmount(), getDeviceId());
        // The payload is cached before the flush, so the new record is already stored when the
        // queue is flushed.
        PaymentEvent.cache(paymentDTO.toJson());
        DalvoMex.eventQueue.flush();
    }

    /**
     * Tracks a payment failed event.
     */
    public static void onChargeFailed(MLIapTransaction transaction) {
        checkSession();
        // The flag is set on the transaction, while the DTO below is given a literal true rather
        // than isVirtualCurrency().
        transaction.setVirtualCurrency(true);
        PaymentDTO paymentDTO = PaymentDTO.chargeFailed(transaction.getOrderId(), transaction.getProductId(),
                transaction.getType(), transaction.getTitle(), transaction.getDescription(),
                transaction.getPriceAmount(), transaction.getPriceCurrency(), getSessionId(),
                transaction.getPaySource(), true, transaction.getVirtualCurrencyAmount(),
                getDeviceId());
        PaymentEvent.cache(paymentDTO.toJson());
        DalvoMex.eventQueue.flush();
    }

    /**
     * Tracks a charge request event.
     */
    public static void onChargeRequest(MLIapTransaction transaction) {
        checkSession();
        // Unlike cancel and failed, the transaction is left unchanged here; true goes straight to
        // the DTO.
        PaymentDTO paymentDTO = PaymentDTO.chargeRequest(transaction.getOrderId(), transaction.getProductId(),
                transaction.getType(), transaction.getTitle(), transaction.getDescription(),
                transaction.getPriceAmount(), transaction.getPriceCurrency(), getSessionId(),
                transaction.getPaySource(), true, transaction.getVirtualCurrencyAmount(),
                getDeviceId());
        PaymentEvent.cache(paymentDTO.toJson());
        DalvoMex.eventQueue.flush();
    }

    /**
     * Tracks a payment success event.
     */
    public static void onChargeSuccess(MLIapTransaction transaction) {
        checkSession();
        // Same arguments in the same order as chargeRequest; only the PaymentDTO factory differs.
        PaymentDTO paymentDTO = PaymentDTO.chargeSuccess(transaction.getOrderId(), transaction.getProductId(),
                transaction.getType(), transaction.getTitle(), transaction.getDescription(),
                transaction.getPriceAmount(), transaction.getPriceCurrency(), getSessionId(),
                transaction.getPaySource(), true, transaction.getVirtualCurrencyAmount(),
                getDeviceId());
        PaymentEvent.cache(paymentDTO.toJson());
        DalvoMex.eventQueue.flush();
    }

    /**
     * Tracks a charge system reward event.
     */
    public static void onChargeSystemReward(MLIapTransaction transaction, String itemName) {
        checkSession();
        // System rewards are built by VirtualCurrencyEvents rather than PaymentDTO, add the
        // rewarded item name, and go to the virtual currency cache.
        JSONObject eventData = VirtualCurrencyEvents.createSystemReward(transaction.getOrderId(),
                transaction.getProductId(), transaction.getTitle(), transaction.getPaySource(),
                transaction.getPriceAmount(), transaction.getPriceCurrency(),
                transaction.getVirtualCurrencyAmount(), getSessionId(), getDeviceId(), itemName);
        GameAnalyticsEvent.cacheVirtualCurrency(eventData);
        DalvoMex.eventQueue.flush();
    }

    /*
     * ---------------------------------------------------------------------------------------
     * Item Tracking
     * ---------------------------------------------------------------------------------------
     */
    /**
     * Tracks a item purchase event.
     */
    public static void onItemPurchase(String itemId, String itemCategory, int itemCount,
            long itemLevel) {
        checkSession();
        // The builder may return null; in that case nothing is cached and the queue is not
        // flushed.
        JSONObject eventData = ItemEvents.createPurchase(itemId, itemCategory, itemCount, itemLevel,
                getSessionId(), getDeviceId());
        if(eventData != null) {
            GameAnalyticsEvent.cacheItem(eventData);
            DalvoMex.eventQueue.flush();
        }
    }

    /**
     * Tracks a item system reward event.
     */
    public static void onItemSystemReward(String itemId, String itemCategory, int itemCount,
            String missionId) {
        checkSession();
        // The missionId ties the reward to a mission; the record still goes to the item cache.
        JSONObject eventData = ItemEvents.createSystemReward(itemId, itemCategory, itemCount,
                missionId, getSessionId(), getDeviceId());
        if(eventData != null) {
            GameAnalyticsEvent.cacheItem(eventData);
            DalvoMex.eventQueue.flush();
        }

    }

    /**
     * Tracks a item use event.
     */
    public static void onItemUse(String itemId, int itemCount) {
        checkSession();
        // Use events carry no category, so null is passed in its place.
        JSONObject eventData = ItemEvents.createUse(itemId, null, itemCount,
                getSessionId(), getDeviceId());
        if(eventData != null) {
            GameAnalyticsEvent.cacheItem(eventData);
            DalvoMex.eventQueue.flush();
        }
    }

    /*
     * ---------------------------------------------------------------------------------------
     * Mission Tracking
     * ---------------------------------------------------------------------------------------
     */
    /**
     * Tracks a mission begin event.
     */
    public static void onMissionBegin(String missionId) {
        // Delegates with a null engine id.
        onMissionBegin(missionId, null);
    }

    /**
     * Tracks a mission begin event.
     */
    public static void onMissionBegin(String missionId, String engineId) {
        checkSession();
        // Begin records carry the session id; complete and failed are built from the mission id
        // alone, with a cause for failures.
        JSONObject missionDto = MissionEvents.createBegin(missionId, engineId, getSessionId());
        if(missionDto != null) {
            GameAnalyticsEvent.cacheMission(missionDto);
            DalvoMex.eventQueue.flush();
        }
    }

    /**
     * Tracks a mission completed event.
     */
    public static void onMissionComplete(String missionId) {
        checkSession();
        JSONObject missionDto = MissionEvents.createComplete(missionId);
        if(missionDto != null) {
            GameAnalyticsEvent.cacheMission(missionDto);
            DalvoMex.eventQueue.flush();
        }
    }

    /**
     * Tracks a mission failed event.
     */
    public static void onMissionFailed(String missionId, String failedCause) {
        checkSession();
        JSONObject missionDto = MissionEvents.createFailed(missionId, failedCause);
        if(missionDto != null) {
            GameAnalyticsEvent.cacheMission(missionDto);
            DalvoMex.eventQueue.flush();
        }
    }

    /**
     * Tracks a mission pause event.
     */
    public static void onMissionPause(String missionId) {
        checkSession();
        // Pause and resume only change MissionEvents state; nothing is cached or flushed.
        MissionEvents.pause(missionId);
    }

    /**
     * Tracks a mission resume event.
     */
    public static void onMissionResume(String missionId) {
        checkSession();
        MissionEvents.resume(missionId);
    }
}
