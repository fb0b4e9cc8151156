/*
 * Builds the JSON record of one charge event for the game analytics. The four static factories
 * differ only in the status they pass to the single private constructor: request, success, failed
 * or cancel. The constructor writes every field, plus event "charge" and the current time, into
 * one JSONObject. toJson returns that object itself, so a caller's changes to it show in the DTO.
 */
package com.dalvomex;

import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.utils.MLUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A charge of the game analytics, sent with the virtual currency events: its status tells how
 * far the charge went.
 */
class PaymentDTO {

    /**
     * Filled once by the constructor; nothing else writes to it.
     */
    private final JSONObject json = new JSONObject();

    private PaymentDTO(String status, String orderId, String productId, String type, String title,
                       String description, long price, String currency, String sessionId, String paySource,
                       boolean virtualCurrency, long virtualCurrencyAmount, String deviceId) {
        // org.json's put removes a key whose value is null, so a null string such as a missing
        // orderId leaves that key out of the record instead of storing null.
        try {
            json.put("event", "charge");
            json.put("status", status);
            json.put("orderId", orderId);
            json.put("productId", productId);
            json.put("type", type);
            json.put("title", title);
            json.put("description", description);
            json.put("price", price);
            json.put("currency", currency);
            json.put("sessionId", sessionId);
            json.put("paySource", paySource);
            json.put("virtualCurrency", virtualCurrency);
            json.put("virtualCurrencyAmount", virtualCurrencyAmount);
            json.put("deviceId", deviceId);
            // The time is taken when the DTO is built, not when the event is cached or uploaded.
            json.put("time", MLUtils.dateToString(new Date()));
        } catch (JSONException e) {
            // A failure becomes an unchecked MLException with code INVALID_JSON, and its message
            // names "charge" rather than the single field that failed.
            throw MLExceptionHandler.encodeJsonError("charge", e);
        }
    }

    /**
     * All four factories take the same twelve arguments in the same order and forward them
     * unchanged. Only the status string differs; for example, chargeCancel produces status
     * "cancel".
     */
    static PaymentDTO chargeCancel(String orderId, String productId, String type, String title, String description,
                                   long price, String currency, String sessionId, String paySource,
                                   boolean virtualCurrency, long virtualCurrencyAmount, String deviceId) {
        return new PaymentDTO("cancel", orderId, productId, type, title, description, price, currency,
                sessionId, paySource, virtualCurrency, virtualCurrencyAmount, deviceId);
    }

    static PaymentDTO chargeFailed(String orderId, String productId, String type, String title, String description,
                                   long price, String currency, String sessionId, String paySource,
                                   boolean virtualCurrency, long virtualCurrencyAmount, String deviceId) {
        return new PaymentDTO("failed", orderId, productId, type, title, description, price, currency,
                sessionId, paySource, virtualCurrency, virtualCurrencyAmount, deviceId);
    }

    static PaymentDTO chargeRequest(String orderId, String productId, String type, String title, String description,
                                    long price, String currency, String sessionId, String paySource,
                                    boolean virtualCurrency, long virtualCurrencyAmount, String deviceId) {
        return new PaymentDTO("request", orderId, productId, type, title, description, price, currency,
                sessionId, paySource, virtualCurrency, virtualCurrencyAmount, deviceId);
    }

    static PaymentDTO chargeSuccess(String orderId, String productId, String type, String title, String description,
                                    long price, String currency, String sessionId, String paySource,
                                    boolean virtualCurrency, long virtualCurrencyAmount, String deviceId) {
        return new PaymentDTO("success", orderId, productId, type, title, description, price, currency,
                sessionId, paySource, virtualCurrency, virtualCurrencyAmount, deviceId);
    }

    /**
     * Returns the live object, so callers share it with this DTO.
     */
    JSONObject toJson() {
        return json;
    }
}
