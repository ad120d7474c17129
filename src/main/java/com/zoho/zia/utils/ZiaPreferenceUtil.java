/*
 * Thin wrapper over one private SharedPreferences file, reached through the context from
 * CommonUtil. Every method fetches the preferences again and falls back when no context is
 * available: writes, removals and clear do nothing, while reads return null or the caller's
 * default. Writes use apply(), so the in-memory values change at once and the disk write happens
 * in the background.
 */
package com.zoho.zia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ZiaPreferenceUtil {

    public static final String IS_FIRST_RUN = "ziasdk_first_run";
    public static final String EOM = "ziasdk_end_of_messages";
    public static final String CURRENT_USER_DATA = "ziasdk_current_user_data";

    /**
     * Name of the backing file; changing it would leave values saved under the old name
     * unreachable.
     */
    private static final String ZIA_PREFS = "ziasdk.properties";
    private static final String ZIA_PREFIX = "ziasdk_";

    @Nullable
    public static SharedPreferences getPreferences(){
        Context context = CommonUtil.getContext();
        return context != null ? context.getSharedPreferences(ZIA_PREFS, Context.MODE_PRIVATE) : null;
    }

    public static void putBoolean(@NonNull String key,boolean value){
        SharedPreferences preferences = getPreferences();
        if(preferences != null){
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key,value);
            editor.apply();
        }
    }

    public static void putString(@NonNull String key,@NonNull String value){
        SharedPreferences preferences = getPreferences();
        if(preferences != null){
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key,value);
            editor.apply();
        }
    }

    @Nullable
    public static String getString(String key){
        SharedPreferences preferences = getPreferences();
        return preferences != null ? preferences.getString(key,null) : null;
    }

    public static boolean getBoolean(String key,boolean defaultValue){
        SharedPreferences preferences = getPreferences();
        return preferences != null ? preferences.getBoolean(key,defaultValue) : defaultValue;
    }

    @Nullable
    public static Boolean getBoolean(String key){
        SharedPreferences preferences = getPreferences();
        return preferences != null ? preferences.getBoolean(key,false) : null;
    }

    @Nullable
    public static Boolean containsKey(String key){
        SharedPreferences preferences = getPreferences();
        return preferences != null ? preferences.contains(key) : null;
    }

    /**
     * Maps the no-context case to defaultValue; an existing or missing key still gives true or
     * false.
     */
    public static boolean containsKey(@NonNull String key,boolean defaultValue){
        Boolean value = containsKey(key);
        return value != null ? value : defaultValue;
    }

    public static void remove(@NonNull String key){
        SharedPreferences preferences = getPreferences();
        if(preferences != null){
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * Removes every key in this file, including the first-run, end-of-messages and
     * current-user-data entries.
     */
    public static void clear(){
        SharedPreferences preferences = getPreferences();
        if(preferences != null){
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.apply();
        }
    }
}
