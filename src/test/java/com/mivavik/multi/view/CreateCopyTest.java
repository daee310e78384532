package com.mivavik.multi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivavik.multi.DeviceApps;
import com.moreapps.multi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The rename dialog's dismissal creates the copy and, three seconds after the start, reports the
 * result and runs the finish step.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateCopyTest {

    private Activity activity;
    private AlertDialog dialog;

    @Before
    public void pickNotes() throws Exception {
        // Frames do not move the clock on: it moves only in the steps of DeviceApps.waitFor.
        ShadowChoreographer.setPaused(true);
        DeviceApps.install("com.example.notes", "Notes");
        DeviceApps.grantStorage();
        activity = DeviceApps.startAndList();
        DeviceApps.tap(activity, "Notes");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String event() {
        return ShadowLog.getLogsForTag("StatService").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("event create")).findFirst().orElse(null);
    }

    private void waitForResult() throws InterruptedException {
        DeviceApps.waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    /** Waits for the finish step and checks that it came three seconds or more after the start. */
    private void waitForFinish(long start, BooleanSupplier finished) throws InterruptedException {
        DeviceApps.waitFor(finished);
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
    }

    @Test
    public void okCreatesTheCopyUnderTheEditedName() throws Exception {
        ((EditText) dialog.findViewById(R.id.edit)).setText("Work");
        long start = SystemClock.uptimeMillis();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForResult();

        // The result waits for the three seconds of the creating screen.
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        assertEquals(activity.getString(R.string.create_app_success), ShadowToast.getTextOfLatestToast());
        assertEquals("event createsuccess createsuccess from com.moreapps.multi", event());
        assertEquals("Work", text(R.id.create_app_name));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.create_app_root).getVisibility());
        String done = activity.getString(R.string.create_success);
        waitForFinish(start, () -> done.equals(text(R.id.create_app_tip_tv)));
        // Once hidden, the overlay's endless rotations have stopped.
        View spinner = activity.findViewById(R.id.create_start_a_iv);
        float turn = spinner.getRotation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(turn, spinner.getRotation(), 0f);
    }

    @Test
    public void aCopyOfARemovedAppFailsAndStillFinishes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.notes");
        long start = SystemClock.uptimeMillis();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForResult();

        assertEquals(activity.getString(R.string.create_app_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("event createfail createfail from com.moreapps.multi", event());
        CircleProgressView ring = activity.findViewById(R.id.circle_progress);
        waitForFinish(start, () -> ring.progress == 100);
        // Only a success pops the finish icon in.
        assertEquals(0f, activity.findViewById(R.id.finish_icon).getAlpha(), 0f);
    }

    @Test
    public void backWithAnEmptiedFieldCreatesUnderAnEmptyName() throws Exception {
        ((EditText) dialog.findViewById(R.id.edit)).setText("");
        dialog.onBackPressed();
        waitForResult();

        assertFalse(dialog.isShowing());
        assertEquals("", text(R.id.create_app_name));
        assertEquals(activity.getString(R.string.create_app_success), ShadowToast.getTextOfLatestToast());
    }
}
