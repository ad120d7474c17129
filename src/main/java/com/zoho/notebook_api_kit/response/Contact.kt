/*
 * Serializable contact record; email, name and zuid each default to null when missing.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class Contact(
    val email: String? = null,
    val name: String? = null,
    val zuid: String? = null
)
