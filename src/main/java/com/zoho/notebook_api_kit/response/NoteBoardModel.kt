/*
 * Holds one noteboard as decoded from JSON by kotlinx.serialization, with each property bound to
 * its snake_case key through SerialName and the whole type extending BaseResponse.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the JSON takes that default: a missing
 * modified_time_long decodes as 0, order as 0.0, favorite as false, and name or board_lists as
 * null.
 */
@Serializable
data class NoteBoardModel(
    @SerialName("name")
    var name: String? = null,

    @SerialName("created_time_long")
    var createdTimeLong: Long? = null,

    @SerialName("modified_time_long")
    var modifiedTimeLong: Long = 0,

    @SerialName("order")
    var order: Double = 0.0,

    @SerialName("favorite")
    var favorite: Boolean = false,


    @SerialName("resource_type")
    var resourceType: String? = null,

    @SerialName("noteboard_id")
    var noteBoardId: String? = null,

    @SerialName("background_color")
    var backgroundColor: String? = null,

    @SerialName("board_cover_id")
    var boardCoverId: String? = null,

    @SerialName("boardlist_count")
    var boardListCount: Int? = null,

    @SerialName("board_lists")
    var boardLists: List<BoardItem>? = null,

    @SerialName("whiteboard_id")
    var whiteBoardId: String? = null

    ): BaseResponse()
