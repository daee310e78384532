/*
 * Runs on the view's install pool: it calls AppCloner.install, stores the result, clears the
 * creating flag on the owning view, and schedules the result on the main thread no sooner than
 * three seconds after the start.
 */
package com.mivavik.multi.view;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.mivavik.multi.core.AppCloner;
import com.mivavik.multi.util.ThreadHelper;

final class InstallTask implements Runnable {
    final CreatePrivateAppView owner;
    final String packageName;
    final String appName;
    final String sourcePackage;
    final Drawable icon;
    final boolean useSandbox;

    InstallTask(CreatePrivateAppView owner,
                String packageName, String appName, String sourcePackage, Drawable icon, boolean useSandbox) {
        this.owner = owner;
        this.packageName = packageName;
        this.appName = appName;
        this.sourcePackage = sourcePackage;
        this.icon = icon;
        this.useSandbox = useSandbox;
    }

    @Override
    public final void run() {
        // uptimeMillis excludes deep sleep. An install of 1200 ms posts InstallDelayedTask after
        // 1800 ms; exactly 3000 ms takes the else branch with zero delay.
        long startTime = SystemClock.uptimeMillis();
        this.owner.mInstallResult = AppCloner.install(packageName, appName, sourcePackage, icon, useSandbox);
        this.owner.mIsCreating = false;
        // keep the creating animation on screen for at least three seconds, then show the result
        if (SystemClock.uptimeMillis() - startTime > 3000L) {
            this.owner.myHandler.sendEmptyMessage(10000);
            ThreadHelper.runOnUiThread(new InstallResultTask(this));
        } else {
            ThreadHelper
                    .getMainHandler().postDelayed(new InstallDelayedTask(this),
                            3000L - (SystemClock.uptimeMillis() - startTime));
        }
    }
}
