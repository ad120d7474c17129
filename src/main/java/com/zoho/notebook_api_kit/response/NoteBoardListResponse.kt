/*
 * Decodes a page of noteboards together with its PageContext. Both the list and its elements are
 * nullable. When encoded, the list is always written under noteboards, whichever key it was read
 * from.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The noteboards list and the all-resources list both decode into [noteBoardList].
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
class NoteBoardListResponse : BaseResponse() {
    @SerialName("noteboards")
    @JsonNames("resources")
    var noteBoardList: List<NoteBoardModel?>? = null

    @SerialName("page_context")
    var pageContext: PageContext? = null
}
