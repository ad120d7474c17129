/*
 * Holds one shared resource record decoded from JSON, mapping snake_case keys such as "owner_zuid"
 * onto camelCase properties, all kept as nullable strings.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so the generated serializer accepts a payload that omits any
 * key, and an empty object decodes to all nulls.
 */
@Serializable
data class SharedResourceResponse(
    @SerialName("created_time")
    val createdTime: String? = null,

    @SerialName("modified_time")
    val modifiedTime: String? = null,

    @SerialName("name")
    val name: String? = null,

    @SerialName("owner_zuid")
    val ownerZuid: String? = null,

    @SerialName("parent_id")
    val parentId: String? = null,

    @SerialName("resource_id")
    val resourceId: String? = null,

    @SerialName("resource_type")
    val resourceType: String? = null

) : BaseResponse()
