/*
 * Carries a phone number result; every field is nullable except the toll-free flag, which defaults
 * to false.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIPhoneNumberResponse (
    val code: Int?,
    val status: String?,
    val message: String?,
    val phone_number: String?,
    val is_toll_free_number: Boolean = false
)
