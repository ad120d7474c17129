/*
 * Immutable bundle of key-pair material, salts, hint and initial vector; every parameter is
 * nullable and has no default, so callers must pass null explicitly.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APICreateKeyPair(val auth_tag: String?,
                            val e2e_salt: String?,
                            val hint: String?,
                            val initial_vector: String?,
                            val private_key: String?,
                            val public_key: String?,
                            val server_salt: String?,
                            val user_salt: String?)
