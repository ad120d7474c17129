/*
 * Response carrying one optional email address string, read from the JSON key email_id.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EmailInAddressResponse(
    @SerialName("email_id") var emailId: String? = null
) : BaseResponse()
