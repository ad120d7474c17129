/*
 * Response carrying the installation_id string, null when the server sends none.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InstallationResponse : BaseResponse() {
    @SerialName("installation_id") var installationId: String? = null
}
