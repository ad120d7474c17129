/*
 * Response whose lock_duration defaults to 0 when the argument is omitted; both key fields are
 * nullable.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIPasswordResponse(val lock_duration: Int? = 0, val encrypted_note_level_key: String?, val key_pair_id: String?)
