/*
 * Serializable request body with one required value, written to JSON under the "api_key" key.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiKeyRequest(
    @SerialName("api_key")
    val apiKey: String
)
