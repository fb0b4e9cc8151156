package com.dalvomex;

/**
 * Gets the progress of a file transfer in percent, 0 to 100, on the main thread.
 */
public abstract class ProgressCallback {
    public abstract void done(int percentDone);
}
