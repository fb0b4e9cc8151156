package com.dalvomex;

import com.dalvomex.sdk.FileTask;
import com.dalvomex.sdk.FileTasks;
import com.dalvomex.utils.MLUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * File manager class
 */
public final class MLFileManager {

    /**
     * Running file tasks, keyed by random cancel keys. The map is concurrent; lock also keeps
     * cancel-then-clear atomic with respect to register and unregister.
     */
    private static final Map<String, FileTask> tasks = new ConcurrentHashMap<String, FileTask>();
    private static final Object lock = new Object();

    private MLFileManager() {

    }

    public static String register(FileTask task) {
        synchronized (lock) {
            // A fresh UUID for each registration, so a key always names a single task.
            String cancelKey = MLUtils.getUUID();
            tasks.put(cancelKey, task);
            return cancelKey;
        }
    }

    public static void unregister(String cancelKey) {
        synchronized (lock) {
            if(cancelKey != null) {
                tasks.remove(cancelKey);
            }
        }
    }

    /**
     * Cancel all pending tasks
     */
    public static void cancel() {
        synchronized (lock) {
            for(Map.Entry<String, FileTask> entry : tasks.entrySet()) {
                FileTask task = entry.getValue();
                // Every task is cancelled before the map is cleared, so no registered task
                // outlives this call.
                task.cancel();
            }
            tasks.clear();
        }
    }

    /**
     * Cancel the pending task
     */
    public static void cancel(MLFile mlFile) {
        synchronized (lock) {
            // Nothing happens for a file with no key, or one whose key was already removed.
            String cancelKey = mlFile.getCancelKey();
            if(cancelKey != null) {
                FileTask task = tasks.get(cancelKey);
                if(task != null) {
                    task.cancel();
                    tasks.remove(cancelKey);
                }
            }
        }
    }

    /**
     * Allows to get the file's data asynchronously.
     * 
     * @param mlFile The file to retrieve data from
     * @param callback The callback to be executed when the data is received
     */
    public static void getDataInBackground(MLFile mlFile, GetDataCallback callback) {
        getDataInBackground(mlFile, callback, null);
    }

    /**
     * Allows to get the file's data asynchronously.
     * 
     * @param mlFile The file to retrieve data from
     * @param callback The callback to be executed when the data is received
     * @param progressCallback The callback to be executed when the data is received for progress
     */
    public static void getDataInBackground(MLFile mlFile, GetDataCallback callback,
            ProgressCallback progressCallback) {
        // Builds and starts the task at once; results arrive only through the callbacks.
        FileTasks.getData(mlFile, callback, progressCallback).execute();
    }

    /**
     * Saves the file to the cloud
     * 
     * @param mlFile The file to save
     * @param unitType Unit Type
     * @param callback The callback to be executed when the save is completed
     * @param progressCallback The callback to be executed when the save progress
     */
    public static void saveInBackground(MLFile mlFile, int unitType, SaveCallback callback,
            ProgressCallback progressCallback) {
        FileTasks.save(mlFile, unitType, callback, progressCallback).execute();
    }

    /**
     * Saves the file to the cloud
     * 
     * @param mlFile The file to save
     * @param callback The callback to be executed when the save is completed
     */
    public static void saveInBackground(MLFile mlFile, SaveCallback callback) {
        // Defaults to unit type 0 and no progress callback.
        saveInBackground(mlFile, 0, callback, null);
    }

    /**
     * Saves the file to the cloud
     * 
     * @param mlFile The file to save
     * @param callback The callback to be executed when the save is completed
     * @param progressCallback The callback to be executed when the save progress
     */
    public static void saveInBackground(MLFile mlFile, SaveCallback callback,
            ProgressCallback progressCallback) {
        saveInBackground(mlFile, 0, callback, progressCallback);
    }
}
