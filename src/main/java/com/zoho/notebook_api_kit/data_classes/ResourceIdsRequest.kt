/*
 * Serializable request body that carries a list of resource IDs under the JSON key resource_ids.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResourceIdsRequest(
    @SerialName("resource_ids")
    val resourceIds : List<String>
)
