/*
 * Pairs a file name with a resource id serialized under resource_id; both are optional.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FileRequest(
    var name: String? = null,
    @SerialName("resource_id") var resourceId: String? = null
)
