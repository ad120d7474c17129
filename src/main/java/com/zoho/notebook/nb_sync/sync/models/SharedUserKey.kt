/*
 * Pairs a user's email with an encrypted key and an optional key-pair id.
 */
package com.zoho.notebook.nb_sync.sync.models

data class SharedUserKey (
    val email: String,
    val encryptedKey: String,
    val keyPairId: String? = null
)
