/*
 * Response carrying the download server domain string, null when absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UDSResponse : BaseResponse() {
    @SerialName("download_server_domain") var downloadServerDomain: String? = null
}
