/*
 * Response with board_lists, a nullable list whose elements may themselves be null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class NoteBoardInsideListResponse : BaseResponse() {
    @SerialName("board_lists") var boardLists: List<BoardListsModel?>? = null
}
