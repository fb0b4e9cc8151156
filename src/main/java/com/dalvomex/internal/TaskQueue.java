package com.dalvomex.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another on a background thread of its own.
 */
public class TaskQueue {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void enqueue(Runnable task) {
        worker.execute(task);
    }
}
