package com.dalvomex;

import org.json.JSONObject;

/**
 * Charges go into the game analytics cache among the virtual currency events, and are uploaded
 * with their batch.
 */
final class PaymentEvent {

    private PaymentEvent() {
    }

    static void cache(JSONObject payment) {
        GameAnalyticsEvent.cacheVirtualCurrency(payment);
    }
}
