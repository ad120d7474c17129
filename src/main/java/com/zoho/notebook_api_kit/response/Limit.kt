/*
 * Holds one usage limit decoded by kotlinx.serialization; every field defaults to null, so missing
 * JSON keys still decode.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Limit(
    @SerialName("applied_for")
    val appliedFor: String? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("unit")
    val unit: String? = null,
    @SerialName("user_type")
    val userType: String? = null,
    @SerialName("value")
    val value: String? = null,
    val limitType: String? = null
)
