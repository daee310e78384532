package com.mivavik.multi.pkg;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageUtil {

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
