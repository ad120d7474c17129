/*
 * Deserializable search response in which each resource entry is decoded through
 * ResourceSerializer, and both fields stay null when absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class APISearchV2(
    @SerialName("resources")
    var resources: List<@Serializable(with = ResourceSerializer::class) SearchResource>? = null,

    @SerialName("migrated_resources")
    var migratedResources: Int? = null
) : BaseResponse()
