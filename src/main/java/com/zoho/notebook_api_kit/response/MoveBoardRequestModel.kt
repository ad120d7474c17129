/*
 * Request body moving board resources to the board list named by to_boardlist_id; both fields are
 * optional.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MoveBoardRequestModel(
    @SerialName("to_boardlist_id") var toBoardListId: String? = null,
    @SerialName("board_resources") var boardResources: List<BoardResource>? = null
)
