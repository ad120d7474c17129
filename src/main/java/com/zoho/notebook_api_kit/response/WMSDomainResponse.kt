/*
 * Decodes a domain and subdomain from JSON as a BaseResponse subtype; both default to null when
 * absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WMSDomainResponse(
    @SerialName("domain") val domain: String? = null,
    @SerialName("subdomain") val subdomain: String? = null,
) : BaseResponse()
