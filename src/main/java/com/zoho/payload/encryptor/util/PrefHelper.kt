/*
 * Passes a tag and a public key string to saveSecureData on a new EncryptedSharedPref instance,
 * one per call.
 */
package com.zoho.payload.encryptor.util

import android.content.Context
import com.zoho.payload.encryptor.EncryptedSharedPref

internal object PrefHelper {

    fun storeKey(context: Context, tag: String, publicKey: String) {
        EncryptedSharedPref().saveSecureData(context, tag, publicKey)
    }
}
