/*
 * Response listing EmailAddress entries from email_addresses, null when that key is absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EmailListResponse : BaseResponse() {
    @SerialName("email_addresses") var emailAddresses: List<EmailAddress>? = null
}
