/*
 * Tests push plumbing in the SDK. A broadcast shaped like a GCM push must be relayed as the SDK's
 * own RECEIVE broadcast, restricted to this package. The heartbeat alarm starts MLPushService,
 * which registers a device token that ends up in both _PushDevice and _Installation. Cancelling
 * the heartbeat removes its alarm, and restarting it schedules exactly one again.
 */
package com.dalvomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

public class MLPushTest extends SdkTestBase {

    /**
     * Scans every broadcast the application has sent and returns the last one with the given
     * action, or null if there is none.
     */
    private static Intent lastBroadcast(String action) {
        Intent last = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    @Test
    public void gcmPushIsPassedOnAndHeartbeatRegistersTheDeviceToken() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("parrot", "{\"ts\":1}"));
        idle();
        // The relayed broadcast carries the same "parrot" extra as the incoming GCM intent.
        assertEquals("{\"ts\":1}", lastBroadcast("com.dalvomex.push.intent.RECEIVE").getStringExtra("parrot"));

        MLHeartBeatReceiver.restartHeartbeat(app);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Fires the heartbeat alarm by hand. The alarm's intent is expected to start
        // MLPushService.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MLPushService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MLPushService.class, started).create().startCommand(0, 1);
        // The token arrives asynchronously. Draining the background queue then makes sure the
        // installation save has reached the server before the two stores are compared.
        waitUntil(() -> MLInstallation.getCurrentInstallation().getDeviceToken() != null);
        drainBackgroundQueue();
        String token = server().store().all("_PushDevice").get(0).get("deviceToken").getAsString();
        assertEquals(token, server().store().all("_Installation").get(0).get("deviceToken").getAsString());
    }

    @Test
    public void gcmPushIsPassedOnToThisAppOnly() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("parrot", "{\"ts\":2}"));
        idle();
        assertEquals(app.getPackageName(), lastBroadcast("com.dalvomex.push.intent.RECEIVE").getPackage());
    }

    @Test
    public void canceledHeartbeatStopsAndCanStartAgain() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        MLHeartBeatReceiver.restartHeartbeat(app);
        MLHeartBeatReceiver.cancelHeartbeat(app);
        // cancelHeartbeat leaves no scheduled alarm, and the restart below yields one alarm rather
        // than two.
        assertEquals(0, alarms.getScheduledAlarms().size());
        MLHeartBeatReceiver.restartHeartbeat(app);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
    }
}
