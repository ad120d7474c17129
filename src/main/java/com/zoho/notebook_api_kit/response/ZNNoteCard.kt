/*
 * Describes the JSON shapes of note card and image attachment responses as kotlinx.serialization
 * data classes, both extending BaseResponse so they share whatever it declares. A Json decoder
 * fills each property from the key named in @SerialName, or from the property name itself where no
 * annotation is given, such as znmlVersion or targetId. Because every property has a default, a
 * key missing from the payload leaves that default in place instead of failing decoding.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One note card or collection as sent by the server. Nearly every property is nullable and
 * defaults to null, so callers must tell an absent value apart from false or empty; isCollection
 * and isParsable are the exceptions, defaulting to false when their keys are missing. Times such
 * as createdTime arrive as strings, while statusChangedTime is a Long. sharedByUserDetails and
 * ownerUserDetails are val, so they can only be set at construction or by decoding, unlike the
 * other properties.
 */
@Serializable
data class ZNNoteCard(
    @SerialName("notebook_id") var notebookId: String? = null,
    @SerialName("collection_id") var collectionId: String? = null,
    var color: String? = null,
    @SerialName("created_time") var createdTime: String? = null,
    @SerialName("delete_collection_ids") var deletedCollectionIds : List<String>? = null,
    var description: String? = null,
    @SerialName("embed_resources") var embedResources : List<EmbeddedResourceResponse>? = null,
    @SerialName("smart_embed_resources") var smartEmbedResources : List<SmartEmbeddedResourceResponse>? = null,
    @SerialName("is_smartcontent_available") var isSmartContentAvailable: Boolean? = null,
    @SerialName("reminder_available") var reminderAvailable: Boolean? = null,
    @SerialName("smart_details") var smartDetails: List<SmartType>? = null,
    @SerialName("smart_type") var smartType: String? = null,
    @SerialName("notecard_ids") var noteCardIds: List<String>? = null,
    @SerialName("collection_ids") var collectionIds: List<String>? = null,
    @SerialName("is_collection") var isCollection: Boolean = false,
    @SerialName("is_parsable") var isParsable: Boolean = false,
    @SerialName("is_parent_trashed") var isParentTrashed: Boolean? = null,
    @SerialName("last_accessed_time") var lastAccessedTime: String? = null,
    var latitude: Double? = null,
    var location: String? = null,
    var longitude: Double? = null,
    @SerialName("modified_time") var modifiedTime: String? = null,
    var name: String? = null,
    @SerialName("notecard_id") var notecardId: String? = null,
    @SerialName("is_tagged") var isTagged: Boolean? = null,
    var znmlVersion: Int? = null,
    var size: Int? = null,
    @SerialName("reader_content_available") var readerContentAvailable: Boolean? = null,
    var type: String? = null,
    var typeVersion: String? = null,
    @SerialName("resource_type") var resourceType: String? = null,
    @SerialName("save_offline") var saveOffline: Boolean? = null,
    @SerialName("shared_list") var sharedList: List<UserData>? = null,
    @SerialName("is_trashed") var isTrashed: Boolean? = null,
    var integrations: List<IntegrationModel>? = null,
    @SerialName("is_locked") var isLocked: Boolean? = null,
    @SerialName("is_conflict") var isConflict: Boolean? = null,
    var favorite: Boolean? = null,
    @SerialName("shared_types") var sharedTypes: List<String>? = null,
    @SerialName("parent_id") var parentId: String? = null,
    @SerialName("is_shared_public") var isSharedPublic: Boolean? = null,
    @SerialName("share_expiry_time") var shareExpiryTime: String? = null,
    @SerialName("shared_by") var sharedBy: UserData? = null,
    @SerialName("shared_by_user_details") val sharedByUserDetails: ZNShareUser? = null,
    @SerialName("owner_user_details") val ownerUserDetails: ZNShareUser? = null,
    @SerialName("share_permission") var sharedPermission: UserData? = null,
    @SerialName("data_conflict") var dataConflict: Boolean? = null,
    @SerialName("cover_image_id") var coverImageId: String? =null,
    var order: Double? = null,
    @SerialName("all_notes_order") var allNotesOrder: Double? = null,
    @SerialName("entity_id") var entityId: String? = null,
    @SerialName("status_changed_time") var statusChangedTime: Long? = null,
    @SerialName ("mind_map_available") var isMindMapAvailable: Boolean? = null,
    @SerialName ("additional_notes") var additionalNotes: String? = null
): BaseResponse()

/**
 * Attachment entry keyed by the literal names targetId and imgAttnEntityId, with the nested
 * details object read from imgattn_details; all three stay null when their keys are absent.
 */
@Serializable
data class ZNAttachmentList(
    var targetId: String? = null,
    var imgAttnEntityId: String? = null,
    @SerialName("imgattn_details") var imgAttnDetails: ZNAttachmentModel? = null

): BaseResponse()
