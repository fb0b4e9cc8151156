package com.dalvomex;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.sdk.CallbackTask;
import com.dalvomex.sdk.Request;
import com.dalvomex.sdk.RequestFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's own push ("lpns"), started by the heartbeat and reconnect alarms: it registers the
 * current installation with the push server and saves the device token it is reached by.
 */
public class MLPushService extends IntentService {

    private static final String TAG = "ML[MLPushService]";

    public MLPushService() {
        super("MLPushService");
    }

    /**
     * Starts the service for the alarm's intent; its action tells which alarm fired.
     */
    public static void startService(Context context, Intent intent) {
        Intent service = new Intent(context, MLPushService.class);
        service.setAction(intent.getAction());
        context.startService(service);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final MLInstallation installation = MLInstallation.getCurrentInstallation();
        if (installation.getDeviceToken() != null) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("installationId", installation.getInstallationId());
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("installationId", e);
        }
        Request request = RequestFactory.createPushRegisterRequest(body);
        request.setHandler(null);
        CallbackTask task = new CallbackTask(new MLCallback<JSONObject>() {
            @Override
            void internalDone(JSONObject result, MLException e) {
                if (e != null) {
                    MLLog.e(TAG, e);
                    return;
                }
                installation.enableLpnsPush();
                installation.setDeviceToken(result.optString("deviceToken"));
                MLInstallationManager.saveInBackground(installation);
            }
        });
        task.setRequest(request);
        task.execute();
    }
}
