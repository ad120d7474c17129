/*
 * Data holder pairing an email ID with a public key and key pair ID; every field is nullable.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APISharePublicKey(val code: Int?, val message: String?, val email_id: String?, val public_key: String?,
                                 val key_pair_id: String?)
