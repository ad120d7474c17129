/*
 * Wraps SharedPreferences in two ways. Typed getters and setters work on one fixed preferences
 * file reached through Singleton's context. String and Base64-encoded bitmap storage works on any
 * named file through a passed context.
 */
package com.zoho.janalytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class PrefWrapper {

    private static SharedPreferences getPrefs() {
        return Singleton.instance.getContext().getSharedPreferences("JProxyHandsetId", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getPrefsEditor() {
        return getPrefs().edit();
    }

    static long getInAppSyncInterval() {
        // Falls back to 25000 when no interval has been stored.
        return getPrefs().getLong("inappsyncinterval", 25000L);
    }

    static boolean getBooleanPref(String prefName) {
        // Every boolean pref reads as true until it is set otherwise.
        return getPrefs().getBoolean(prefName, true);
    }

    static void setLongPref(long value, String key) {
        // apply writes in the background, while saveString below uses commit, which blocks until
        // the write is done.
        getPrefsEditor().putLong(key, value).apply();
    }

    static void setBooleanPref(boolean value, String key) { getPrefsEditor().putBoolean(key, value).apply(); }

    public static void saveBitmap(Bitmap bmp, Context context, String name, String prefName) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is saved as PNG bytes turned into a Base64 string, the form loadBitmap
        // decodes with the same flag.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] byteArrayImage = baos.toByteArray();
        String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        saveString(context, name, encodedImage, prefName);
    }

    public static Bitmap loadBitmap(Context context, String name, String pref) {
        Bitmap bitmap = null;
        try {
            // A missing key makes loadString return an empty string rather than null. Any
            // exception during decoding makes this method return null.
            byte[] encodeByte = Base64.decode(loadString(context, name, pref), Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
        return bitmap;
    }

    static void saveString(Context context, String name, String value, String prefName) {
        // A local reference keeps each save on its own preferences file.
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(name, value);
        edit.commit();
    }

    static String loadString(Context context, String name, String prefName) {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        if (prefs.contains(name)) {
            return prefs.getString(name, null);
        }
        return "";
    }

    static SharedPreferences prefs;


}
