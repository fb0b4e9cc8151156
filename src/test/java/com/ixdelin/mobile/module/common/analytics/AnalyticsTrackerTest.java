/*
 * Tracks one event through AnalyticsTracker and waits until the test server holds exactly one
 * _Event record. It then checks the record's name, parameters, session id and installation id
 * against what was sent and what the SDK reports.
 */
package com.ixdelin.mobile.module.common.analytics;

import static org.junit.Assert.assertEquals;

import com.dalvomex.MLAnalytics;
import com.dalvomex.MLInstallation;
import com.dalvomex.SdkTestBase;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AnalyticsTrackerTest extends SdkTestBase {

    @Test
    public void trackedEventReachesTheCloud() {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", 12);
        AnalyticsTracker.trackEvent(RuntimeEnvironment.getApplication(), "ViewProduct", params);
        // Sending is asynchronous, so the test polls the server's store instead of asserting right
        // after the call.
        waitUntil(() -> server().store().all("_Event").size() == 1);
        JsonObject event = server().store().all("_Event").get(0);
        assertEquals("ViewProduct", event.get("event").getAsString());
        assertEquals(12, event.getAsJsonObject("params").get("productId").getAsInt());
        assertEquals(MLAnalytics.getSessionId(), event.get("sessionId").getAsString());
        assertEquals(MLInstallation.getCurrentInstallationId(), event.get("installationId").getAsString());
    }
}
