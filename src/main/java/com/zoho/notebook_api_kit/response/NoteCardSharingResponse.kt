/*
 * Response carrying one optional URL string read from public_shared_url.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class NoteCardSharingResponse : BaseResponse() {
    @SerialName("public_shared_url") var publicSharedUrl: String? = null
}
