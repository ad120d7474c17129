/*
 * Wraps the JSON "whiteboards" array. The list is nullable, so a missing key can leave it null.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

import com.google.gson.annotations.SerializedName

data class ZWhiteBoardListApi(@SerializedName("whiteboards") val whiteBoards: ArrayList<ZWhiteBoardApi>?) : BaseResponseAPI()
