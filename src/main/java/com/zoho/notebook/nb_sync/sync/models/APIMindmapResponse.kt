/*
 * Response parsed by Gson; JSON keys mind_map and created_time fill mindmap and createdTime, and
 * every field defaults to null.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.annotations.SerializedName

data class APIMindmapResponse(
    var code: Int? = null,
    var status: String? = null,
    var message: String? = null,
    @SerializedName("mind_map")
    var mindmap: MindMapNode? = null,
    var version: String? = null,
    @SerializedName("created_time")
    var createdTime: String? = null
)
