/*
 * Static helpers for the analytics SDK: startup wiring, engine-backed lookups of keys, application
 * and activity, device and network probes, debug logging and stream reading. initialize has to run
 * before the probes built on getContext, since those read Singleton.engine. Several probes catch
 * their own exceptions and return null, the empty string or false. isTablet, getOrientation,
 * getNetworkGeneration and getBatteryLevel let exceptions reach the caller.
 */
package com.zoho.janalytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.TimeZone;

public class Utils {

    static String MASK = "*****";
    static String CRLF = "\r\n";
    static String TWO_HYPHENS = "--";
    static String POST_METHOD = "POST";

    /**
     * The engine instance is created and strokes are initialised before the engine is started with
     * the application and the shared settings, because start runs on Singleton.engine. Any
     * Exception from these steps is printed and not rethrown.
     */
    static void initialize(Application application) throws Exception {
        try {
            EngineImpl.createInstance();
            StrokesImpl.init();
            Singleton.engine.start(application, Singleton.settings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String getSdkVersion() {
        return "3.1";
    }

    /**
     * Every probe below that needs system services or resources comes through here, so each one
     * assumes the engine is already in place.
     */
    public static Context getContext() {
        return Singleton.engine.getApplication();
    }

    public static Activity getActivity(){
        return Singleton.engine.getCurrentActivity();
    }

    static String getApiKey() {
        return Singleton.engine.getApiToken();
    }

    static String getSessionKey() {
        return EngineImpl.getSessionKey();
    }

    static String getDeviceKey() {
        return EngineImpl.getDeviceKey();
    }

    static String getAppKey() {
        return EngineImpl.getAppKey();
    }

    /**
     * When the engine call throws, its message goes to logError and null is returned.
     */
    static String getUserId() {
        String userId = null;
        try {
            userId = Singleton.engine.getUserId();
        } catch (Exception e) {
            logError(e.getMessage());
        }
        return userId;
    }

    static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Masks the screen layout down to its size class and counts two values as a tablet: 4 and the
     * large-size constant. Any other size class returns false.
     */
    static boolean isTablet() {
        boolean xlarge = ((getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Rotation 0 gives portrait, 1 landscape and 2 reverse portrait. 3, or any other value, falls
     * to the default and gives reverse landscape.
     */
    static String getOrientation() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        String orientation;
        switch (rotation) {
            case 0:
                orientation = "portrait";
                break;
            case 1:
                orientation = "landscape";
                break;
            case 2:
                orientation = "reverse portrait";
                break;
            default:
                orientation = "reverse landscape";
                break;
        }
        return orientation;
    }

    static String getNetworkOperatorName2() {
        String operatorName = "";
        try {
            operatorName = ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        } catch (Exception e) {
        }
        return operatorName;
    }

    static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * LTE alone counts as 4G, and any network type not listed gives "Unknown".
     */
    static String getNetworkGeneration() {
        TelephonyManager telephonyManger = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        switch (telephonyManger.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "Unknown";
        }
    }

    /**
     * Tries sources in priority order: the hardware serial first, then the secure Android ID when
     * the serial is null or "unknown", then the telephony device ID when the Android ID is null
     * too. For example, a serial of "unknown" with an Android ID present returns the Android ID.
     * An exception from any source makes the result the empty string.
     */
    static String getDeviceId2() {
        String deviceId = null;
        try {
            String androidId = Settings.Secure.getString(getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            deviceId = Build.SERIAL;
            if (deviceId == null || deviceId.equals("unknown")) {
                if (androidId == null) {
                    TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
                    deviceId = telephonyManager.getDeviceId();
                } else {
                    deviceId = androidId;
                }
            }
        } catch (Exception e) {
            logError(e.getMessage());
            deviceId = "";
        }
        return deviceId;
    }

    // Error logging is disabled.
    static void logError(String message) {
    }

    /**
     * Logs only when the show-logs config flag is on and the message is non-null. Failures in the
     * flag lookup are printed.
     */
    static void logDebug(String message) {
        try {
            if (ConfigLoaders.isFlagEnabled("janal_config_show_logs") && message != null) {
                Log.d("JAnalytics V" + getSdkVersion(), message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registering a null receiver only returns the current sticky battery broadcast. The level
     * becomes a percentage: level 45 with scale 100 gives "45.0", and level 3 with scale 4 gives
     * "75.0". A negative or missing level, or a scale of zero or less, leaves "-1.0".
     */
    static String getBatteryLevel(Context context) {
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        double batteryLevel = -1;
        if (level >= 0 && scale > 0) {
            batteryLevel = (level * 100) / (double) scale;
        }
        return "" + batteryLevel;
    }

    /**
     * No active network, or any exception, gives false.
     */
    static boolean isNetworkConnected() {
        boolean isConnected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            isConnected = activeNetwork != null && activeNetwork.isConnected();
        } catch (Exception e) {
        }
        return isConnected;
    }

    /**
     * An unknown name yields id 0, so getString throws and null comes back. Any other failure also
     * returns null.
     */
    static String getStringResource(String resourceName) {
        String resourceValue = null;
        try {
            int id = getContext().getResources().getIdentifier(resourceName, "string", getContext().getPackageName());
            resourceValue = getContext().getString(id);
        } catch (Exception e) {
        }
        return resourceValue;
    }

    /**
     * Wi-Fi gives true, and any other non-mobile type gives true too. With no active network,
     * netInfo is null, the type lookup throws and the result stays false.
     */
    static boolean isSyncAllowed() {
        boolean isSyncAllowed = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            boolean isWIFI = netInfo.getType() == ConnectivityManager.TYPE_WIFI;
            boolean isMOBILE = netInfo.getType() == ConnectivityManager.TYPE_MOBILE;
            // On mobile data only, syncing depends on the config flag.
            isSyncAllowed = (isWIFI || !isMOBILE) || ConfigLoaders.isFlagEnabled("janal_config_sync_with_data");
        } catch (Exception e) {
        }
        return isSyncAllowed;
    }

    static String readStream(final InputStream is) throws Exception {
        final StringBuilder responseInStringBuilder = new StringBuilder(is.available());
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(is));
            String strLine;
            // readLine drops line terminators and none are added back, so input "a\nb" returns
            // "ab".
            while ((strLine = in.readLine()) != null) {
                responseInStringBuilder.append(strLine);
            }
        } catch (Exception e) {
            // Return what has been read so far.
        } finally {
            // Closing the reader also closes the wrapped InputStream, so the stream cannot be
            // reused after this call.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    logError(e.getMessage());
                }
            }
        }
        return responseInStringBuilder.toString();
    }

}
