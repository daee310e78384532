package com.mivavik.multi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Usage stats reach the stats stand-in, which logs them. The creation events are checked where a
 * copy is created.
 */
@RunWith(RobolectricTestRunner.class)
public class StatHelperTest {

    private static List<String> reports() {
        return ShadowLog.getLogsForTag("StatService").stream().map(log -> log.msg)
                .collect(Collectors.toList());
    }

    @Test
    public void bothActivitiesReportResumeAndPause() {
        Robolectric.buildActivity(TopActivity.class).setup().pause();
        Robolectric.buildActivity(BrowserActivity.class).setup().pause();

        assertEquals(List.of("resume TopActivity", "pause TopActivity",
                "resume BrowserActivity", "pause BrowserActivity"), reports());
    }

    @Test
    public void aFailingReportNeverReachesTheCallerAndEventsFallBackToTheApp() {
        // The stand-in fails on a missing activity.
        StatHelper.onResumeStat(null);
        StatHelper.onPauseStat(null);
        StatHelper.logEvent(null, "createsuccess", "createsuccess");

        assertEquals(List.of("event createsuccess createsuccess from com.moreapps.multi"), reports());
    }
}
