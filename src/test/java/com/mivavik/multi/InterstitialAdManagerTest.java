package com.mivavik.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/**
 * Interstitial ads through the ads stand-in, which logs each request and show.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    private InterstitialAdManager ads;

    @Before
    public void startWithANewManager() throws Exception {
        // The manager lives as long as the process: drop the one an earlier test made, then start
        // the app again.
        Field instance = InterstitialAdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowLog.clear();
        MultiApp app = (MultiApp) RuntimeEnvironment.getApplication();
        app.onCreate();
        ads = InterstitialAdManager.getInstance(app);
    }

    private static long count(String action) {
        return ShadowLog.getLogsForTag("InterstitialAd").stream()
                .filter(log -> log.msg.startsWith(action)).count();
    }

    /** Lets the ad service answer the requests made so far. */
    private static void answer() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void moveBack(String field, long millis) throws Exception {
        Field time = InterstitialAdManager.class.getDeclaredField(field);
        time.setAccessible(true);
        time.setLong(ads, time.getLong(ads) - millis);
    }

    @Test
    public void startPreloadsAndResumeShowsAtMostOnceAMinute() throws Exception {
        assertEquals(1, count("loadAd"));
        answer();
        ActivityController<TopActivity> top = Robolectric.buildActivity(TopActivity.class).setup();
        assertEquals(0, count("show"));

        moveBack("lastShownTime", 61_000);
        top.pause().resume();
        assertEquals(1, count("show"));

        ads.preload();
        answer();
        top.pause().resume();
        assertEquals(1, count("show"));
    }

    @Test
    public void backShowsALoadedAdAndTheNextBackRequestsOneAndCloses() {
        answer();
        TopActivity activity = Robolectric.buildActivity(TopActivity.class).setup().get();

        activity.onBackPressed();
        assertEquals(1, count("show"));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals(2, count("loadAd"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAdLoadedOver40MinutesAgoIsRequestedAgainNotShown() throws Exception {
        answer();
        moveBack("lastLoadedTime", 40 * 60_000 + 1_000);

        assertFalse(ads.showAd(true));
        assertEquals(0, count("show"));
        assertEquals(2, count("loadAd"));
    }

    @Test
    public void nothingIsShownOrRequestedWhileALoadIsInFlight() {
        assertFalse(ads.showAd(true));
        ads.preload();
        assertEquals(1, count("loadAd"));
        answer();
        assertTrue(ads.showAd(true));
    }
}
