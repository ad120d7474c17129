/*
 * Holds one notebook record decoded with kotlinx.serialization on top of BaseResponse, mapping
 * snake_case keys to properties through SerialName; each field defaults to null, so a key missing
 * from the payload leaves its property null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ZNNotebook: BaseResponse() {
    var name: String? = null
    @SerialName("notebook_id")var notebookId: String? = null
    @SerialName("is_default")var isDefault: Boolean? = null
    var description: String? = null
    var location: String? = null
    /**
     * Coordinates stay as unparsed strings.
     */
    var latitude: String? = null
    var longitude: String? = null
    @SerialName("cover_image_id")var coverImageId: String? = null
    /**
     * These timestamps are kept as raw strings, unlike statusChangedTime.
     */
    @SerialName("created_time")var createdTime: String? = null
    @SerialName("modified_time")var modifiedTime: String? = null
    @SerialName("last_accessed_time")var lastAccessedTime: String? = null
    @SerialName("shared_types")  var sharedTypes: List<String>? = null
    @SerialName("notecards_count")var noteCardsCount: Int? = null
    @SerialName("is_trashed")var isTrashed: Boolean? = null
    @SerialName("is_locked")var isLocked: Boolean? = null
    @SerialName("resource_type")var resourceType: String? = null
    @SerialName("parent_id")var parentId: String? = null
    var order: Double? = null
    /**
     * Decoded as a number rather than a string.
     */
    @SerialName("status_changed_time")var statusChangedTime: Long? = null
}
