/*
 * Holds one page's data as decoded from JSON by kotlinx.serialization, with @SerialName mapping
 * snake_case keys to properties; any key left out decodes to its default, null or 0.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PageResponse(
    val name: String,
    @SerialName("created_time_long")
    var createdTimeLong: Long?=null,

    @SerialName("modified_time_long")
    var modifiedTimeLong: Long?=null,

    @SerialName("order")
    var order: Double? = null,

    @SerialName("whiteboard_id")
    var whiteBoardId:String?=null,

    @SerialName("page_id")
    var pageId: String? = null,

    @SerialName("page_integ_id")
    var pageIntegId: String? = null,

    @SerialName("page_preview_img")

    var  pagePreviewImg: String? = null,

    var totalPageCount: Int  = 0


)
