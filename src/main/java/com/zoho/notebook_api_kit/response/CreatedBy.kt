/*
 * Holds a creator's email_id, zuid, full_name and display_name, each mapped to a camelCase
 * property and null when missing.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CreatedBy {
    @SerialName("email_id") var emailId: String? = null
    var zuid: String? = null
    @SerialName("full_name") var fullName: String? = null
    @SerialName("display_name") var displayName: String? = null
}
