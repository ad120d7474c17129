/*
 * Describes a resource's location as a nested chain. Each node names one resource and may hold its
 * child, and the chain ends where childResource is null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResourcePath(
    val name: String,
    @SerialName("resource_type") val resourceType: String,
    @SerialName("resource_id") val resourceId: String,
    @SerialName("child_resource") val childResource: ResourcePath? = null
)
