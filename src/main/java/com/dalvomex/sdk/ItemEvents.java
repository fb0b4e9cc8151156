/*
 * Builds the JSON objects of game-analytics item events: purchase, reward and use share the fields
 * set by create, and purchase and reward add one more field each. Every field goes through put,
 * which turns an encoding failure into a logged null that later puts pass straight on, so a failed
 * event comes back as null instead of throwing. MissionEvents builds its events with the same put.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLLog;
import com.dalvomex.utils.MLUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the item events of the game analytics ("GameItemDTO").
 */
public final class ItemEvents {

    private ItemEvents() {
    }

    public static JSONObject createPurchase(String itemId, String itemCategory, int itemCount, long itemLevel,
                                            String sessionId, String deviceId) {
        // A purchase also carries the item's level.
        JSONObject event = create("purchase", itemId, itemCategory, itemCount, sessionId, deviceId);
        return put(event, "itemLevel", itemLevel);
    }

    public static JSONObject createSystemReward(String itemId, String itemCategory, int itemCount, String missionId,
                                                String sessionId, String deviceId) {
        JSONObject event = create("reward", itemId, itemCategory, itemCount, sessionId, deviceId);
        return put(event, "missionId", missionId);
    }

    public static JSONObject createUse(String itemId, String itemCategory, int itemCount,
                                       String sessionId, String deviceId) {
        return create("use", itemId, itemCategory, itemCount, sessionId, deviceId);
    }

    private static JSONObject create(String event, String itemId, String itemCategory, int itemCount,
                                     String sessionId, String deviceId) {
        JSONObject json = new JSONObject();
        // Reassigning json from each put carries a null forward: once one put fails, every later
        // put returns null at once.
        json = put(json, "event", event);
        json = put(json, "itemId", itemId);
        json = put(json, "itemCategory", itemCategory);
        json = put(json, "itemCount", itemCount);
        json = put(json, "sessionId", sessionId);
        json = put(json, "deviceId", deviceId);
        // The time is taken when the event is built, not when it is sent.
        return put(json, "time", MLUtils.dateToString(new Date()));
    }

    /**
     * @return the event with the value, or null if it (or the value) cannot be encoded
     */
    static JSONObject put(JSONObject event, String key, Object value) {
        // A null event means an earlier put failed; returning null keeps the whole chain null.
        if (event == null) {
            return null;
        }
        try {
            // JSONObject.put returns the same object, so the caller gets the event back; it throws
            // JSONException for a null key or a non-finite number such as Double.NaN.
            return event.put(key, value);
        } catch (JSONException e) {
            MLLog.e("ML[GameAnalytics]", "Unable to encode " + key + ": " + e.getMessage());
            return null;
        }
    }
}
