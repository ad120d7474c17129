/*
 * Gson-mapped response wrapping the "board_lists" JSON array as BoardLists entries.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

import com.google.gson.annotations.SerializedName

data class APIInsideNoteBoardList(
    @SerializedName("board_lists") val boardLists: ArrayList<BoardLists>
): BaseResponseAPI()
