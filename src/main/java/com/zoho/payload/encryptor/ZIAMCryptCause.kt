/*
 * Failure categories a ZIAMCryptException carries to name the step that failed.
 */
package com.zoho.payload.encryptor

enum class ZIAMCryptCause {
    ENCRYPTION_ERROR ,
    DECRYPTION_ERROR ,
    HEADER_DECRYPTION_ERROR,
    KEY_GENERATION_ERROR,
    NETWORK_ON_MAIN_THREAD
}
