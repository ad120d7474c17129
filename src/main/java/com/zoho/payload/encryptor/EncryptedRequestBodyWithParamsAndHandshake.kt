package com.zoho.payload.encryptor

import com.zoho.payload.encryptor.model.HandshakeResponse

/**
 * Combines the encrypted request payload with handshake information.
 *
 * @property encryptedData Container object with encrypted body and parameters, or `null`.
 * @property handshake Handshake information associated with the encryption.
 */
data class EncryptedRequestBodyWithParamsAndHandshake(val encryptedData: EncryptedRequestBodyWithParams?, var handshake: HandshakeResponse)
