/*
 * Holds a board list decoded from JSON, mapping snake_case keys onto its name, id and resources.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a JSON object missing any of these keys still decodes.
 */
@Serializable
data class BoardItem(
    var name :String? = null,
    @SerialName("boardlist_id")
    var boardListId :String? = null,
    @SerialName("board_resources")
    var boardResources : List<BoardResource>? = null
)
