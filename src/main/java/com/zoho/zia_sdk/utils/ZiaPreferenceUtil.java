/*
 * Reads and writes SDK settings in one private SharedPreferences file, fetched anew on each call
 * from the context that CommonUtil provides; if no context is available, reads fall back to null
 * or a caller default and writes do nothing.
 */
package com.zoho.zia_sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ZiaPreferenceUtil {

    public static final String ZIA_PREFIX = "ziasdk_";
    public static final String ZIA_PREFS = "ziasdk.properties";

    public static final String IS_FIRST_RUN = ZIA_PREFIX + "first_run";
    public static final String GDPR_CONSENT = ZIA_PREFIX + "gdpr_agreed";
    public static final String EOM = ZIA_PREFIX + "end_of_messages";

    public static final String CURRENT_USER_DATA = ZIA_PREFIX + "current_user_data";

    /**
     * Returns null when CommonUtil has no context, and every method below checks for that.
     */
    public static SharedPreferences getPreferences() {
        Context context = CommonUtil.getContext();
        if(context != null) {
            return context.getSharedPreferences(ZIA_PREFS, Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * Null here means the preferences could not be opened, which callers can tell apart from a key
     * that is simply absent.
     */
    public static Boolean containsKey(String key) {
        SharedPreferences prefs =  getPreferences();
        if(prefs != null) {
            return prefs.contains(key);
        }
        return null;
    }

    /**
     * A missing key yields false; null comes only when there is no context.
     */
    public static Boolean getBoolean(String key) {
        SharedPreferences prefs = getPreferences();
        if(prefs != null) {
            return prefs.getBoolean(key, false);
        }
        return null;
    }

    public static String getString(String key) {
        SharedPreferences prefs = getPreferences();
        if(prefs != null) {
            return prefs.getString(key, null);
        }
        return null;
    }

    public static void setValue(String key, String value) {
        SharedPreferences prefs = getPreferences();
        if(prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            // apply updates the in-memory copy at once and writes to disk in the background, so a
            // read right after sees the new value.
            editor.apply();
        }
    }

    /**
     * The default applies only when the preferences are unavailable: containsKey("x", true) with
     * no context returns true.
     */
    public static boolean containsKey(String key, boolean safeDefaultValue) {
        Boolean available = containsKey(key);
        return available != null ? available : safeDefaultValue;
    }

    /**
     * Unlike the one-argument version, defaultValue covers both a missing key and a missing
     * context, so this never returns null.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences prefs = getPreferences();
        if(prefs != null) {
            return prefs.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public static void setValue(String key, boolean value) {
        SharedPreferences prefs = getPreferences();
        if(prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }


}
