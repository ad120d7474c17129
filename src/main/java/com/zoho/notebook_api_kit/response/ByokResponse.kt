/*
 * Holds a kotlinx-serialized API response carrying a key list plus API key, token and portal
 * identifiers.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing any key still decodes, and "data" maps onto
 * ziaGPTKey.
 */
@Serializable
data class ByokResponse(
    @SerialName("data")
    val ziaGPTKey: List<ZiaGPTKey>? = null,
    @SerialName("api_key")
    val apiKey: String? = null,
    @SerialName("token_id")
    val tokenId: String? = null,
    @SerialName("portal_id")
    val portalId: String? = null,
) : BaseResponse()
