/*
 * Holds optional attributes decoded by kotlinx.serialization from a JSON object, where each
 * @SerialName gives the snake_case key for its property. Every property is read-only from outside:
 * the setters are private, and suggestedParentIds is a val. Only the generated serializer fills
 * them during decoding. Keys missing from the input keep their defaults: null for most properties,
 * false for the three sharing flags and the lock flag, and an empty array for suggested parent
 * ids.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so the generated serializer treats each key as optional, and a
 * JSON object with none of these keys still decodes.
 */
@Serializable
class Properties {
    @SerialName("notecard_id")
    var noteCardId: String? = null
        private set
    @SerialName("notebook_id")
    var notebookId: String? = null
        private set
    @SerialName("collection_id")
    var collectionId: String? = null
        private set
    @SerialName("parent_id")
    var parentId: String? = null
        private set
    @SerialName("smart_id")
    var smartId: String? = null
        private set
    @SerialName("upload_id")
    var uploadId: String? = null
        private set
    @SerialName("parent_type")
    var parentType: String? = null
        private set
    @SerialName("destination_type")
    var destinationType: String? = null
        private set
    @SerialName("destination_id")
    var destinationId: String? = null
        private set
    @SerialName("source_type")
    var sourceType: String? = null
        private set
    @SerialName("source_id")
    var sourceId: String? = null
        private set
    @SerialName("default_notebook_id")
    var defaultNotebookId: String? = null
        private set
    @SerialName("default_notecard_color")
    var defaultNoteCardColor: String? = null
        private set
    @SerialName("default_notebook_cover_image_id")
    var defaultNotebookCoverImageId: String? = null
        private set
    @SerialName("default_cover_image_id")
    var defaultCoverImageId: String? = null
        private set
    /**
     * Nested object decoded by ExtraSettings' own serializer; it stays null when the key is absent
     * or null.
     */
    @SerialName("extra_settings")
    var extraSettings: ExtraSettings? = null
        private set
    @SerialName("created_time")
    var createdTime: String? = null
        private set
    @SerialName("cover_image_id")
    var coverImageId: String? = null
        private set
    @SerialName("name")
    var name: String? = null
        private set
    /**
     * Coordinates are stored as text, not numbers, so any arithmetic on them needs the caller to
     * parse them first.
     */
    @SerialName("latitude")
    var latitude: String? = null
        private set
    @SerialName("longitude")
    var longitude: String? = null
        private set
    @SerialName("location")
    var location: String? = null
        private set
    @SerialName("description")
    var description: String? = null
        private set
    @SerialName("reminder_time")
    var reminderTime: String? = null
        private set
    /**
     * Typed as a nullable Int rather than a Boolean, so this key decodes from a JSON number, and
     * null means the key was absent.
     */
    @SerialName("is_reminder_read")
    var isReminderRead: Int? = null
        private set
    @SerialName("modified_time")
    var modifiedTime: String? = null
        private set
    @SerialName("reminder_type")
    var reminderType: String? = null
        private set
    @SerialName("completed_status")
    var completedStatus: Int? = null
        private set
    @SerialName("read_status")
    var readStatus: Int? = null
        private set
    /**
     * A non-null Boolean with a false default, so a missing key cannot be told apart from an
     * explicit false.
     */
    @SerialName("is_locked")
    var isLocked: Boolean = false
        private set
    @SerialName("tag_id")
    var tagId: String? = null
        private set
    @SerialName("temporary_id")
    var temporaryId: String? = null
        private set
    @SerialName("is_shared_private")
    var isSharedPrivate: Boolean = false
        private set
    @SerialName("is_shared_public")
    var isSharedPublic: Boolean = false
        private set
    @SerialName("is_shared_group")
    var isSharedGroup: Boolean = false
        private set
    @SerialName("edited_by")
    var editedBy: String? = null
        private set
    @SerialName("color")
    var color: String? = null
        private set
    @SerialName("type")
    var type: String? = null
        private set
    /**
     * Although declared val, the serializer still assigns it on decode; it is never null, so
     * callers can iterate it without a check.
     */
    @SerialName("suggested_parent_ids")
    val suggestedParentIds: Array<String> = arrayOf()
    @SerialName("version_notes")
    var versionNote: VersionNote? = null
        private set
    @SerialName("service")
    var service: String? = null
        private set
}
