/*
 * Background job that loads the app list from AppRepository, then posts a ShowAppsTask to the UI
 * thread to display it.
 */
package com.mivavik.multi;

import com.mivavik.multi.util.ThreadHelper;

import java.util.ArrayList;

final class LoadAppsTask implements Runnable {

    final TopActivity activity;

    LoadAppsTask(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ArrayList<AppInfo> apps = AppRepository.getInstance().loadApps();
        ThreadHelper.runOnUiThread(new ShowAppsTask(this, apps));
    }
}
