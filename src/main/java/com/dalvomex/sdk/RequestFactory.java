package com.dalvomex.sdk;

import com.dalvomex.DalvoMex;
import com.dalvomex.MLFile;
import com.dalvomex.MLHeaders;
import com.dalvomex.MLObject;
import com.dalvomex.MLQuery;
import com.dalvomex.MLRequest;
import com.dalvomex.exception.MLExceptionHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the requests of the cloud API, relative to DalvoMex.getApiUrl(): objects under
 * classes/{className}[/{objectId}] (installations under installations[/{objectId}]), files under
 * files/{name}, app events at analytics/events, game analytics batches at analytics/game, receipts
 * under receipts/, the push registration at push/register. Each carries the headers of MLHeaders.
 */
public final class RequestFactory {

    private RequestFactory() {
    }

    /**
     * Help-center issues live under issues[/{objectId}].
     */
    static String classPath(String className) {
        return "_Installation".equals(className) ? "installations"
                : "_Issue".equals(className) ? "issues" : "classes/" + className;
    }

    private static MLRequest.Builder builder(String path) {
        return MLRequest.newBuilder().url(DalvoMex.getApiUrl() + path).addHeaders(MLHeaders.defaultHeaders());
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Creates a new object (POST) or updates a saved one (PUT) with the given changes.
     */
    public static Request createSaveRequest(MLObject object, Map<String, ValueWrapper> operations) {
        JSONObject body = new JSONObject();
        Encoder encoder = new JsonEncoder(EncodingStrategy.get());
        for (Map.Entry<String, ValueWrapper> entry : operations.entrySet()) {
            try {
                body.put(entry.getKey(), entry.getValue().encode(encoder));
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError(entry.getKey(), e);
            }
        }
        String path = classPath(object.getClassName());
        MLRequest.Builder builder = object.getObjectId() == null
                ? builder(path).post() : builder(path + "/" + encode(object.getObjectId())).put();
        return new Request(builder.body(MLRequest.Body.from(body)).build());
    }

    public static Request createFetchRequest(MLObject object) {
        return new Request(builder(classPath(object.getClassName()) + "/" + encode(String.valueOf(object.getObjectId())))
                .get().build());
    }

    /**
     * Answers {"results":[...]}.
     */
    public static Request createQueryRequest(MLQuery<?> query) {
        return new Request(builder(classPath(query.getClassName()) + "?where=" + encode(query.getWhere().toString()))
                .get().build());
    }

    public static Request createAnalyticsEventRequest(JSONObject event) {
        return new Request(builder("analytics/events").post().body(MLRequest.Body.from(event)).build());
    }

    /**
     * Sends a batch of game analytics events, {"GameMissionDTO":[..],"GameItemDTO":[..],
     * "GameVirtualCurrencyDTO":[..]}.
     */
    public static Request createGameAnalyticsRequest(JSONObject payload) {
        return new Request(builder("analytics/game").post().body(MLRequest.Body.from(payload)).build());
    }

    /**
     * Answers {"valid":true|false}.
     */
    static Request createReceiptVerificationRequest(JSONObject receipt) {
        return new Request(builder("receipts/verify").post().body(MLRequest.Body.from(receipt)).build());
    }

    static Request createSubscriptionRequest(String productId, String externalId) {
        return new Request(builder("receipts/subscriptions?productId=" + encode(productId)
                + "&externalId=" + encode(externalId)).get().build());
    }

    /**
     * Answers the device token of the installation for the SDK's push, {"deviceToken"}.
     */
    public static Request createPushRegisterRequest(JSONObject installation) {
        return new Request(builder("push/register").post().body(MLRequest.Body.from(installation)).build());
    }

    /**
     * Uploads the file's bytes; answers the saved file's {"name","url"}.
     */
    static MLRequest createFileSaveRequest(MLFile file, int unitType) {
        return builder("files/" + encode(file.getName()) + "?unitType=" + unitType).post().build();
    }

    static MLRequest createFileGetRequest(MLFile file) {
        return MLRequest.newBuilder().url(file.getUrl()).addHeaders(MLHeaders.defaultHeaders()).get().build();
    }

    /**
     * params is a query-string fragment, e.g. "q=refund&langCode=en_US"; answers
     * {"results":[...]} of _FaqItem.
     */
    static Request createFaqSearchRequest(String params) {
        return new Request(builder("faq/search?" + params).get().build());
    }

    /**
     * Sends a templated email, {"appId","templateName","locale","provider":{..}}.
     */
    static Request createEmailRequest(JSONObject email) {
        return new Request(builder("emails").post().body(MLRequest.Body.from(email)).build());
    }
}
