/*
 * Decodes a tag as a BaseResponse subtype; all fields are mutable and nullable, defaulting to null
 * when their JSON key is missing.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZNTag(
    @SerialName("tag_id")
    var tagId: String? = null,
    var name: String? = null,
    @SerialName("created_time")
    var createdTime: Long? = null,
    @SerialName("resource_id")
    var resourceId: String? = null
) : BaseResponse()
