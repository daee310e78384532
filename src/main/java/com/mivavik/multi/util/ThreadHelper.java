package com.mivavik.multi.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for loading work, and a Handler on the main looper for handing results
 * back.
 */
public final class ThreadHelper {

    private static final ExecutorService background = Executors.newSingleThreadExecutor();
    private static Handler mainHandler;

    /**
     * Called by MultiApp.onCreate, on the main thread, before anything is posted.
     */
    public static void init() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void runInBackground(Runnable task) {
        background.execute(task);
    }

    public static void runOnUiThread(Runnable task) {
        mainHandler.post(task);
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
