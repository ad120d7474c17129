package com.zoho.payload.encryptor

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/**
 * Thin wrapper around [EncryptedSharedPreferences] for storing sensitive values securely.
 */
class EncryptedSharedPref {

    private var encryptedSharedPreferences : SharedPreferences? = null

    /**
     * Builds an instance of [SharedPreferences] backed by Jetpack Security.
     * Returns `null` if creation fails.
     */
    private fun getEncryptedSharedPreferences(context: Context) : SharedPreferences? {
        try {
            val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            // File name and both schemes must stay fixed: data written earlier can only be read
            // back with the same name, key alias and encryption schemes.
            encryptedSharedPreferences = EncryptedSharedPreferences.create(
                "encrypted_prefs",
                masterKeyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )

            return encryptedSharedPreferences


        } catch (e : Exception) {
            // Any exception during creation is swallowed here, so callers get null instead of an
            // error.
            e.printStackTrace()
        }

        return null
    }

    /**
     * Wipes all stored values from the encrypted preferences.
     */
    fun clearData(context : Context?) {
        // A null context throws NullPointerException here rather than being ignored.
        val editor : SharedPreferences.Editor = getPreference(context!!).edit()
        editor.clear()
        // apply() writes asynchronously and returns at once, so a read right after sees the
        // in-memory change.
        editor.apply()
    }

    /**
     * Returns the lazily-initialized preference instance for the supplied context.
     */
    fun getPreference(context: Context) : SharedPreferences {
        if (encryptedSharedPreferences == null)
            encryptedSharedPreferences = getEncryptedSharedPreferences(context)

        // Throws NullPointerException when creation failed, so a failed build surfaces at the
        // first read or write rather than as null. A later call retries creation because the field
        // stays null.
        return encryptedSharedPreferences!!
    }

    /**
     * Loads a value stored under [key]. Returns `null` when no entry exists.
     */
    fun loadSecureData(context : Context?, key : String?) : String? {
        return getPreference(context!!).getString(key, null)
    }

    /**
     * Persists a [key]/[value] pair inside the encrypted preferences.
     */
    fun saveSecureData(context : Context?, key : String?, value : String?) {
        val editor: SharedPreferences.Editor = getPreference(context!!).edit()
        editor.putString(key, value)
        editor.apply()
    }
}
