/*
 * Pairs optional encrypted bytes with the handshake response that came with them.
 */
package com.zoho.payload.encryptor

import com.zoho.payload.encryptor.model.HandshakeResponse

data class EncryptedByteDataWithHandshake (
    val encryptedData: EncryptedByteData?,
    var handshake : HandshakeResponse
)
