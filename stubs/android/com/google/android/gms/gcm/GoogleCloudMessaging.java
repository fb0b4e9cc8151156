// Stand-in for GoogleCloudMessaging of Google Play services (the GCM client, shut down and not
// served): only the members the SDK calls, reading a GCM intent the way the client did.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

public class GoogleCloudMessaging {

    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    /**
     * @return the "message_type" extra of a GCM receive intent ("gcm" for a message when it has
     * none), or null for any other intent
     */
    public String getMessageType(Intent intent) {
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra("message_type");
        return type == null ? "gcm" : type;
    }
}
