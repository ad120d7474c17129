/*
 * Provides static get, set and remove helpers over two stores: a private SharedPreferences file
 * and an encrypted store reached through EncryptedSharedPreferenceBuilder. The
 * "EncryptedPrefOrSharedPref" writers try the encrypted store first and, if it throws, log the
 * exception and write to the plain file instead. The "EncryptedPrefAndSharedPref" readers prefer
 * the encrypted value and fall back to the plain file when the key is absent there or the read
 * throws. Secrets encrypted by KeyStoreHelper are kept in the plain file as JSON holding alias,
 * data and iv, and decrypted again on read.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.RequiresApi;

import com.zoho.accounts.zohoaccounts.constants.ResourceType;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

class PreferenceHelper {
    /**
     * When this is non-null, getStoredPref returns it instead of opening the file by name.
     */
    private static SharedPreferences sharedPreferences = null;
    /**
     * Name of the plain preferences file, opened in MODE_PRIVATE.
     */
    private static final String SHARED_PREF = "iamlib.properties";

    public PreferenceHelper() {}

    public static void setIntoStoredPref(Context context, String key, String value) {
        PreferenceHelper.getStoredPref(context).edit().putString(key, value).apply();
    }

    /**
     * The fallback writes the value unencrypted into the plain file, where
     * getFromEncryptedPrefAndSharedPref still finds it because that reader checks the plain file
     * whenever the encrypted value is null.
     */
    public static void setIntoEncryptedPrefOrSharedPref(Context context, String key, String value) {
        try {
            PreferenceHelper.setIntoEncryptedSharedPref(context, key, value);
        } catch (Exception e) {
            LogUtil.sendLogs(e);
            PreferenceHelper.setIntoStoredPref(context, key, value);
        }
    }

    public static void setIntoEncryptedSharedPref(Context context, String key, String value) {
        new EncryptedSharedPreferenceBuilder(context).setIntoEncryptedStoredPref(key, value);
    }

    public static void setIntoEncryptedSharedPref(Context context, String key, Boolean value) {
        new EncryptedSharedPreferenceBuilder(context).setIntoEncryptedStoredPref(key, value);
    }

    /**
     * On failure the flag goes into the plain file as a boolean, which
     * getBooleanFromEncryptedPrefAndSharedPref reads back through getBooleanFromStoredPref.
     */
    public static void setIntoEncryptedPrefOrSharedPref(Context context, String key, Boolean value) {
        try {
            PreferenceHelper.setIntoEncryptedSharedPref(context, key, value);
        } catch (Exception e) {
            LogUtil.sendLogs(e);
            PreferenceHelper.setBooleanIntoStoredPref(context, key, value);
        }
    }

    public static void removeFromEncryptedStoredPref(Context context, String key) {
        new EncryptedSharedPreferenceBuilder(context).removeFromEncryptedStoredPref(key);
    }

    public static void removeFromStoredPref(Context context, String key) {
        PreferenceHelper.getStoredPref(context).edit().remove(key).apply();
    }

    public static String getFromStoredPref(Context context, String key) {
        return PreferenceHelper.getStoredPref(context).getString(key, null);
    }

    public static String getFromEncryptedPrefAndSharedPref(Context context, String key) {
        try {
            // A null result means the key is absent from the encrypted store, so the plain file is
            // consulted; a key present in neither store yields null.
            if (!Objects.equals(getFromEncryptedSharedPref(context, key), null)) {
                return getFromEncryptedSharedPref(context, key);
            } else {
                return getFromStoredPref(context, key);
            }
        } catch (Exception e) {
            LogUtil.sendLogs(e);
            return getFromStoredPref(context, key);
        }
    }

    /**
     * Presence is tested by reading the flag from the encrypted store with both defaults; if they
     * differ the key is absent there and the value is taken from the plain store, which defaults
     * to false.
     */
    public static Boolean getBooleanFromEncryptedPrefAndSharedPref(Context context, String key) {
        try {
            // For example, a stored true reads as true under both defaults, so the encrypted value
            // is used; an absent key reads false and true, which differ, so the plain file
            // answers.
            if (Objects.equals(getBooleanFromEncryptedSharedPref(context, key), new EncryptedSharedPreferenceBuilder(context).getFromEncryptedStoredPref(key, true))) {
                return getBooleanFromEncryptedSharedPref(context, key);
            } else {
                return getBooleanFromStoredPref(context, key);
            }
        } catch (Exception e) {
            LogUtil.sendLogs(e);
            return getBooleanFromStoredPref(context, key);
        }
    }

    public static String getFromEncryptedSharedPref(Context context, String key) {
        return new EncryptedSharedPreferenceBuilder(context).getFromEncryptedStoredPref(key, null);
    }

    public static Boolean getBooleanFromEncryptedSharedPref(Context context, String key) {
        return new EncryptedSharedPreferenceBuilder(context).getFromEncryptedStoredPref(key, false);
    }

    public static int getIntFromStoredPref(Context context, String key) {
        // A missing key reads as 0.
        return PreferenceHelper.getStoredPref(context).getInt(key, 0);
    }

    public static void setIntIntoStoredPref(Context context, String key, int value) {
        PreferenceHelper.getStoredPref(context).edit().putInt(key, value).apply();
    }

    public static void setBooleanIntoStoredPref(Context context, String key, boolean value) {
        PreferenceHelper.getStoredPref(context).edit().putBoolean(key, value).apply();
    }

    public static Boolean getBooleanFromStoredPref(Context context, String key) {
        return PreferenceHelper.getStoredPref(context).getBoolean(key, false);
    }

    public static Long getLongFromStoredPref(Context context, String key) {
        // A missing key reads as -1.
        return PreferenceHelper.getStoredPref(context).getLong(key, -1);
    }

    public static void setLongIntoStoredPref(Context context, String key, Long value) {
        // The Long is unboxed for putLong, so a null value throws NullPointerException.
        PreferenceHelper.getStoredPref(context).edit().putLong(key, value).apply();
    }

    public static String getClientID(Context context) {
        // getIdentifier returns 0 when the host package defines no string resource named c_id, so
        // the result is null in that case.
        int resourseID = getResourseIdFromParentApp(ResourceType.string, "c_id", context);
        if (resourseID != 0) {
            return  context.getResources().getString(resourseID);
        } else {
            return null;
        }
    }

    public static int getResourseIdFromParentApp(ResourceType resType, String resName, Context context) {
        // The enum constant's name is used as the resource type, e.g. ResourceType.string looks up
        // "string" resources in the calling app's own package.
        return context.getResources().getIdentifier(resName, resType.name(), context.getPackageName());
    }

    public static SharedPreferences getStoredPref(Context context) {
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        return context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
    }

    /**
     * Does nothing when the key is absent from the plain file.
     */
    public static void migrateToEncryptedSharedPref(Context context, String key) {
        if (PreferenceHelper.getFromStoredPref(context, key) != null) {
            try {
                PreferenceHelper.setIntoEncryptedSharedPref(context, key, PreferenceHelper.getFromStoredPref(context, key));
                // The plain copy is removed only after the encrypted write returns; if that write
                // throws, the value stays in the plain file and the exception is only logged.
                PreferenceHelper.removeFromStoredPref(context, key);
            } catch (Exception e) {
                LogUtil.sendLogs(e);
            }
        }
    }

    @RequiresApi
    public static DecryptionSecret saveKeyForKeystore(Context context, String name, String data) throws IllegalAccessException {
        // An existing entry under this name is never overwritten; the caller gets
        // IllegalAccessException instead.
        if (getStoredPref(context).contains(name)) {
            throw new IllegalAccessException("The key already exists.");
        }
        EncryptionSecret encryptionSecret = new EncryptionSecret(name, data);
        // The result of encrypt is both persisted below and returned to the caller.
        DecryptionSecret decryptedDataAndIv = KeyStoreHelper.INSTANCE.encrypt(encryptionSecret);

        try {
            JSONObject encryptedData = new JSONObject();

            encryptedData.put("alias", decryptedDataAndIv.getAlias());
            encryptedData.put("data", decryptedDataAndIv.getData());
            encryptedData.put("iv", decryptedDataAndIv.getIv());
            // If building the JSON fails, nothing is stored but the encrypt result is still
            // returned.
            getStoredPref(context).edit().putString(name, encryptedData.toString()).apply();
        } catch (JSONException e) {
            LogUtil.sendLogs(e, context);
        }
        return decryptedDataAndIv;
    }

    @RequiresApi
    public static String getKeyForKeystore(Context context, String name, String data) {
        // The data argument serves as the default for a missing name; a null default makes a
        // missing name return null, while a non-null default must itself be JSON in this form.
        String jsonString = getStoredPref(context).getString(name, data);
        if (jsonString == null) return null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            DecryptionSecret decryptionSecret = new DecryptionSecret(
                    jsonObject.getString("alias"),
                    jsonObject.getString("data"),
                    jsonObject.getString("iv")
            );
            return KeyStoreHelper.INSTANCE.decryptSecret(decryptionSecret).getData();
        } catch (JSONException e) {
            LogUtil.sendLogs(e, context);
            // Malformed JSON or a missing alias, data or iv field is logged and then rethrown
            // unchecked, so callers see a RuntimeException rather than null.
            throw new RuntimeException("Decryption failed: " + e.getMessage() + "}", e);
        }
    }

}
