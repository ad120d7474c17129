/*
 * Holds a decoded mind map with its creation time and version on top of BaseResponse; any of these
 * fields may be missing from the JSON and then stays null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MindMapResponse(
    @SerialName("created_time")
    val createdTime: Long? = null,
    @SerialName("mind_map")
    val mindMap: MindMap? = null,
    @SerialName("version")
    val version: String? = null
)
    : BaseResponse()
