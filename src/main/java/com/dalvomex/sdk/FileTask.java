package com.dalvomex.sdk;

import android.os.Handler;
import android.os.Looper;

import com.dalvomex.DalvoMex;
import com.dalvomex.MLCallback;
import com.dalvomex.MLFile;
import com.dalvomex.MLFileManager;
import com.dalvomex.ProgressCallback;
import com.dalvomex.exception.MLException;

/**
 * A file transfer in the background. Progress and the result reach their callbacks on the main
 * thread; once canceled, nothing more does.
 */
public abstract class FileTask {

    private final Handler handler = new Handler(Looper.getMainLooper());
    final MLFile file;
    private final ProgressCallback progressCallback;
    private volatile boolean canceled;
    private int lastProgress = -1;
    private String cancelKey;

    FileTask(MLFile file, ProgressCallback progressCallback) {
        this.file = file;
        this.progressCallback = progressCallback;
    }

    /**
     * Registers the task with MLFileManager, which can cancel it, and starts it; returns at once.
     */
    public void execute() {
        cancelKey = MLFileManager.register(this);
        file.setCancelKey(cancelKey);
        DalvoMex.executor.execute(new Runnable() {
            @Override
            public void run() {
                perform();
            }
        });
    }

    public void cancel() {
        canceled = true;
    }

    boolean isCanceled() {
        return canceled;
    }

    /**
     * The transfer; runs in the background and ends with finish.
     */
    abstract void perform();

    void progress(final int percent) {
        if (progressCallback == null || percent == lastProgress) {
            return;
        }
        lastProgress = percent;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!canceled) {
                    progressCallback.done(percent);
                }
            }
        });
    }

    <T> void finish(final MLCallback<T> callback, final T result, final MLException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                MLFileManager.unregister(cancelKey);
                if (!canceled) {
                    MLCallback.deliver(callback, result, e);
                }
            }
        });
    }
}
