/*
 * Holds one string constant as an instance property, so reading it needs an instance.
 */
package com.zoho.payload.encryptor.util

class IAMCryptConstants {
    val CLIENT_PUBLIC_KEY_EXPIRED = "client_public_key_expired"
}
