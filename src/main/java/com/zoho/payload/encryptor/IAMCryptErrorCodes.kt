/*
 * Lists error conditions, each paired with a readable description.
 */
package com.zoho.payload.encryptor

/**
 * Because description is var, reassigning it on one constant changes that text everywhere the
 * constant is used.
 */
enum class IAMCryptErrorCodes(var description: String) {
    client_public_key_expired("Client public key expired"),
    keystore_not_available("Keystore not available!! May be deleted"),
    valid_client_public_key("Valid public key available, Need not trigger handshake Api"),
    handshake_failrue("Handshake api failed")
}
