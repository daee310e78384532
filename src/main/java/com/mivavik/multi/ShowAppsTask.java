/*
 * UI-thread step after LoadAppsTask: it hands the loaded list to the activity's adapter, hides the
 * loading view and reveals the list.
 */
package com.mivavik.multi;

import android.view.View;

import java.util.ArrayList;

final class ShowAppsTask implements Runnable {

    final LoadAppsTask task;
    final ArrayList<AppInfo> apps;

    ShowAppsTask(LoadAppsTask task, ArrayList<AppInfo> apps) {
        this.task = task;
        this.apps = apps;
    }

    @Override
    public final void run() {
        task.activity.adapter.setApps(apps);
        task.activity.loadingView.setVisibility(View.GONE);
        task.activity.appList.setVisibility(View.VISIBLE);
    }
}
