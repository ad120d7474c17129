/*
 * Holds a whiteboard decoded from JSON by kotlinx.serialization, with snake_case keys mapped to
 * the properties and nested pages read as PageResponse items.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when "name" is absent, while any other missing key leaves its property null;
 * "total_pages" is read on its own, so pagesCount need not match the size of pages.
 */
@Serializable
data class WhiteboardResponse(
    val name: String,
    @SerialName("created_time_long")
    var createdTimeLong: Long? = null,
    @SerialName("modified_time_long")
    var modifiedTimeLong: Long? = null,

    @SerialName("resource_id")
    var remoteId: String? = null,

    var order: Float? = null,

    @SerialName("background_color")
    var backgroundColor: String? = null,

    @SerialName("whiteboard_id")
    var whiteBoardId: String? = null,

    @SerialName("is_default")
    var isDefault: Boolean? = null,

    @SerialName("total_pages")
    var pagesCount: Int? = null,

    var pages: List<PageResponse>? = null,
) : BaseResponse()
