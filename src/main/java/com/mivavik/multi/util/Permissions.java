package com.mivavik.multi.util;

import android.Manifest;

/**
 * What the app must hold before it copies an app: the copies are written to storage.
 */
public final class Permissions {

    public static final String[] REQUIRED = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
