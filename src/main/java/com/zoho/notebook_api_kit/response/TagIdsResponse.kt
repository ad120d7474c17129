/*
 * Response listing tag id strings from tag_ids, null when absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TagIdsResponse : BaseResponse() {
    @SerialName("tag_ids") var tagIdsList: List<String>? = null
}
