/*
 * Serializable request body holding an optional name and an optional resource ID keyed
 * resource_id, both defaulting to null.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResourceRequest(
    val name: String? = null,

    @SerialName("resource_id")
    val resourceId: String? = null
)
