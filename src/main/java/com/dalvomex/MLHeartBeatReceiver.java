/*
 * Schedules and cancels two repeating wakeup alarms, a heartbeat and a reconnect, each with its
 * own action string and request code. It also receives their broadcasts. When either alarm fires,
 * onReceive forwards the intent to MLPushService.startService. Both scheduling and cancelling
 * first probe for an existing PendingIntent with FLAG_NO_CREATE, so scheduling is skipped when one
 * already exists and cancelling does nothing when none does.
 */
package com.dalvomex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.dalvomex.sdk.PushTiming;

public class MLHeartBeatReceiver extends BroadcastReceiver {

    public static final String PUSH_INTENT_RECONNECT = "com.dalvomex.push.intent.RECONNECT";
    public static final String TAG = "ML[MLHeartBeatReceiver]";
    /**
     * The two request codes keep the reconnect and heartbeat PendingIntents apart.
     */
    public static final int RECONNECT_REQUEST_CODE = 1100;
    public static final int HEARTBEAT_REQUEST_CODE = 1000;

    public static void requestCommet(Context context) {
        Intent intent = new Intent(PUSH_INTENT_RECONNECT);
        // With FLAG_NO_CREATE, getBroadcast returns null instead of creating anything, so this
        // line only tests whether a matching intent with this request code is already registered.
        boolean isExist = PendingIntent.getBroadcast(context, RECONNECT_REQUEST_CODE, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
        if (!isExist) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pi = PendingIntent.getBroadcast(context, RECONNECT_REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE);
            // The first alarm fires PushTiming.INTERVAL after now on the elapsed-realtime clock,
            // then repeats every INTERVAL, waking the device if it is asleep.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + PushTiming.INTERVAL, PushTiming.INTERVAL, pi);
        }
    }


    public static void restartHeartbeat(Context context) {
        Intent intent = new Intent("com.dalvomex.push.intent.HEARTBEAT");
        boolean isExist = PendingIntent.getBroadcast(context, HEARTBEAT_REQUEST_CODE, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
        if (!isExist) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Uses the same action and request code as the probe, so the PendingIntent created
            // here is the one the probe and cancelHeartbeat will find later.
            PendingIntent pi = PendingIntent.getBroadcast(context, HEARTBEAT_REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE);
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + PushTiming.INTERVAL, PushTiming.INTERVAL, pi);
        }
    }


    public static void cancelHeartbeat(Context context) {
        Intent intent = new Intent("com.dalvomex.push.intent.HEARTBEAT");
        boolean isExist = PendingIntent.getBroadcast(context, HEARTBEAT_REQUEST_CODE, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
        if (isExist) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pi = PendingIntent.getBroadcast(context, HEARTBEAT_REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE);
            alarmManager.cancel(pi);
            // Cancelling the PendingIntent itself, not just the alarm, is needed. Without it the
            // probe would still find the intent, and restartHeartbeat would never schedule again.
            pi.cancel();
        }
    }


    public static void cancelRequestCommet(Context context) {
        Intent intent = new Intent(PUSH_INTENT_RECONNECT);
        boolean isExist = PendingIntent.getBroadcast(context, RECONNECT_REQUEST_CODE, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
        if (isExist) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pi = PendingIntent.getBroadcast(context, RECONNECT_REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE);
            alarmManager.cancel(pi);
            pi.cancel();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            MLLog.d(TAG, "Receive action " + intent.getAction());
            // Only these two actions start the service, and the original intent is passed on with
            // its action.
            if ("com.dalvomex.push.intent.HEARTBEAT".equals(intent.getAction())
                    || PUSH_INTENT_RECONNECT.equals(intent.getAction())) {
                MLPushService.startService(context, intent);
            }
        }
    }
}
