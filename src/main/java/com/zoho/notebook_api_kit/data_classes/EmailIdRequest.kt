/*
 * Serializable request body carrying a single email address, encoded under the JSON key email_id.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailIdRequest(
    @SerialName("email_id")
    val emailId: String,
)
