package com.dalvomex;

import android.content.Context;

import com.dalvomex.internal.EventDispatcher;
import com.dalvomex.internal.EventQueue;
import com.dalvomex.internal.TaskQueue;
import com.dalvomex.utils.FileHandle;
import com.dalvomex.utils.FileHandles;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's entry point: initialize once from the Application; the rest of the SDK reads the
 * app's keys, directories and background threads from here.
 */
public final class DalvoMex {

    public static final String sdkVersion = "1.0.0";

    /**
     * Runs the SDK's background work, several tasks at a time.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Runs longer tasks one after another.
     */
    public static final ExecutorService taskExecutor = Executors.newSingleThreadExecutor();
    /**
     * Runs saves and fetches one after another.
     */
    public static final TaskQueue backgroundQueue = new TaskQueue();
    public static final EventDispatcher eventDispatcher = new EventDispatcher();
    public static final EventQueue eventQueue = new EventQueue(eventDispatcher);

    /**
     * The setting that names the base URL of the cloud API, ending in '/'.
     */
    static final String API_URL_PROPERTY = "dalvomex.api.url";

    private static Context applicationContext;
    private static Options options;
    private static String apiUrl;

    private DalvoMex() {
    }

    public static class Options {
        public String appId;
        public String clientKey;
        /**
         * The region of the cloud's servers, e.g. "CN"; not read, as the setting
         * dalvomex.api.url names the base URL.
         */
        public String serverRegion;
        public boolean analyticsEnable;
    }

    /**
     * Sets the SDK up, fetches the marketing campaigns, starts an analytics session if enabled and
     * saves the current installation in the background.
     */
    public static void initialize(Context context, Options options) {
        applicationContext = context.getApplicationContext();
        DalvoMex.options = options;
        apiUrl = System.getProperty(API_URL_PROPERTY, "http://localhost:8080/cloud/");
        MLObject.registerSubclass(MLInstallation.class);
        MLMarketing.init(applicationContext);
        if (options.analyticsEnable) {
            MLAnalytics.startSession();
        }
        MLInstallationManager.saveInBackground(MLInstallation.getCurrentInstallation());
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static String getApplicationId() {
        return options.appId;
    }

    public static String getAppKey() {
        return options.clientKey;
    }

    public static String getApiUrl() {
        return apiUrl;
    }

    public static String getPreferencesName() {
        return "dalvomex." + options.appId;
    }

    /**
     * The SDK's private directory.
     */
    public static File getStorageDir() {
        return applicationContext.getDir("dalvomex", Context.MODE_PRIVATE);
    }

    /**
     * A file or directory in the SDK's private directory.
     */
    public static FileHandle getFileHandle(String name) {
        return FileHandles.absolute(getStorageDir(), name);
    }

    public static FileHandle getLocalDir(String name) {
        return getFileHandle(name);
    }

    /**
     * A directory in the app's external files, or the private one when there is no external
     * storage.
     */
    public static FileHandle getExternalDir(String name) {
        File external = applicationContext.getExternalFilesDir(null);
        return external == null ? getLocalDir(name) : FileHandles.absolute(new File(external, "dalvomex"), name);
    }

    public static File getCacheDir(String name) {
        return new File(new File(applicationContext.getCacheDir(), "dalvomex"), name);
    }
}
