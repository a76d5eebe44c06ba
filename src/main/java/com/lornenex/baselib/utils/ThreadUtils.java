/*
 * Sends work either to a shared pool of background threads or to the main looper. Every pool
 * thread is named "ThreadUtils: BackgroundThread".
 */
package com.lornenex.baselib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {

    /**
     * The SynchronousQueue holds no tasks, so each task that finds no idle thread starts a new one
     * with no upper bound. Threads beyond the 10 core threads end after 60 idle seconds.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            10,
            Integer.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            new SynchronousQueue<>(),
            (ThreadFactory) ThreadUtils::createThread
    );

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Thread createThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("ThreadUtils: BackgroundThread");
        return thread;
    }

    public static void runInBackground(Runnable run) {
        executor.execute(run);
    }

    public static void runOnMainThread(Runnable run) {
        // The task is always queued, even when called on the main thread, so it runs after the
        // current message finishes.
        mainHandler.post(run);
    }

}
