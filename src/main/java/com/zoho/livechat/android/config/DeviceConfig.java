/*
 * Static helpers for fonts, screen sizes, connectivity and the agent string, plus access to the
 * SDK's own SharedPreferences file, which also holds the launcher's last position. Most helpers
 * start from MobilistenInitProvider.application(): without a recorded application, getPreferences
 * returns null and the other helpers fall back to system resources or defaults. initialize sets
 * the app fonts and the application, and the font getters create system fonts lazily if it has not
 * run. Chat window state lives in static fields, so it lasts only as long as the process.
 */
package com.zoho.livechat.android.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.DisplayMetrics;

import com.zoho.commons.InitConfig;
import com.zoho.livechat.android.constants.SalesIQConstants;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.File;

/**
 * Device details and the SDK's session preferences.
 */
public class DeviceConfig {

    private static final String LAUNCHER_Y = "launcher_y";
    private static final String LAUNCHER_IN_RIGHT_SIDE = "launcher_in_right_side";
    private static final String LAUNCHER_VERTICAL_SIDE = "launcher_vertical_side";

    /**
     * Loaded from the paths in InitConfig; a missing or unreadable file leaves the system font in
     * place.
     */
    private static Typeface regularFont;
    private static Typeface mediumFont;
    private static boolean chatUILive = false;
    private static String liveChatID = null;

    /**
     * Title of the app screen the visitor is on, sent with new conversations.
     */
    public static String currentAppPageTitle = null;

    public static void initialize(Context context, InitConfig initConfig, boolean isInit) {
        try {
            if (initConfig != null) {
                // A later initialize with a config reloads both fonts, while one without a config
                // keeps whatever was loaded before.
                regularFont = loadFont(initConfig.getFont(InitConfig.REGULAR));
                mediumFont = loadFont(initConfig.getFont(InitConfig.MEDIUM));
            }
            if (regularFont == null) {
                regularFont = Typeface.create("sans-serif", Typeface.NORMAL);
            }
            if (mediumFont == null) {
                mediumFont = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            }
            if (isInit && context != null) {
                // The cast uses the application context rather than the given context, since an
                // Activity is not an Application.
                MobilistenInitProvider.setApplicationIfAbsent((Application) context.getApplicationContext());
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }

    private static Typeface loadFont(String path) {
        // Checks the file first, so a missing path returns null quietly instead of logging an
        // exception.
        if (path == null || !new File(path).exists()) {
            return null;
        }
        try {
            return Typeface.createFromFile(path);
        } catch (Exception e) {
            LiveChatUtil.log(e);
            return null;
        }
    }

    public static Typeface getRegularFont() {
        if (regularFont == null) {
            regularFont = Typeface.create("sans-serif", Typeface.NORMAL);
        }
        return regularFont;
    }

    public static Typeface getMediumFont() {
        if (mediumFont == null) {
            mediumFont = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
        return mediumFont;
    }

    public static SharedPreferences getPreferences() {
        Application application = MobilistenInitProvider.application();
        if (application == null) {
            return null;
        }
        return application.getSharedPreferences(SalesIQConstants.SIQ_OPERATIONS_PREFS, Context.MODE_PRIVATE);
    }

    public static int dpToPx(int dp) {
        // Uses the system density and truncates: 10 dp at density 2.625 gives 26.25, returned as
        // 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private static DisplayMetrics getDisplayMetrics() {
        Application application = MobilistenInitProvider.application();
        // Prefers the app's resources and falls back to the system ones before the application is
        // recorded.
        return application != null ? application.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int getDeviceWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * Screen height including the status bar.
     */
    public static int getFullDisplayHeight() {
        return getDeviceHeight() + getStatusBarHeight();
    }

    public static int getStatusBarHeight() {
        Application application = MobilistenInitProvider.application();
        Resources resources = application != null ? application.getResources() : Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform's status_bar_height dimension; an id of 0 means it was not found,
        // and the height is then taken as 0.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static boolean isConnectedToInternet() {
        Application application = MobilistenInitProvider.application();
        if (application == null) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            // When there is no active network, the capabilities are null and the older NetworkInfo
            // check decides instead.
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (capabilities != null) {
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
            android.net.NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Any exception, including a missing permission, counts as offline.
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            LiveChatUtil.log(e);
            return false;
        }
    }

    public static String getLogName() {
        return SalesIQConstants.LOG_TAG;
    }

    public static String getProduct() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOs() {
        return "Android";
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The agent string the servers expect: platform, OS version, device, app package and SDK
     * version.
     */
    public static String getUserAgentDetails() {
        Application application = MobilistenInitProvider.application();
        String packageName = application != null ? application.getPackageName() : "";
        // The format is OS/release (manufacturer model; package) platform/SDK version. With no
        // application the package is empty, so the bracket ends in a semicolon, a space and the
        // closing bracket.
        return getOs() + "/" + getOSVersion() + " (" + getProduct().trim() + "; " + packageName + ") "
                + LiveChatUtil.getPlatformName() + "/" + LiveChatUtil.getMobilistenVersionName();
    }

    public static String getCurrentAppPageTitle() {
        return currentAppPageTitle;
    }

    public static void setChatUILive(boolean live, String chatId) {
        chatUILive = live;
        // Turning the live flag off also forgets the chat id, so getLiveChatID is null whenever no
        // chat window is live.
        liveChatID = live ? chatId : null;
    }

    public static boolean getChatUILive() {
        return chatUILive;
    }

    public static String getLiveChatID() {
        return liveChatID;
    }

    /**
     * Keeps where the visitor left the launcher, so it is drawn there again.
     */
    public static void setLauncherPosition(float y, boolean isInRightSide, Enum<?> verticalSide) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            // Putting a null string removes the key, so a null vertical side makes
            // getLauncherVerticalSide return null, as if the launcher was never moved.
            preferences.edit()
                    .putFloat(LAUNCHER_Y, y)
                    .putBoolean(LAUNCHER_IN_RIGHT_SIDE, isInRightSide)
                    .putString(LAUNCHER_VERTICAL_SIDE, verticalSide != null ? verticalSide.name() : null)
                    .apply();
        }
    }

    public static float getLauncherY() {
        SharedPreferences preferences = getPreferences();
        // -1 means no stored position, both when nothing was saved and when preferences are
        // unavailable.
        return preferences != null ? preferences.getFloat(LAUNCHER_Y, -1f) : -1f;
    }

    public static boolean isLauncherInRightSide() {
        SharedPreferences preferences = getPreferences();
        // Defaults to the right side when nothing was saved or when preferences are unavailable.
        return preferences == null || preferences.getBoolean(LAUNCHER_IN_RIGHT_SIDE, true);
    }

    /**
     * Name of the vertical side the launcher was left on, or null when never moved.
     */
    public static String getLauncherVerticalSide() {
        SharedPreferences preferences = getPreferences();
        return preferences != null ? preferences.getString(LAUNCHER_VERTICAL_SIDE, null) : null;
    }
}
