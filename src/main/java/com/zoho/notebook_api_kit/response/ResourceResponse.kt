/*
 * Holds one resource record decoded from a JSON response by kotlinx.serialization. Snake_case keys
 * map onto Kotlin properties through @SerialName. Every property has a default value, so a key
 * missing from the payload does not stop decoding; the property just takes its default. Nested
 * lists decode into the EmbeddedResourceResponse, SmartEmbeddedResourceResponse, SmartType and
 * UserData types.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResourceResponse(
    val name: String? = null,
    @SerialName("notebook_id") val notebookId: String? = null,
    @SerialName("cover_image_id") val coverImageId: String? = null,
    @SerialName("created_time") val createdTime: String? = null,
    @SerialName("modified_time") val modifiedTime: String? = null,
    @SerialName("last_accessed_time") val lastAccessedTime: String? = null,
    @SerialName("resource_type") val resourceType: String? = null,
    @SerialName("notecard_id") val notecardId: String? = null,
    val color: String? = null,
    val type: String? = null,
    val description: String? = null,
    val size: Int? = null,
    @SerialName("is_smartcontent_available") val isSmartContentAvailable: Boolean? = null,
    @SerialName("embed_resources") val embedResources: List<EmbeddedResourceResponse>? = null,
    @SerialName("smart_embed_resources") val smartEmbedResources: List<SmartEmbeddedResourceResponse>? = null,
    @SerialName("smart_type") val smartType: String? = null,
    @SerialName("reminder_available") val reminderAvailable: Boolean? = null,
    @SerialName("is_tagged") val isTagged: Boolean? = null,
    @SerialName("file-size") val fileSize: Int = 0,
    val format: String? = null,
    @SerialName("resource_id") val resourceId: String? = null,
    @SerialName("shared_types") val sharedTypes: List<String>? = null,
    val location: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    @SerialName("is_collection") val isCollection: Boolean? = null,
    val typeVersion: Int? = null,
    @SerialName("collection_id") val collectionId: String? = null,
    @SerialName("smart_details") val smartDetails: List<SmartType>? = null,
    @SerialName("is_parsable") val isParsable: Boolean = false,
    @SerialName("save_offline") val saveOffline: Boolean? = null,
    @SerialName("shared_by_user_details") val sharedList: List<UserData>? = null,
    val znmlVersion: Int? = null,
    @SerialName("is_locked") val isLocked: Boolean? = null,
    @SerialName("is_conflict") val isConflict: Boolean? = null,
    val favorite: Boolean? = null,
    @SerialName("parent_id") val parentId: String? = null,
    @SerialName("is_shared_public") val isSharedPublic: Boolean? = null,
    @SerialName("share_expiry_time") val shareExpiryTime: String? = null,
    @SerialName("is_trashed") val isTrashed: Boolean? = null,
    @SerialName("is_parent_trashed") val isParentTrashed: Boolean? = null,
    @SerialName("status_changed_time") val statusChangedTime: Long? = null,
    @SerialName("additional_notes") val additionalNotes: String? = null

) : BaseResponse()
