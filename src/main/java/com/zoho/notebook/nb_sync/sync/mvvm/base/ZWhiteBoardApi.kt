/*
 * Describes one whiteboard as JSON: a required name, colour, timestamps, order and default flag.
 * Its pages arrive as nested ZPageApi entries.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

import com.google.gson.annotations.SerializedName

data class ZWhiteBoardApi(@SerializedName("name") val name: String) : BaseResponseAPI(){

    @SerializedName("background_color")
    var backgroundColor: String? = null

    @SerializedName("created_time_long")
    var createdTimeLong: Long? = null

    @SerializedName("is_default")
    var isDefault: Boolean? = null

    @SerializedName("modified_time_long")
    var modifiedTimeLong: Long? = null

    /**
     * Order is a Float here, whereas ZPageApi keeps its order as a Double.
     */
    @SerializedName("order")
    var order: Float? = null

    /**
     * The JSON key resource_id is stored under the Kotlin name remoteId.
     */
    @SerializedName("resource_id")
    var remoteId: String? = null

    /**
     * Nothing in this class ties this count to the size of the pages list.
     */
    @SerializedName("total_pages")
    var pagesCount: Int? = null

    @SerializedName("pages")
    var pages: ArrayList<ZPageApi>? = null

    @SerializedName("whiteboard_id")
    var whiteBoardId: String? = null
}
