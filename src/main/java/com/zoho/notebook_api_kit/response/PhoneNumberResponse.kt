/*
 * Holds a deserialized phone number and its toll-free flag; absent JSON keys leave the fields
 * null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhoneNumberResponse(
    @SerialName(value = "phone_number") val phoneNumber: String? = null,
    @SerialName(value = "is_toll_free_number") val isTollFreeNumber: Boolean? = null
) : BaseResponse()
