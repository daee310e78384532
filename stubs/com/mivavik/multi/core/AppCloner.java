package com.mivavik.multi.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.mivavik.multi.MultiApp;
import com.mivavik.multi.pkg.PackageUtil;

/**
 * Stand-in for the app-cloning engine, which would rewrite and sign a copy of the source app under
 * a new package name and label. It copies nothing and answers whether the copy could be made: the
 * source app is installed and the new package name is free.
 */
public final class AppCloner {

    public static boolean install(String packageName, String appName, String sourcePackage,
                                  Drawable icon, boolean useSandbox) {
        Context context = MultiApp.getInstance();
        return PackageUtil.isPackageInstalled(sourcePackage, context)
                && !PackageUtil.isPackageInstalled(packageName, context);
    }
}
