/*
 * Holds one key pair record as nullable strings, plus is_recent, which defaults to false when the
 * constructor omits it.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIKeyPair(
    val auth_tag: String?,
    val e2e_salt: String?,
    val hint: String?,
    val initial_vector: String?,
    val key_pair_id: String?,
    val private_key: String?,
    val public_key: String?,
    val server_salt: String?,
    val dhup: String?,
    val user_salt: String?,
    val password_type: String?,
    val is_recent: Boolean? = false
)
