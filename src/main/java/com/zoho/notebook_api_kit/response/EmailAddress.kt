/*
 * Deserializable email entry; isPrimary reads the is_primary key, and absent keys leave fields
 * null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailAddress(
    val email: String? = null,
    @SerialName("is_primary")
    val isPrimary: Boolean? = null
)
