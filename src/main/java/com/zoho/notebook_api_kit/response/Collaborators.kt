/*
 * One collaborator entry; every field is nullable with a null default, so missing keys decode
 * without error.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class Collaborators(
    var email_id: String? = null,
    var zuid: String? = null,
    var full_name: String? = null,
    var display_name: String? = null,
    var value: Int? = null
)
