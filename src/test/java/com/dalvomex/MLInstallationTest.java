/*
 * Checks the MLInstallation lifecycle: startup saves one _Installation record holding the
 * installation id and device type "android". fetchInBackground picks up a change made on the
 * server. Calling start() again keeps the same installationId and objectId without adding a
 * record. A Wi-Fi MAC address reported by the device ends up in the "mac" field.
 */
package com.dalvomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dalvomex.exception.MLException;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

public class MLInstallationTest extends SdkTestBase {

    @Test
    public void installationIsSavedAtStartFetchedAgainAndKeepsItsIdAcrossStarts() {
        // No save is called here, so the single record checked below must come from startup.
        String installationId = MLInstallation.getCurrentInstallationId();
        List<JsonObject> saved = server().store().all("_Installation");
        assertEquals(1, saved.size());
        assertEquals(installationId, saved.get(0).get("installationId").getAsString());
        assertEquals("android", saved.get(0).get("deviceType").getAsString());

        MLInstallation installation = MLInstallation.getCurrentInstallation();
        String objectId = installation.getObjectId();
        JsonObject change = new JsonObject();
        change.addProperty("deviceToken", "token-1");
        // The token is written straight into the server store, so the local installation only sees
        // it after fetching.
        server().store().update("_Installation", objectId, change);
        AtomicReference<MLInstallation> fetched = new AtomicReference<>();
        MLInstallationManager.fetchInBackground(installation, new GetCallback<MLInstallation>() {
            @Override
            public void done(MLInstallation object, MLException e) {
                assertNull(e);
                fetched.set(object);
            }
        });
        waitUntil(() -> fetched.get() != null);
        assertEquals("token-1", fetched.get().getDeviceToken());

        // A second start must reuse the saved installation instead of creating a new one.
        start();
        assertEquals(installationId, MLInstallation.getCurrentInstallationId());
        assertEquals(objectId, MLInstallation.getCurrentInstallation().getObjectId());
        // Still one record after restarting.
        assertEquals(1, server().store().all("_Installation").size());
        assertNotNull(MLInstallation.getCurrentInstallationCreatedAt());
    }

    @Test
    public void newMacAddressIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission and connection info are both set before start() runs, so startup can read
        // this address.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("02:00:00:00:00:07");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        start();
        assertEquals("02:00:00:00:00:07", MLInstallation.getCurrentInstallation().getString("mac"));
    }
}
