/*
 * Forwards incoming Google Cloud Messaging broadcasts as a new app-internal broadcast with the
 * action "com.dalvomex.push.intent.RECEIVE".
 */
package com.dalvomex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MLLog.d("ML[GcmBroadcastReceiver]", "Receive broadcast message: " + intent.toString());

        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        String messageType = gcm.getMessageType(intent);

        // Only real message payloads that carry extras are relayed. Other message types, such as
        // deleted or send-error notices, are logged above and then dropped.
        if (!extras.isEmpty() && "gcm".equals(messageType)) {
            Intent bIntent = new Intent("com.dalvomex.push.intent.RECEIVE");
            // All extras are copied as they are to the new broadcast, which only this app receives.
            bIntent.putExtras(intent.getExtras());
            // Setting the package limits delivery to receivers in this same app.
            bIntent.setPackage(context.getPackageName());
            context.sendBroadcast(bIntent);
        }
    }
}
