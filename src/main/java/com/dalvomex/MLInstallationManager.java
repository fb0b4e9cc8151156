package com.dalvomex;

import com.dalvomex.sdk.SaveTask;

/**
 * Static helpers that run installation fetch and save on DalvoMex.backgroundQueue.
 */
public final class MLInstallationManager {
    private MLInstallationManager() {

    }

    /**
     * Returns at once. The result reaches the callback from the queued task.
     */
    public static <T extends MLInstallation> void fetchInBackground(final T installation, final GetCallback<T> callback) {
        DalvoMex.backgroundQueue.enqueue(new Runnable() {
            @Override
            public void run() {
                SaveTask.forFetch(installation, callback).execute();
            }
        });
    }

    /**
     * Saves the installation in a background thread.
     */
    public static <T extends MLInstallation> void saveInBackground(T installation) {
        saveInBackground(installation, null);
    }

    /**
     * Saves the installation in a background thread.
     *
     * @param callback {@code SaveCallback} for the save operation.
     */
    public static <T extends MLInstallation> void saveInBackground(final T installation, final SaveCallback callback) {
        // A null callback, as the one-argument overload passes, is handed to SaveTask unchanged.
        DalvoMex.backgroundQueue.enqueue(new Runnable() {
            @Override
            public void run() {
                SaveTask.forSave(installation, callback).execute();
            }
        });
    }
}
