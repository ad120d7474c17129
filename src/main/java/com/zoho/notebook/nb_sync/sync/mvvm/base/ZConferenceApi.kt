/*
 * Mutable JSON payload for a conference: resource, title, users and recording flag. Gson maps each
 * property to its annotated key.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

import com.google.gson.annotations.SerializedName

class ZConferenceApi {
    @SerializedName("resource_id")
    var resourceId: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("users")
    var users: ArrayList<ZApiUser>? = null

    /**
     * With the no-arg constructor, recording starts false and the resource type starts as "9003".
     * That value is a String, while ZConference reads resource_type as an Int.
     */
    @SerializedName("isrecording")
    var isRecording: Boolean? = false

    @SerializedName("resource_type")
    var resourceType: String? = "9003"
}
