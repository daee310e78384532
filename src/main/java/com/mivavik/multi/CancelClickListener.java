/*
 * Positive-button action of the rename dialog: it only dismisses the dialog, and dismissal then
 * runs the dialog's dismiss listener.
 */
package com.mivavik.multi;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final TopActivity activity;

    CancelClickListener(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
