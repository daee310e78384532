/*
 * Thin wrappers around the StatService analytics calls that catch every Throwable, so a failing
 * report never reaches the caller. logEvent falls back to the application context when given null.
 */
package com.mivavik.multi;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobstat.StatService;

public final class StatHelper {

	public static void logEvent(Context context, String eventId, String label) {
		if (context == null) context = MultiApp.getInstance();
		try {
			StatService.onEvent(context, eventId, label);
		} catch (Throwable e) {
			// no op
		}
	}

	public static void onResumeStat(Activity activity) {
		try {
			StatService.onResume(activity);
		} catch (Throwable e) {
			// no op
		}
	}

	public static void onPauseStat(Activity activity) {
		try {
			StatService.onPause(activity);
		} catch (Throwable e) {
			// no op
		}
	}
}
