/*
 * Response listing domain strings, null when domains is absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
class SupportedDomainsResponse : BaseResponse() {
    var domains: List<String>? = null
}
