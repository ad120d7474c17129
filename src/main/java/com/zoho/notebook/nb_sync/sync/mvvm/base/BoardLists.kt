/*
 * Gson model of one board list that maps snake_case JSON keys to properties and inherits the code,
 * status and message envelope fields.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

import com.google.gson.annotations.SerializedName

/**
 * Name, type, filters and sort column are var so callers can change them after parsing;
 * identifiers and timestamps stay read-only.
 */
data class BoardLists(
        @SerializedName(value = ("boardlist_id")) val boardlistId: String,
        @SerializedName(value = ("boardlist_type")) var boardlistType: String,
        @SerializedName(value = ("created_time_long")) val createdTimeLong: Long,
        @SerializedName(value = ("filter_expression")) val filterExpression: String,
        @SerializedName(value = ("filters")) var filters: List<Filter>,
        @SerializedName(value = ("modified_time_long")) val modifiedTimeLong: Long,
        @SerializedName(value = ("name")) var name: String,
        @SerializedName(value = ("noteboard_id")) val noteboardId: String,
        @SerializedName(value = ("sort_column")) var sortColumn: String
) : BaseResponseAPI()
