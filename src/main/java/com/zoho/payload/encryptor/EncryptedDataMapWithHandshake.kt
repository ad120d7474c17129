package com.zoho.payload.encryptor

import com.zoho.payload.encryptor.model.HandshakeResponse

/**
 * Represents an encrypted data response along with handshake information.
 *
 * @property encryptedData Encrypted payload, or `null`.
 * @property handshake Handshake metadata returned by the encryption process.
 */
data class EncryptedDataMapWithHandshake(val encryptedData: EncryptedDataMap?,var handshake: HandshakeResponse)
