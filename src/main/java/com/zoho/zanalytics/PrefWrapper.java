/*
 * Static helpers over Android SharedPreferences for string, boolean and Base64-encoded PNG bitmap
 * values in caller-named files, plus boolean flags in a fixed file reached through
 * Singleton.engine's context. Bitmaps are stored as strings, so getBitmapFromPreference reads back
 * what setBitmapToPreference wrote through the string helpers. Each method that touches a
 * caller-named file reopens it and overwrites the static prefs field.
 */
package com.zoho.zanalytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

class PrefWrapper {
    
    /**
     * This field is shared by every call and thread; no method reads it before assigning it in the
     * same call.
     */
    private static SharedPreferences prefs;

    static String getStringPreferences(Context context, String tag, String preferenceName){
        prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // A missing key gives an empty string rather than null; a stored value comes back as
        // written.
        if (prefs.contains(tag)){
            return prefs.getString(tag, null);
        }else{
            return "";
        }
    }

    static Bitmap getBitmapFromPreference(Context context, String tag, String preferenceName) {
        try {
            String imageEncode = getStringPreferences(context, tag, preferenceName);
            // Decode failures, including malformed Base64, are caught and give null.
            byte[] b = Base64.decode(imageEncode, Base64.DEFAULT);
            Bitmap bitmp = BitmapFactory.decodeByteArray(b, 0, b.length);
            return bitmp;
        } catch (Exception e) {
           e.getMessage();
        }
        return null;
    }
    static boolean setBitmapToPreference(Bitmap bitmap, Context context, String key, String preferenceName) {

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the stored image round-trips. Any failure, including a null
            // bitmap, returns false instead of throwing.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] BYTE = baos.toByteArray();
            String IMAGE = Base64.encodeToString(BYTE, Base64.DEFAULT);
            setStringPreferences(context, key, IMAGE, preferenceName);
        } catch (Throwable th) {
            return false;
        }
        return true;
    }

    static void clearBitmapPreference(Context context) {
        // This uses a fixed file and key, unlike the caller-named setters, and commits only when
        // the key exists.
        SharedPreferences sharedPreferences = context.getSharedPreferences("sff", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("bitmap")) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("bitmap");
            editor.commit();
        }
    }
    static void setBooleanPreferences(Context context, String key, boolean value, String preferenceName){
        prefs = context.getSharedPreferences(
                preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        // commit writes synchronously on the calling thread, while setData below uses apply, which
        // writes in the background.
        edit.commit();
    }

    static boolean getData(String tag) {
        // Flags read through this method default to true when never set.
        return getPreference().getBoolean(tag, true);
    }

    static void setData(boolean value, String tag) {
        getPreference().edit().putBoolean(tag, value).apply();
    }
    static SharedPreferences getPreference() {
        // This needs Singleton.engine to be non-null; otherwise it throws NullPointerException.
        return Singleton.engine.getContext().getSharedPreferences("JProxyHandsetId", Context.MODE_PRIVATE);
    }
    static boolean sendCrashAlone(){
        // With no stored value this returns true.
        return PrefWrapper.getData("default_send_crash_alone");
    }

    static void setStringPreferences(Context context, String key, String value, String preferenceName) {
        prefs = context.getSharedPreferences(
                preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }
}
