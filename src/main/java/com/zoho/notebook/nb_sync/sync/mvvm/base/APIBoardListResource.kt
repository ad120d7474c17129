/*
 * Gson-mapped response with a total count and board resources; each stays null when its JSON key
 * is missing.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

import com.google.gson.annotations.SerializedName

data class APIBoardListResource(
    @SerializedName("total_count") var totalCount: Int? = null,
    @SerializedName("board_resources") var boardResources: MutableList<BoardResource>? = null
): BaseResponseAPI()
