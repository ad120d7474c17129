/*
 * Decodes a shared user from JSON; snake_case keys map to camelCase properties, each left null
 * when its key is absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ZNShareUser {
    @SerialName("email_id")
    val emailId: String? = null
    val zuid: String? = null
    @SerialName("full_name")
    val fullName: String? = null
    @SerialName("display_name")
    val displayName: String? = null
}
