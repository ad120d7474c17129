/*
 * Response with one optional flag that stays null when is_enabled is absent from the JSON.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EmailInStatusResponse(
    @SerialName("is_enabled") var isEnabled: Boolean? = null
) : BaseResponse()
