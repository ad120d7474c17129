/*
 * Describes one whiteboard page exchanged as JSON. It has a required name plus nullable
 * timestamps, order, identifiers and preview image, all filled through the annotated keys.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

import com.google.gson.annotations.SerializedName

data class ZPageApi(@SerializedName("name") val name: String ) : BaseResponseAPI() {

    @SerializedName("created_time_long")
    var createdTimeLong: Long? = null

    @SerializedName("modified_time_long")
    var modifiedTimeLong: Long? = null

    @SerializedName("order")
    var order: Double? = null

    @SerializedName("page_id")
    var pageId: String? = null

    @SerializedName("page_integ_id")
    var pageIntegId: String? = null

    @SerializedName("page_preview_img")
    var pagePreviewImg: String? = null

    @SerializedName("whiteboard_id")
    var whiteBoardId: String? = null

    /**
     * totalPageCount is the only field here without a SerializedName. It starts at zero.
     */
    var totalPageCount = 0

}
