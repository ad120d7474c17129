/*
 * Static checks of the device: each one compares the running API level with a named Android
 * release, or asks the package manager about a hardware feature.
 */
package com.zoho.notebook.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Platform level and device feature checks.
 */
public class NUtils {

    public static boolean hasFroyo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Each check means "at least" that release, so for example API 23 also passes the Lollipop
     * check.
     */
    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Checks the hardware feature the system reports, not whether record permission has been
     * granted.
     */
    public static boolean hasMicrophone(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }
}
