package com.mivavik.multi;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * Reads the installed apps that have a launcher activity.
 */
public final class AppRepository {

    private static final AppRepository instance = new AppRepository();

    public static AppRepository getInstance() {
        return instance;
    }

    public ArrayList<AppInfo> loadApps() {
        Context context = MultiApp.getInstance();
        PackageManager pm = context.getPackageManager();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if (pm.getLaunchIntentForPackage(app.packageName) == null) {
                continue;
            }
            AppInfo info = new AppInfo();
            info.packageName = app.packageName;
            info.appName = app.loadLabel(pm).toString();
            info.icon = app.loadIcon(pm);
            // TopActivity stores the next number to propose, so the copies proposed so far are
            // one less.
            String key = app.packageName + "create_count";
            info.countText = prefs.contains(key) ? String.valueOf(prefs.getInt(key, 1) - 1) : "";
            apps.add(info);
        }
        return apps;
    }
}
