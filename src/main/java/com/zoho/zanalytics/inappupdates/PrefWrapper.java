/*
 * Reads and writes single values in Android SharedPreferences. getIntData and both setData
 * overloads open the "JProxyHandsetId" file through ZAInfo's application context. The boolean and
 * string getters and setStringPrefrences instead take a caller's Context and file name, and leave
 * the preferences they open in the static field prefs.
 */
package com.zoho.zanalytics.inappupdates;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.zanalytics.ZAInfo;

public class PrefWrapper {

    /**
     * Overwritten by each call that takes a file name; the JProxyHandsetId methods use locals
     * instead.
     */
    public static SharedPreferences prefs;

    public static int getIntData(String JProxyHandsetId_id) {

        SharedPreferences prefs = ZAInfo.getAppContext().getSharedPreferences("JProxyHandsetId", Context.MODE_PRIVATE);
        // A key never stored reads as 0, the same as a stored 0.
        int id = prefs.getInt(JProxyHandsetId_id, 0);
        return id;
    }

    public static void setData(int id, String JProxyHandsetId_id) {

        SharedPreferences prefs = ZAInfo.getAppContext().getSharedPreferences("JProxyHandsetId", Context.MODE_PRIVATE);
        prefs.edit().putInt(JProxyHandsetId_id, id).apply();


    }

    public static void setData(boolean isSelectDefaultAppInToolBar, String key) {

        SharedPreferences prefs = ZAInfo.getAppContext().getSharedPreferences("JProxyHandsetId", Context.MODE_PRIVATE);
        prefs.edit().putBoolean(key, isSelectDefaultAppInToolBar).apply();


    }

    public static boolean getBooleanPreferences(Context context, String key, String preferenceName) {

        prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

        if (prefs.contains(key))
            return prefs.getBoolean(key, false);
        else
            return false;
    }

    public static String getStringPreferences(Context context, String key, String preferenceName) {

        prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

        // An absent key gives "" rather than null.
        if (prefs.contains(key))
            return prefs.getString(key, null);
        else
            return "";
    }

    public static void setStringPrefrences(Context ctx, String key, String StringPref, String preferenceName) {

        prefs = ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, StringPref);
        // commit() writes synchronously, unlike the apply() calls in setData.
        editor.commit();
    }
}
