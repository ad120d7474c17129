/*
 * Request body with one optional token id under token_id.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenRequest(
    @SerialName("token_id") var tokenId: String? = null
)
