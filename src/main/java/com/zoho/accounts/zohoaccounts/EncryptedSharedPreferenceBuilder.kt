package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import java.io.File

class EncryptedSharedPreferenceBuilder
/**
 * Class configured Shared Preference.
 * @param context Context of the App.
 */
internal constructor(private val context: Context) {

    private var encryptedSharedPreferences: SharedPreferences? = null
    private var failureCounter = 0

    /**
     * to clear entire data set of datas
     */
    private fun clearSharedPreferences() {
        build().edit().clear().apply()
    }

    /**
     * creates the encrypted shared preference
     * with the master key of the app
     */
    private fun createPreference(): SharedPreferences {
       return EncryptedSharedPreferences.create(
                context,
                preferenceName,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)

    }

    /**
     * this method will attempt to create and retrieve encrypted shared prefs
     * if it fails 3 times then it will get the stored shared prefs
     * the given flag will used to determine the failure to use generic stored shared prefs in future builds
     */
    private fun createSharedPreferences(): SharedPreferences {
        // Each failure deletes the preference file and retries, so there are at most three
        // attempts before falling back.
        if (failureCounter < 3) {
            try {
                return createPreference()
            } catch (e: Exception) {
                failureCounter++
                LogUtil.sendLogs(e, context)
                deleteSharedPreferences() //to clear and again try to init the encrypt shared pref
                // This recursion ends because failureCounter grows on every failure until it
                // reaches three.
                return createSharedPreferences()
            }

        }
        //-------------------------------Failed - Could Not create a safe one ------------------------//
        PreferenceHelper.setBooleanIntoStoredPref(context, "enc_pref_failed", true)
        return PreferenceHelper.getStoredPref(context)

    }

    /**
     * method to delete shared prefs
     * and removed xml file created from device memory
     */
    private fun deleteSharedPreferences() {
        try {
            val dir = File(context.filesDir.parent + "/shared_prefs")
            File(dir, preferenceName + ".xml").delete()
        } catch (e: Exception) {
            LogUtil.sendLogs(e, context)
            // Wraps the failure so it escapes the caller's catch-and-retry path and does not loop.
            throw RuntimeException("Failed to delete SharedPreferences: " + e.message, e)
        }

    }

    // A new MasterKey is built on every access, always under the same alias and scheme.
    private val masterKey: MasterKey
        get() {
            val builder = MasterKey.Builder(context, "_androidx_security_master_key_")
            builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            return builder.build()
        }

    private val preferenceName: String
        get() = context.getString(R.string.Encrypted_shared_preference)


    /**
     * if it executed first time
     * then it will create a new sharedpreference
     * and cache it in this builder
     */
    fun build(): SharedPreferences {
        val encPrefFailed = PreferenceHelper.getBooleanFromStoredPref(context, "enc_pref_failed")
        // Checked before the cache, so once the flag is set even a cached encrypted instance is
        // bypassed.
        if (encPrefFailed) {
            return PreferenceHelper.getStoredPref(context)
        }
        // The result is cached per builder, including the unencrypted fallback when creation
        // fails.
        if (encryptedSharedPreferences == null) {
            encryptedSharedPreferences = createSharedPreferences()
        }
        return encryptedSharedPreferences!!
    }

    fun getFromEncryptedStoredPref(key: String, defaultValue: String?): String? {
        return build().getString(key, defaultValue)
    }

    fun removeFromEncryptedStoredPref(key: String) {
        build().edit().remove(key).apply()
    }

    fun setIntoEncryptedStoredPref(key: String, value: String) {
        build().edit().putString(key, value).apply()
    }

    fun getFromEncryptedStoredPref(key: String, defaultValue: Boolean): Boolean {
        return build().getBoolean(key, defaultValue)
    }

    fun setIntoEncryptedStoredPref(key: String, value: Boolean) {
        build().edit().putBoolean(key, value).apply()
    }

}
