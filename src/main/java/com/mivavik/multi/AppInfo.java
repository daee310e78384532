package com.mivavik.multi;

import android.graphics.drawable.Drawable;

/**
 * One installed app as a row of the list shows it.
 */
public final class AppInfo {

    public String packageName;
    public String appName;
    public Drawable icon;
    /**
     * How many copies were already proposed for this app, blank when none.
     */
    public String countText;
}
