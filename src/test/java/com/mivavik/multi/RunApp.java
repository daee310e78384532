package com.mivavik.multi;

import android.widget.ListView;

import com.moreapps.multi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, in Robolectric as the host: mvn test -Dtest=RunApp. Robolectric creates MultiApp from
 * the manifest, two other apps are installed, the launcher activity lists them, and each row's name
 * and count text are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void start() throws Exception {
        DeviceApps.install("com.example.notes", "Notes");
        DeviceApps.install("com.example.camera", "Camera");
        TopActivity activity = DeviceApps.startAndList();
        ListView list = activity.findViewById(R.id.home_app_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            AppInfo app = (AppInfo) list.getAdapter().getItem(i);
            System.out.println("row " + i + ": " + app.appName + " [" + app.countText + "]");
        }
    }
}
