/*
 * Reads and writes the user's email and name, encrypting them through KeyHelper with
 * AppPreferences and a Context. Each field has a boolean flag that tells readers whether to
 * decrypt. Setters store the encrypted value before setting its flag. Getters check the flag first
 * and otherwise return the raw stored string.
 */
package com.nb.db.app.helper

import android.content.Context
import android.text.TextUtils

import com.nb.db.app.repository.ZLoginPreferenceRepo
import com.nb.db.platform.KeyHelper

import javax.inject.Inject

class LoginPreferences @Inject constructor(
    repo: ZLoginPreferenceRepo,
    val appPreferences: AppPreferences
) : BasePreference(repo) {

    fun getUserEmail(context: Context): String? {
        var userEmail: String?
        if (getBooleanValue("emailFieldEncrypted", false)) {
            try {
                userEmail = if (!TextUtils.isEmpty(getStringValue("userEmail", null))) {
                    KeyHelper.getInstance(appPreferences, context).decrypt(getStringValue("userEmail", null))
                } else {
                    ""
                }
            } catch (e: Exception) {
                // A decryption failure is logged and returned as an empty email rather than null
                // or an exception.
                e.printStackTrace()
                userEmail = ""
            }

        } else {
            // Unflagged values are returned exactly as stored, with no decryption.
            userEmail = getStringValue("userEmail", null)
        }
        return userEmail
    }


    fun getUserName(context: Context): String? {
        var userName: String?
        if (getBooleanValue("usernameFieldEncrypted", false)) {
            try {
                userName = if (!TextUtils.isEmpty(getStringValue("userName", null))) {
                    KeyHelper.getInstance(appPreferences, context).decrypt(getStringValue("userName", null))
                } else {
                    ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
                userName = ""
            }

        } else {
            userName = getStringValue("userName", null)
        }
        return userName
    }


    fun setUserEmail(context: Context, email: String?) {
        try {
            if (email != null) {
                // A null or empty email leaves both the stored value and its flag untouched.
                if (!TextUtils.isEmpty(email)) {
                    setStringValue(
                        "userEmail",
                        KeyHelper.getInstance(appPreferences, context).encrypt(email)
                    )
                    setBooleanValue("emailFieldEncrypted", true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setUserName(context: Context, name: String?) {
        try {
            // Unlike setUserEmail, an empty name is still encrypted and stored, with its flag set.
            if (name != null) {
                setStringValue(
                    "userName",
                    KeyHelper.getInstance(appPreferences, context).encrypt(name)
                )
                setBooleanValue("usernameFieldEncrypted", true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures here are rethrown to the caller, whereas setUserEmail only logs them.
            throw e
        }

    }

    val zuid: String
        get() = getStringValue("ZUID", null)
}
