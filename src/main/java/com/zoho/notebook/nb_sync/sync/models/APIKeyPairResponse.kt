/*
 * Holds a key pair reply that can carry a list, a single pair, or both, with every field nullable.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIKeyPairResponse (
    val code: Int?,
    val key_pairs: List<APIKeyPair>?,
    val key_pair: APIKeyPair?,
    val lock_duration: Int?,
    val message: String?,
    val status: String?
)
