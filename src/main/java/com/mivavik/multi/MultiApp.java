/*
 * Application entry that records itself for static lookup, starts ThreadHelper and begins loading
 * an interstitial ad as the process starts.
 */
package com.mivavik.multi;

import android.app.Application;

import com.mivavik.multi.util.ThreadHelper;

public class MultiApp extends Application {

    private static Application instance = null;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ThreadHelper.init();
        InterstitialAdManager.getInstance(this).preload();
    }

    public synchronized static Application getInstance() {
        return instance;
    }

}
