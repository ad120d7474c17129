package com.zoho.zia_sdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

/**
 * Get Dimension and Other Values of Device Configuration
 */
public class DeviceConfig {

    public static String getLogTag () {
        return "ZohoChat";
    }

    /**
     * convert dp to pixel
     *
     * @param dp dp value
     * @return return converted pixel integer value
     */
    public static int dpToPx(int dp) {
        // The cast truncates rather than rounds; for example, 3dp at density 2.625 gives 7.875,
        // which becomes 7px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * get height of toolbar if present in current theme
     *
     * @return height of toolbar
     */
    public static int getToolbarHeight() {
        final TypedValue tv = new TypedValue();
        // Returns 0 when the current theme does not define actionBarSize.
        if (CommonUtil.getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            int height = TypedValue.complexToDimensionPixelSize(tv.data, CommonUtil.getContext().getResources().getDisplayMetrics());
            return height;
        }
        return 0;
    }

    /**
     * get status bar height if present
     *
     * @return height of status bar
     */
    public static int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the resource is not found, so the result stays 0.
        int resourceId = CommonUtil.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = CommonUtil.getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * get network type of current connection
     *
     * @return "Mobile" if using mobile connection or "Wifi" if using wifi connection or else ""
     */
    public static String getNetworkType() {
        String type = "";
        try {
            ConnectivityManager connMgr = (ConnectivityManager) CommonUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkInfo can return null for a type the device lacks, and that exception makes
            // the result "".
            State mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
            State wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

            // Mobile is checked first, so it wins when both mobile and Wifi report CONNECTED.
            if (mobile == NetworkInfo.State.CONNECTED) {
                type = "Mobile";
            } else if (wifi == NetworkInfo.State.CONNECTED) {
                type = "Wifi";
            } else {
                type = "";
            }
        } catch (Exception e) {
            type = "";
        }
        return type;
    }

    /**
     * get height of device
     *
     * @return height of device in pixels
     */
    public static int getDeviceHeight() {
        Display display = ((WindowManager) CommonUtil.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        // getRealSize includes system decoration areas.
        display.getRealSize(size);
        return size.y;
    }

    /**
     * get height of device less 50dp
     *
     * @return height of device in pixels less 50dp
     */
    public static int getDeviceFullHeight() {
        // Uses getHeight, which can exclude decorations, unlike getDeviceHeight. It then subtracts
        // 50dp, which is 100px at density 2.
        return ((WindowManager) CommonUtil.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() - DeviceConfig.dpToPx(50);
    }

    /**
     * get width of device
     *
     * @return width of device in pixels
     */
    public static int getDeviceWidth() {
        Display display = ((WindowManager) CommonUtil.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        return size.x;
    }

}
