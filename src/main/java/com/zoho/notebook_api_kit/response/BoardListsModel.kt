/*
 * Represents one board list record decoded with kotlinx.serialization, mapping snake_case JSON
 * keys to Kotlin properties and extending BaseResponse. Every property is nullable and defaults to
 * null, so a key missing from the payload decodes as null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BoardListsModel(
    @SerialName("boardlist_id")
    var boardListId: String? = null,
    @SerialName("boardlist_type")
    var boardListType: String? = null,
    @SerialName("created_time_long")
    var createdTimeLong: Long? = null,
    @SerialName("filter_expression")
    var filterExpression: String? = null,
    var filters: List<FilterModel>? = null,
    @SerialName("modified_time_long")
    var modifiedTimeLong: Long? = null,
    var name: String? = null,
    @SerialName("noteboard_id")
    var noteboardId: String? = null,
    @SerialName("sort_column")
    var sortColumn: String? = null
) : BaseResponse()
