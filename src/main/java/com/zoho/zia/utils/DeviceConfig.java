/*
 * Reads screen sizes, status bar and toolbar heights, and the connected network type, all through
 * the SDK context from CommonUtil. Screen sizes come from the default display of the window
 * service, and all sizes are in pixels.
 */
package com.zoho.zia.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

public final class DeviceConfig {

    private static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getDeviceFullHeight() {
        // Subtracts a fixed 50 dp from the height that getHeight reports, e.g. 2000 px at density
        // 3 gives 2000 - 150 = 1850.
        int height = ((WindowManager) CommonUtil.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        return height - dpToPx(50);
    }

    /**
     * getRealSize includes the system decoration areas, so this can be larger than the value
     * getDeviceFullHeight starts from.
     */
    public static int getDeviceHeight() {
        Display display = ((WindowManager) CommonUtil.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        return size.y;
    }

    public static int getDeviceWidth() {
        Display display = ((WindowManager) CommonUtil.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        return size.x;
    }

    public static String getLogTag() {
        return "ZohoChat";
    }

    /**
     * Mobile is checked before Wi-Fi, so when both report connected the result is Mobile; an empty
     * string means neither is connected or a lookup failed, e.g. when getNetworkInfo returns null
     * for an absent network type.
     */
    public static String getNetworkType() {
        String networkType = "";
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) CommonUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo.State network = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
            NetworkInfo.State wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            if (network == NetworkInfo.State.CONNECTED) {
                networkType = "Mobile";
            } else if (wifi == NetworkInfo.State.CONNECTED) {
                networkType = "Wifi";
            }
        } catch (Exception e) {
            //ignore
        }
        return networkType;
    }

    public static int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimen by name; an id of 0 means it was not found, and 0 is
        // returned.
        int resourceId = CommonUtil.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = CommonUtil.getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getToolbarHeight() {
        int result = 0;
        TypedValue tv = new android.util.TypedValue();
        // Resolves the theme's actionBarSize and converts it to pixels; returns 0 when the theme
        // does not define it.
        if (CommonUtil.getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            result = TypedValue.complexToDimensionPixelSize(tv.data, CommonUtil.getContext().getResources().getDisplayMetrics());
        }
        return result;
    }
}
