/*
 * Holds an encrypted byte body together with the header that unlocks it.
 */
package com.zoho.payload.encryptor

data class EncryptedByteData (
    val body: ByteArray? = null,
    val header: String
)
