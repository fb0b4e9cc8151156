package com.ixdelin.mobile.module.common.analytics;

import android.content.Context;

import com.dalvomex.MLAnalytics;

import java.util.Map;

/**
 * Tracks the app's events (sign-up, viewed products, orders, comments, ...) through the cloud
 * SDK's analytics, which sends them in its session.
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static void trackEvent(Context context, String eventId, Map<String, Object> params) {
        MLAnalytics.onEvent(eventId, params);
    }
}
