/*
 * Device installation record stored as an MLObject of class _Installation, with one process-wide
 * current instance. getCurrentInstallation returns the cached instance, or else restores it from
 * the currentInstallation file in storage, or else creates a new one filled with device info, and
 * then publishes it under lock so concurrent callers share one object. The installation id lives
 * in two places, the object's installationId field and a preferences entry, and
 * persistInstallationId copies the field into preferences whenever they differ. After the current
 * instance saves, its app, time-zone and device fields are refreshed, and server responses applied
 * with operations are written back to disk.
 */
package com.dalvomex;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalvomex.sdk.CollectionValue;
import com.dalvomex.sdk.ListValue;
import com.dalvomex.sdk.ValueWrapper;
import com.dalvomex.utils.DeviceInfo;
import com.dalvomex.utils.FileHandle;
import com.dalvomex.utils.FileHandles;
import com.dalvomex.utils.MLUtils;
import com.dalvomex.utils.ManifestInfo;
import com.dalvomex.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

@MLClassName("_Installation")
public class MLInstallation extends MLObject {
    /**
     * Static monitor guarding currentInstallation and installationIdValue, shared by all
     * instances.
     */
    private static final Object lock;
    private static MLInstallation currentInstallation;
    /**
     * isWritableKey reports these keys as not writable.
     */
    static final List<String> installationKeys;
    /**
     * Cached id read from preferences or newly generated; null until getOrCreateInstallationId
     * first runs.
     */
    private String installationIdValue;

    /**
     * Copies package name, app label and version into the record only when they differ from the
     * stored values, so unchanged fields cause no put. A missing package only logs and skips the
     * three app fields; the SDK version is still updated.
     */
    private void updateAppInfo() {
        PackageManager packageManager = DalvoMex.getApplicationContext().getPackageManager();
        String packageName = DalvoMex.getApplicationContext().getPackageName();

        try {
            String appVersion = ManifestInfo.getAppVersion(DalvoMex.getApplicationContext());

            CharSequence appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA));

            if (packageName != null && !packageName.equals(this.getString("appIdentifier"))) {
                this.performPut("appIdentifier", packageName);
            }

            if (appName != null && !appName.equals(this.getString("appName"))) {
                this.performPut("appName", appName);
            }

            if (appVersion != null && !appVersion.equals(this.getString("appVersion"))) {
                this.performPut("appVersion", appVersion);
            }

        } catch (PackageManager.NameNotFoundException e) {
            MLLog.e("ML[MLInstallation]", "cannot load PackageInfo");
        }


        String sdkVersion = DalvoMex.sdkVersion;
        if (!isSdkVersionCurrent()) {
            this.performPut("sdkVersion", sdkVersion);
        }
    }

    private void updateTimeZone() {
        String timeZoneId = TimeZone.getDefault().getID();
        // Only ids with a slash after the first character, such as Europe/Paris, or exactly GMT
        // are stored; an id like GMT+02:00 has no slash and is skipped.
        int slashIndex = timeZoneId.indexOf('/');
        if(slashIndex > 0 || timeZoneId.equals("GMT")) {
            String storedTimeZone = this.getStoredTimeZone();
            if(!timeZoneId.equals(storedTimeZone)) {
                this.performPut("timeZone", timeZoneId);
            }
        }

    }

    /**
     * Returns null when the key is absent or holds a non-string, which makes updateTimeZone write
     * the current id.
     */
    private String getStoredTimeZone() {
        String timeZone = null;
        if(this.has("timeZone")) {
            Object storedTimeZone = this.get("timeZone");
            if(storedTimeZone instanceof String) {
                timeZone = (String)storedTimeZone;
            }
        }

        return timeZone;
    }

    /**
     * Holds the class lock and then the instance mutex while reading the id.
     */
    public static synchronized String getCurrentInstallationId() {
        MLInstallation currentInstallation = getCurrentInstallation();
        synchronized (currentInstallation.mutex) {
            return currentInstallation.getInstallationId();
        }
    }

    /**
     * Writes the object to the currentInstallation file, then syncs the stored id;
     * getCurrentInstallation reads that same file when nothing is cached.
     */
    private static void saveInstallation(MLInstallation installation) {
        installation.saveToDisk("currentInstallation");
        installation.persistInstallationId();
    }

    private void putCollection(String key, Collection<?> value) {
        performPut(key, new CollectionValue(value));
    }


    public static synchronized Date getCurrentInstallationCreatedAt() {
        MLInstallation currentInstallation = getCurrentInstallation();
        synchronized (currentInstallation.mutex) {
            return currentInstallation.getCreatedAt();
        }
    }

    /**
     * Wraps one value in a one-element ListValue, whereas setChannels stores a CollectionValue for
     * the same key.
     */
    private void putValue(String key, Object value)
    {
        performPut(key, new ListValue(Collections.singletonList(value)));
    }

    public static String getCurrentChannel()
    {
        MLInstallation currentInstallation = getCurrentInstallation();
        synchronized (currentInstallation.mutex)
        {
            return currentInstallation.getChannel();
        }
    }

    /**
     * Forgets only the cached instance; the file and preferences entry stay, so the next
     * getCurrentInstallation restores from disk.
     */
    public static void clearCurrentInstallationFromMemory()
    {
        synchronized (lock)
        {
            currentInstallation = null;
        }
    }

    /**
     * Rebuilds an object of the class named in the JSON with its objectId, then restores its
     * fields from the same JSON.
     */
    private static MLObject fromJson(JSONObject json)
    {
        String className = json.optString("className");
        if (className == null)
        {
            return null;
        }
        MLObject object = createWithoutData(className, json.optString("objectId"));
        object.restoreFromJson(json);
        return object;
    }

    /**
     * Removes both stored copies, the preferences id and the file, but not the in-memory instance.
     */
    static synchronized void clearStoredInstallation()
    {
        PreferencesUtils.remove(DalvoMex.getApplicationContext(), DalvoMex.getPreferencesName(), "installationId");
        FileHandles.absolute(DalvoMex.getStorageDir(), "currentInstallation").delete();
    }

    public static MLInstallation getCurrentInstallation()
    {
        return getCurrentInstallation(MLInstallation.class);
    }

    public static <T extends MLInstallation> T getCurrentInstallation(Class<T> installationClass)
    {
        MLInstallation installation;
        synchronized (lock)
        {
            installation = currentInstallation;
        }
        if (installation != null)
        {
            // Class.cast throws ClassCastException if the cached instance is not of the requested
            // class.
            installation = installationClass.cast(installation);
        }
        else
        {
            // only an installation restored from disk has its id synced with the stored one
            boolean needsPersist = false;
            // A missing file, unreadable JSON or empty object falls through to creating a fresh
            // instance.
            FileHandle handle = FileHandles.absolute(DalvoMex.getStorageDir(), "currentInstallation");
            if (handle.exist())
            {
                JSONObject json = handle.tryReadJSONObject();
                if ((json != null) && (json.length() > 0))
                {
                    installation = (MLInstallation)fromJson(json);
                }
            }
            // Fresh instances get device info at once, which also assigns installationId from
            // preferences or a new UUID.
            if (installation == null)
            {
                if (installationClass != null) {
                    installation = create(installationClass);
                } else {
                    installation = create(MLInstallation.class);
                }
                installation.populateDeviceInfo();
            }
            else
            {
                needsPersist = true;
            }
            if (needsPersist) {
                // A restored object's installationId may differ from the preferences entry, so it
                // is copied there.
                installation.persistInstallationId();
            }
            // A caller that loaded at the same time as another takes the instance cached first.
            synchronized (lock)
            {
                if (currentInstallation == null) {
                    currentInstallation = installation;
                }
                installation = currentInstallation;
            }
        }
        return (T)installation;
    }

    public static MLQuery<MLInstallation> getQuery()
    {
        return MLQuery.getQuery(MLInstallation.class);
    }

    /**
     * Writes preferences and the cached field together under the lock so they stay equal; Java
     * monitors are reentrant, so getOrCreateInstallationId can call this while already holding the
     * lock.
     */
    private void saveInstallationId(String installationId)
    {
        synchronized (lock)
        {
            PreferencesUtils.putString(DalvoMex.getApplicationContext(), DalvoMex.getPreferencesName(), "installationId", installationId);
            this.installationIdValue = installationId;
        }
    }

    /**
     * getOrCreateInstallationId may first generate and store a UUID; then a non-empty, different
     * object id overwrites it. Example: preferences hold A and the object holds B, so B is saved
     * and cached.
     */
    private void persistInstallationId()
    {
        String installationId = getInstallationId();
        String storedId = getOrCreateInstallationId();

        boolean isEmpty = (installationId == null) || (installationId.length() == 0);
        if ((!isEmpty) && (!installationId.equals(storedId))) {
            saveInstallationId(installationId);
        }
    }

    /**
     * Lookup order is cached field, then preferences, then a new UUID saved at once, so repeated
     * calls return the same id.
     */
    private String getOrCreateInstallationId()
    {
        synchronized (lock)
        {
            if (this.installationIdValue == null) {
                this.installationIdValue = PreferencesUtils.getString(DalvoMex.getApplicationContext(), DalvoMex.getPreferencesName(), "installationId", null);
            }
            if (this.installationIdValue == null)
            {
                this.installationIdValue = MLUtils.getUUID();
                saveInstallationId(this.installationIdValue);
            }
            return this.installationIdValue;
        }
    }

    /**
     * Runs after each save of the current instance; onInstallationRefresh is called last so
     * subclasses can add their own fields.
     */
    private void refreshInstallationInfo()
    {
        updateTimeZone();
        updateAppInfo();
        populateDeviceInfo();
        onInstallationRefresh();
    }

    private boolean isCurrentInstallation()
    {
        synchronized (lock)
        {
            return this == currentInstallation;
        }
    }

    /**
     * deviceType and installationId are set only when absent, so an existing id is not replaced
     * here; other fields are put only when they differ from the stored value, and the MAC address
     * is skipped when DeviceInfo returns null.
     */
    private void populateDeviceInfo()
    {
        if (!this.has("deviceType")) {
            this.performPut("deviceType", "android");
        }
        if (!this.has("installationId")) {
            this.performPut("installationId", getOrCreateInstallationId());
        }

        String value = DeviceInfo.getDeviceModel();
        if (!value.equals(this.getString("deviceModel"))) {
            this.performPut("deviceModel", value);
        }

        value = DeviceInfo.getDeviceId(DalvoMex.getApplicationContext());
        if (!value.equals(this.getString("deviceId"))) {
            this.performPut("deviceId", value);
        }

        value = DeviceInfo.getOSVersion();
        if (!value.equals(this.getString("osVersion"))) {
            this.performPut("osVersion", value);
        }

        value = DeviceInfo.getDeviceName();
        if (!value.equals(this.getString("deviceName"))) {
            this.performPut("deviceName", value);
        }

        value = DeviceInfo.getLanguage();
        if (!value.equals(this.getString("language"))) {
            this.performPut("language", value);
        }

        value = DeviceInfo.getNational();
        if (!value.equals(this.getString("locale"))) {
            this.performPut("locale", value);
        }

        value = DeviceInfo.getCarrier(DalvoMex.getApplicationContext());
        if (!value.equals(this.getString("carrierName"))) {
            this.performPut("carrierName", value);
        }

        value = DeviceInfo.getMACAddress(DalvoMex.getApplicationContext());
        if ((value != null) && (!MLUtils.equals(value, this.getString("mac")))) {
            this.performPut("mac", value);
        }
    }

    /**
     * Null or empty types are ignored, leaving any earlier push type.
     */
    void setPushType(String pushType)
    {
        if (!TextUtils.isEmpty(pushType)) {
            this.performPut("pushType", pushType);
        }
    }

    @Override
    void applyJson(JSONObject json)
    {
        // After server JSON is applied, the id it carries is copied into preferences.
        super.applyJson(json);
        persistInstallationId();
    }

    @Override
    void applyJsonWithOps(JSONObject json, Map<String, ValueWrapper> operations)
    {
        super.applyJsonWithOps(json, operations);
        // Saves the merged state to the file and syncs the id.
        saveInstallation(this);
    }

    public void setDeviceToken(String deviceToken)
    {
        if (!TextUtils.isEmpty(deviceToken)) {
            this.performPut("deviceToken", deviceToken);
        }
    }

    void setChannel(String channel)
    {
        putValue("channels", channel);
    }

    /**
     * Reads the channel from the app manifest, not from the channels field set above.
     */
    protected String getChannel()
    {
        return ManifestInfo.getChannel(DalvoMex.getApplicationContext());
    }

    void setChannels(String channel)
    {
        putCollection("channels", Collections.singletonList(channel));
    }

    @Override
    boolean isWritableKey(String key)
    {
        return (super.isWritableKey(key)) && (!installationKeys.contains(key));
    }

    public void enableGcmPush()
    {
        // Writes gcm only when the stored type is absent or different, so repeated calls add no
        // change.
        if ((!has("pushType")) || (!getString("pushType").equals("gcm"))) {
            setPushType("gcm");
        }
    }

    public void enableLpnsPush()
    {
        // Same check as enableGcmPush, for lpns.
        if ((!has("pushType")) || (!getString("pushType").equals("lpns"))) {
            setPushType("lpns");
        }
    }

    public String getInstallationId()
    {
        return getString("installationId");
    }

    public String getDeviceToken()
    {
        return getString("deviceToken");
    }

    protected void onInstallationRefresh() {}

    @Override
    void onPrepareSave()
    {
        super.onPrepareSave();
    }

    @Override
    public void onSaveCompleted()
    {
        super.onSaveCompleted();
        // Only the cached current instance refreshes its fields; other installation objects are
        // left as they are.
        if (isCurrentInstallation()) {
            refreshInstallationInfo();
        }
    }

    boolean isSdkVersionCurrent()
    {
        // False when the key is missing, so the first updateAppInfo run writes sdkVersion.
        if (!this.has("sdkVersion")) {
            return false;
        }
        return DalvoMex.sdkVersion.equals(this.getString("sdkVersion"));
    }

    String getAppVersion()
    {
        return getString("appVersion");
    }

    static
    {
        lock = new Object();
        currentInstallation = null;
        // Includes every key this class writes except mac and pushType.
        installationKeys = new ArrayList(Arrays.asList(new String[] { "deviceType", "installationId", "channels", "timeZone", "deviceToken", "appIdentifier", "appName", "appVersion", "deviceModel", "deviceName", "osVersion", "deviceId", "locale", "language", "sdkVersion", "carrierName" }));
    }
}
