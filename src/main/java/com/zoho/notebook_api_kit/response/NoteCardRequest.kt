/*
 * Holds a note card's fields as a kotlinx-serializable data class, where each JSON key is the
 * SerialName when given, otherwise the property's own name, such as boardlist_id.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is a nullable var that defaults to null, so an empty instance is valid and fields
 * can be filled in later.
 */
@Serializable
data class NoteCardRequest(
    @SerialName("created_time") var createdTime: String? = null,
    var notes: VersionNote? = null,
    @SerialName("is_locked") var isLocked: Boolean? = null,
    @SerialName("client_id") var clientId: String? = null,
    var favorite: Boolean? = null,
    @SerialName("parse_smart") var parseSmart: Boolean? = null,
    @SerialName("is_conflict") var isConflict: Boolean? = null,
    @SerialName("last_accessed_time") var lastAccessedTime: String? = null,
    @SerialName("additional_notes") var additionalNotes: String? = null,
    @SerialName("notebook_id") var notebookId: String? = null,
    @SerialName("collection_id") var collectionId: String? = null,
    var boardlist_id: String? = null,
    var order: Double? = null,
    var all_notes_order: Double? = null
) {

}
