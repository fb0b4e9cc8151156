/*
 * Builds the reward event that game analytics sends for virtual currency the game hands out, as
 * one JSON object. Each field goes in through ItemEvents.put, and the result of every call is
 * carried into the next one so that all fields land on the object finally returned.
 */
package com.dalvomex.sdk;

import com.dalvomex.utils.MLUtils;

import java.util.Date;

import org.json.JSONObject;

/**
 * Builds the virtual currency events of the game analytics ("GameVirtualCurrencyDTO").
 */
public final class VirtualCurrencyEvents {

    private VirtualCurrencyEvents() {
    }

    /**
     * Virtual currency the game gives away, e.g. for a finished mission.
     */
    public static JSONObject createSystemReward(String orderId, String productId, String title, String paySource,
                                                long price, String currency, long virtualCurrencyAmount,
                                                String sessionId, String deviceId, String itemName) {
        JSONObject json = ItemEvents.put(new JSONObject(), "event", "reward");
        json = ItemEvents.put(json, "orderId", orderId);
        json = ItemEvents.put(json, "productId", productId);
        json = ItemEvents.put(json, "title", title);
        json = ItemEvents.put(json, "paySource", paySource);
        json = ItemEvents.put(json, "price", price);
        json = ItemEvents.put(json, "currency", currency);
        json = ItemEvents.put(json, "virtualCurrencyAmount", virtualCurrencyAmount);
        json = ItemEvents.put(json, "sessionId", sessionId);
        json = ItemEvents.put(json, "deviceId", deviceId);
        json = ItemEvents.put(json, "itemName", itemName);
        // The time is the moment the event is built, written as the SDK's UTC date text by
        // MLUtils.dateToString.
        return ItemEvents.put(json, "time", MLUtils.dateToString(new Date()));
    }
}
