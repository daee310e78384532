package com.mivavik.multi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.mivavik.multi.util.Permissions;
import com.moreapps.multi.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helper: apps on Robolectric's package manager, and the app started as the launcher starts
 * it.
 */
public final class DeviceApps {

    /** Installs an app with a launcher activity. */
    public static void install(String packageName, String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /**
     * Starts the activity that the package manager gives for the launcher intent and waits until
     * its list is shown.
     */
    public static TopActivity startAndList() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        TopActivity activity = (TopActivity) Robolectric.buildActivity(type, launch).setup().get();
        waitFor(() -> activity.findViewById(R.id.home_app_list).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Taps the row of the list that shows the label. */
    public static void tap(Activity activity, String label) {
        ListView list = activity.findViewById(R.id.home_app_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(((AppInfo) list.getAdapter().getItem(i)).appName)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permissions.REQUIRED);
    }

    /**
     * Runs the main looper, 10 ms of its clock a step, until the condition holds, for at most ten
     * seconds of that clock.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
