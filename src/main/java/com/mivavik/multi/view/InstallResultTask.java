package com.mivavik.multi.view;

import android.view.View;
import android.widget.Toast;

import com.mivavik.multi.MultiApp;
import com.mivavik.multi.StatHelper;
import com.moreapps.multi.R;

/**
 * Run on the main thread once the three seconds are up. It shows the outcome and logs it.
 */
final class InstallResultTask implements Runnable {
    final InstallTask task;

    InstallResultTask(InstallTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (!this.task.owner.mInstallResult) {
            Toast.makeText(this.task.owner.getContext(),
                    MultiApp.getInstance().getString(R.string.create_app_fail), Toast.LENGTH_LONG).show();
            StatHelper.logEvent(this.task.owner.getContext(), "createfail", "createfail");
        } else {
            StatHelper.logEvent(this.task.owner.getContext(), "createsuccess", "createsuccess");
            Toast.makeText(this.task.owner.getContext(),
                    MultiApp.getInstance().getString(R.string.create_app_success), Toast.LENGTH_LONG).show();
        }

        // The overlay keeps its layout space while hidden.
        this.task.owner.setVisibility(View.INVISIBLE);
        this.task.owner.mCreateBgAnim.cancel();
    }
}
