/*
 * Decodes one cover on top of BaseResponse, mapping snake_case JSON keys to camelCase. A missing
 * is_public or is_shared_with_me decodes as false, while a missing is_new stays null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CoverResponse(
    @SerialName("cover_id") var coverId: String? = null,
    var name: String? = null,
    var size: Long? = null,
    @SerialName("is_public") var isPublic: Boolean = false,
    @SerialName("is_new") var isNew: Boolean? = null,
    @SerialName("feature_id") var featureId: String? = null,
    @SerialName("is_shared_with_me") var isSharedWithMe: Boolean = false,
    @SerialName("cover_resource_type") var coverResourceType: Int? = null
) : BaseResponse()
