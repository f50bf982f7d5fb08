/*
 * Passes each Runnable to one shared cached thread pool, which reuses idle threads and creates new
 * ones as needed.
 */
package com.telrero.hospital.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread.
 */
public class OpThreadTask {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void runBackground(Runnable task) {
        EXECUTOR.execute(task);
    }
}
