/*
 * Response reading the notecards key into boardResource, a list of BoardResource entries.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SearchBoardListResource : BaseResponse() {
    @SerialName("notecards") var boardResource: List<BoardResource>? = null
}
