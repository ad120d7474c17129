/*
 * Holds one item of a board as Gson reads it from sync JSON, with each property bound by
 * @field:SerializedName to its key so that Gson, which works on backing fields, fills the Kotlin
 * names from snake_case or camelCase keys. Every property is nullable and defaults to null, so a
 * key missing from the payload stays null rather than failing.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.base

import com.google.gson.annotations.SerializedName
import com.zoho.notebook.nb_data.zusermodel.ZNote

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor that Gson can
 * call. Equality and copy() cover all properties, the nested zNote included. The added-to-board
 * time is a Long, but the created, modified and last-accessed times stay Strings as received.
 */
data class BoardResource(
    @field:SerializedName("added_to_board_time")
    var addedToBoardTime: Long? = null,

    @field:SerializedName("boardlist_id")
    var boardlistId: String? = null,

    @field:SerializedName("boardlist_resource_order")
    var boardlistResourceOrder: Int? = null,

    @field:SerializedName("boardlist_resource_type")
    var boardlistResourceType: Int? = null,

    @field:SerializedName("color")
    var color: String? = null,

    @field:SerializedName("created_time")
    var createdTime: String? = null,

    @field:SerializedName("description")
    var description: String? = null,

    @field:SerializedName("embed_resources")
    var embedResources: List<Any>? = null,

    @field:SerializedName("favorite")
    var favorite: Boolean? = null,

    @field:SerializedName("is_collection")
    var isCollection: Boolean? = null,

    @field:SerializedName("is_locked")
    var isLocked: Boolean? = null,

    @field:SerializedName("is_shared_public")
    var isSharedPublic: Boolean? = null,

    @field:SerializedName("is_tagged")
    var isTagged: Boolean? = null,

    @field:SerializedName("last_accessed_time")
    var lastAccessedTime: String? = null,

    @field:SerializedName("latitude")
    var latitude: Double? = null,

    @field:SerializedName("location")
    var location: String? = null,

    @field:SerializedName("longitude")
    var longitude: Double? = null,

    @field:SerializedName("modified_time")
    var modifiedTime: String? = null,

    @field:SerializedName("name")
    var name: String? = null,

    @field:SerializedName("notebook_id")
    var notebookId: String? = null,

    @field:SerializedName("notecard_id")
    var notecardId: String? = null,

    @field:SerializedName("shared_types")
    var sharedTypes: List<String>? = null,

    @field:SerializedName("size")
    var size: Int? = null,

    @field:SerializedName("type")
    var type: String? = null,

    @field:SerializedName("typeVersion")
    var typeVersion: Int? = null,

    @field:SerializedName("znmlVersion")
    var znmlVersion: Int? = null,

    @field:SerializedName("znote")
    var zNote: ZNote? = null,
)
