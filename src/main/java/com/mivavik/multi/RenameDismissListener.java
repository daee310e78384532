/*
 * Runs whenever the rename dialog closes. It takes the edited text as the new app name and
 * refreshes the creation view's preview. It then calls createAppHandler with the new package and
 * name plus the selected app's package and icon.
 */
package com.mivavik.multi;

import android.content.DialogInterface;
import android.widget.EditText;

final class RenameDismissListener implements DialogInterface.OnDismissListener {

    final TopActivity activity;
    final EditText nameInput;

    RenameDismissListener(TopActivity activity, EditText input) {
        this.activity = activity;
        this.nameInput = input;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (nameInput.getText() != null) {
            activity.newAppName = nameInput.getText().toString();
        }
        activity.createAppView.setCreateAppModel(activity.newAppName, activity.selectedApp.icon);
        activity.createAppView.createAppHandler(
                activity.newPackageName, activity.newAppName,
                activity.selectedApp.packageName, activity.selectedApp.icon, false
        );
    }
}
