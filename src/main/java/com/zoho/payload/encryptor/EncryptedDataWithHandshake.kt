package com.zoho.payload.encryptor

import com.zoho.payload.encryptor.model.HandshakeResponse

/**
 * Wrapper holding encrypted data along with handshake metadata.
 *
 * @property encryptedData The encrypted data representation, or `null`.
 * @property handshake Handshake response associated with the encryption.
 */
data class EncryptedDataWithHandshake(val encryptedData: EncryptedData?,var handshake: HandshakeResponse)
