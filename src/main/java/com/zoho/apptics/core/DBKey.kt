/*
 * Supplies the database password: a random 256-bit AES key encoded as Base64 without line breaks.
 * It is created on the first request and stored under "key" in the given preferences, so later
 * calls return the same string.
 */
package com.zoho.apptics.core

import android.content.SharedPreferences
import android.os.Build
import android.util.Base64
import androidx.core.content.edit
import java.security.SecureRandom
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class DBKey(private val preferences: SharedPreferences) {

    private fun generateDBPassword(): String {
        // On API 26 and up the strong instance is used, which can block while gathering entropy.
        val sr = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SecureRandom.getInstanceStrong()
        } else {
            SecureRandom()
        }
        val keyGenerator = KeyGenerator.getInstance("AES")
        keyGenerator.init(256, sr)
        val key: SecretKey = keyGenerator.generateKey()
        // 32 key bytes give 44 Base64 characters.
        return Base64.encodeToString(key.encoded, Base64.NO_WRAP)
    }

    fun getKey(): String {
        var dbPassword = preferences.getString("key", null)
        if (dbPassword == null) {
            dbPassword = generateDBPassword()
            // edit{} applies asynchronously, but the preferences object returns the new value at
            // once.
            preferences.edit {
                putString("key", dbPassword)
            }
        }
        return dbPassword!!
    }
}
