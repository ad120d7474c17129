/*
 * Models a mind map as a recursive tree of named nodes, where each node may hold children of the
 * same type and missing JSON keys decode to null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MindMap(
    @SerialName("children")
    val children: List<MindMap>? = null,
    @SerialName("name")
    val name: String? = null
)
