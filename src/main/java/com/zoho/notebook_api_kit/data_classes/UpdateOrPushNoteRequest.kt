/*
 * Models the body of a note update or push request for kotlinx.serialization, mapping each
 * property to a snake_case JSON key. Every field defaults to null, and whether unset fields are
 * encoded depends on the Json configuration.
 */
package com.zoho.notebook_api_kit.data_classes

import com.zoho.notebook_api_kit.response.VersionNote
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UpdateOrPushNoteRequest {
    @SerialName("modified_time")
    var modifiedTime: Long? = null

    @SerialName("last_accessed_time")
    var lastAccessedTime: Long? = null

    @SerialName("notes")
    var notes: VersionNote? = null

    @SerialName("is_locked")
    var isLocked: Boolean? = null

    @SerialName("favorite")
    var favorite: Boolean? = null

    @SerialName("parse_smart")
    var parseSmart: Boolean? = null

    @SerialName("notebook_id")
    var notebookId: String? = null

    @SerialName("collection_id")
    var collectionId: String? = null

    @SerialName("data_conflict")
    var dataConflict: Boolean? = null

    /**
     * Coordinates are carried as strings, so they are sent as JSON strings.
     */
    @SerialName("latitude")
    var latitude: String? = null

    @SerialName("longitude")
    var longitude: String? = null

    @SerialName("location")
    var location: String? = null

    /**
     * Without SerialName, the property names order and all_notes_order are used directly as JSON
     * keys.
     */
    var order: Double? = null

    var all_notes_order: Double? = null

    @SerialName("additional_notes")
    var additionalNotes: String? = null

}
