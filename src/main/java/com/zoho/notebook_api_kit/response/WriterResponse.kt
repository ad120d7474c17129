/*
 * Response carrying one optional URL string read from open_url.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class WriterResponse : BaseResponse() {
    @SerialName("open_url") var openUrl: String? = null
}
