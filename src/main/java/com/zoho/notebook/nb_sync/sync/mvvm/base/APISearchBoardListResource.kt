/*
 * Gson-mapped search response; the "notecards" JSON array fills boardResources.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

import com.google.gson.annotations.SerializedName

data class APISearchBoardListResource(
    @SerializedName("notecards") val boardResources: ArrayList<BoardResource>
): BaseResponseAPI()
