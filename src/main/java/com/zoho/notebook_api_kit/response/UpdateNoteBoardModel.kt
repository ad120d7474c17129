/*
 * Request body with a name, colour, cover id and favourite flag, all nullable. modified_time_long
 * is a non-null Long that defaults to 0.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateNoteBoardModel(
    var name: String? = null,
    @SerialName("modified_time_long") var modifiedTimeLong: Long = 0,
    @SerialName("background_color") var backgroundColor: String? = null,
    @SerialName("board_cover_id") var boardCoverId: String? = null,
    var favorite: Boolean? = null
)
