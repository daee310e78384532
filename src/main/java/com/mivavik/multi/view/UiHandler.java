package com.mivavik.multi.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the finish step of a creation on the main thread when message 10000 arrives.
 */
final class UiHandler extends Handler {

    final CreatePrivateAppView owner;

    UiHandler(CreatePrivateAppView owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10000) {
            owner.twoProgressAnim();
            if (owner.mInstallResult) {
                owner.finishIconAnim();
            }
        }
    }
}
