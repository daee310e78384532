package com.mivavik.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mivavik.multi.view.CommonToolbar;
import com.moreapps.multi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The in-app browser.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void showsTheTitleAndLoadsTheUrl() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BrowserActivity.class)
                .putExtra("url", "https://example.com/a").putExtra("title", "Help");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();

        assertEquals("Help", ((CommonToolbar) activity.findViewById(R.id.appwallTB)).getTitle());
        WebView web = activity.findViewById(R.id.webView);
        assertEquals("https://example.com/a", shadowOf(web).getLastLoadedUrl());
        WebSettings settings = web.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertEquals(app.getDir("storage", Context.MODE_PRIVATE).getPath(), settings.getDatabasePath());
    }
}
