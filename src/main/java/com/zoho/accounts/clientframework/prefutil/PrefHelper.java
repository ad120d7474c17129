/*
 * Wraps one private SharedPreferences file, named by the package-level sharedPref field, with
 * string get and set methods. It also offers a one-time migration that copies chosen keys from
 * another helper's file and then wipes that file.
 */
package com.zoho.accounts.clientframework.prefutil;

import android.content.Context;

import java.util.List;

abstract class PrefHelper {

    /**
     * This class never assigns the field; every read and write uses whatever file name it holds.
     */
    String sharedPref;
    private Context context;

    public PrefHelper(Context context) {
        this.context = context;
    }

    private void clear() {
        context.getSharedPreferences(sharedPref, Context.MODE_PRIVATE).edit().clear().commit();
    }

    public String getFromStoredPref(String key, String defaultVal) {
        return context.getSharedPreferences(sharedPref, Context.MODE_PRIVATE).getString(key, defaultVal);
    }

    /**
     * Runs only while this file lacks the "MIGRATED" marker and keys is non-empty. It skips null
     * old values, then writes the marker and clears the old file, so later calls do nothing.
     */
    public void migrateIfNeeded(PrefHelper oldPref, List<String> keys) {
        if (!keys.isEmpty() && getFromStoredPref("MIGRATED") == null) {
            for (String key : keys) {
                String oldVal = oldPref.getFromStoredPref(key);
                if (oldVal != null) {
                    setIntoStoredPref(key, oldVal);
                }
            }
            setIntoStoredPref("MIGRATED", "MIGRATED");
            oldPref.clear();
        }
    }

    public void setIntoStoredPref(String key, String value) {
        // commit writes synchronously, so the value is stored by the time this returns.
        context.getSharedPreferences(sharedPref, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public String getFromStoredPref(String key) {
        return context.getSharedPreferences(sharedPref, Context.MODE_PRIVATE).getString(key, null);
    }
}
