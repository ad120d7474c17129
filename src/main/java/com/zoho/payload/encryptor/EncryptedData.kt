/*
 * Holds an encrypted body as text together with its matching header.
 */
package com.zoho.payload.encryptor

data class EncryptedData (
    val body: String? = null,
    val header: String
)
