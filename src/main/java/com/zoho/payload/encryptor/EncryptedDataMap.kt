/*
 * Holds encrypted map values and a header, either of which may be null.
 */
package com.zoho.payload.encryptor

data class EncryptedDataMap (
    val encryptedMap: Map<String, String>? = null,
    val header: String? = null
)
