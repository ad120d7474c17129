/*
 * Deserializes a nullable account-active flag, read from the JSON key account_active, into a
 * subclass of BaseResponse.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccountStatusResponse(
    @SerialName("account_active")
    val accountActive: Boolean? = null
): BaseResponse()
