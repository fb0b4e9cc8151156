package com.dalvomex;

import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.sdk.CallbackTask;
import com.dalvomex.sdk.EncodingStrategy;
import com.dalvomex.sdk.JsonEncoder;
import com.dalvomex.sdk.RequestFactory;
import com.dalvomex.utils.MLUtils;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The analytics session, and the app's own events sent to the cloud in it.
 */
public final class MLAnalytics {

    private static volatile String sessionId;

    private MLAnalytics() {
    }

    /**
     * DalvoMex.initialize starts a session when analytics is enabled; marketing gets it as the
     * event "Session Start".
     */
    static void startSession() {
        sessionId = MLUtils.getUUID();
        MLMarketing.sendSessionStart();
    }

    /**
     * @return the running session's id, or null while analytics is off
     */
    public static String getSessionId() {
        return sessionId;
    }

    /**
     * Sends the event with its parameters in the background; without a session nothing is sent.
     * In a session, the event also triggers the in-app message of its marketing campaign.
     */
    public static void onEvent(String eventId, Map<String, ?> params) {
        String session = sessionId;
        if (session == null) {
            return;
        }
        MLMarketing.triggerEvent(eventId);
        final JSONObject event = new JSONObject();
        try {
            event.put("event", eventId);
            event.put("params", JsonEncoder.encode(params == null ? Collections.emptyMap() : params,
                    EncodingStrategy.get()));
            event.put("sessionId", session);
            event.put("installationId", MLInstallation.getCurrentInstallationId());
            event.put("time", MLUtils.dateToString(new Date()));
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError(eventId, e);
        }
        DalvoMex.executor.execute(new Runnable() {
            @Override
            public void run() {
                CallbackTask task = new CallbackTask(new MLCallback<JSONObject>() {
                    @Override
                    void internalDone(JSONObject result, MLException e) {
                        if (e != null) {
                            MLLog.e("ML[MLAnalytics]", e);
                        }
                    }
                });
                task.setRequest(RequestFactory.createAnalyticsEventRequest(event));
                task.execute();
            }
        });
    }
}
