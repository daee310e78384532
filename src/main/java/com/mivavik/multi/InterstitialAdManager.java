/*
 * Keeps one interstitial ad per process and loads it ahead of time. Unless forced, it shows the ad
 * at most once a minute. preload and showAd request a fresh ad when none is loaded or the loaded
 * one is older than 40 minutes. The callbacks clear the loading flag and stamp the load time.
 * After a show, a new unloaded ad replaces the old one, so the next call starts a request.
 */
package com.mivavik.multi;

import android.app.Application;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdManager extends AdListener {

    private static InterstitialAdManager instance = null;

    private InterstitialAd ad;

    private InterstitialAdManager(Application app) {
        this.app = app;
        // Starting the show clock at creation makes every unforced showAd return false for the
        // first minute.
        lastShownTime = System.currentTimeMillis();
    }

    private Application app;
    private long lastShownTime;
    private long lastLoadedTime;
    private boolean loading = false;

    private void createAd() {
        ad = new InterstitialAd(app);
        ad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        ad.setAdListener(this);
    }

    public synchronized static InterstitialAdManager getInstance(Application app) {
        if (instance == null) {
            instance = new InterstitialAdManager(app);
        }
        return instance;
    }

    public final boolean showAd(boolean force) {
        if (loading) return false;
        boolean shown = false;
        long now = System.currentTimeMillis();
        if (!force && now - lastShownTime < 60000L) {
            return false;
        }
        // lastLoadedTime starts at 0, so the first call takes this branch and createAd runs before
        // ad is read. The age test must stay first.
        if (now - lastLoadedTime > 2400000L || !ad.isLoaded()) {
            createAd();
            requestAd();
        } else {
            ad.show();
            shown = true;
            lastShownTime = now;
            createAd();
        }
        return shown;
    }

    public final void preload() {
        if (!loading) {
            if (System.currentTimeMillis() - lastLoadedTime > 2400000L) {
                createAd();
                requestAd();
            } else if (!ad.isLoaded()) {
                createAd();
                requestAd();
            }
        }
    }

    private void requestAd() {
        try {
            ad.loadAd(new AdRequest.Builder().build());
            // Set only if loadAd did not throw; after a throw a fresh ad is made and loading stays
            // false, so a later call retries.
            loading = true;
        } catch (Throwable e) {
            createAd();
        }
    }

    @Override
    public final void onAdClosed() {

    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        loading = false;
    }

    @Override
    public final void onAdLeftApplication() {

    }

    @Override
    public final void onAdLoaded() {
        loading = false;
        lastLoadedTime = System.currentTimeMillis();
    }

    @Override
    public final void onAdOpened() {

    }
}
