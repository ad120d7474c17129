package com.zoho.notebook.nb_sync.sync.models

/**
 * Groups nine nullable strings: key pair id, public and private key, four salt or vector values,
 * auth tag and hint.
 */
data class APIUpdateKeyPair(val auth_tag: String?, val e2e_salt: String?, val hint: String?, val initial_vector: String?, val private_key: String?, val public_key: String?, val server_salt: String?, val user_salt: String?, val key_pair_id: String?)
