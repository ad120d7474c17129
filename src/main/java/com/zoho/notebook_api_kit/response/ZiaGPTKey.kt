/*
 * Models an API key response decoded from JSON with snake_case field names.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so keys absent from the JSON still decode.
 */
@Serializable
data class ZiaGPTKey(
    @SerialName("api_key")
    val apiKey : String? = null,
    @SerialName("token_id")
    val tokenId:String ?= null,
    @SerialName("api_key_service_type")
    val serviceType:String ?= null,
    @SerialName("service")
    val service:String ?= null
)
