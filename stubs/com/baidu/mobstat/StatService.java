package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the usage-stats service (not rebuilt here): each report is written to the log.
 */
public final class StatService {

    private static final String TAG = "StatService";

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "event " + eventId + " " + label + " from " + context.getPackageName());
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getSimpleName());
    }
}
