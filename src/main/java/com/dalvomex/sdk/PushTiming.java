package com.dalvomex.sdk;

/**
 * Timing of the SDK's push connection.
 */
public final class PushTiming {

    /**
     * Milliseconds between two heartbeats (and reconnect attempts).
     */
    public static final long INTERVAL = 5 * 60 * 1000L;

    private PushTiming() {
    }
}
