package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ResourceSerializer::class)
sealed class SearchResource() {
    // Every key is optional in the payload, so each field has a default.
    @Serializable
    data class Notecard(
        @SerialName("notebook_id")
        val notebookId: String? = null,

        @SerialName("collection_id")
        override val collectionId: String? = null,

        override val color: String? = null,

        @SerialName("created_time")
        override val createdTime: String? = null,

        @SerialName("delete_collection_ids")
        override val deletedCollectionIds: List<String>? = null,

        override val description: String? = null,

        @SerialName("embed_resources")
        override val embedResources: List<EmbeddedResourceResponse>? = null,

        @SerialName("smart_embed_resources")
        override val smartEmbedResources: List<SmartEmbeddedResourceResponse>? = null,

        @SerialName("is_smartcontent_available")
        override val isSmartContentAvailable: Boolean? = null,

        @SerialName("reminder_available")
        override val reminderAvailable: Boolean? = null,

        @SerialName("smart_details")
        override val smartDetails: List<SmartType>? = null,

        @SerialName("smart_type")
        override val smartType: String? = null,

        @SerialName("notecard_ids")
        val noteCardIds: List<String>? = null,

        @SerialName("collection_ids")
        val collectionIds: List<String>? = null,

        @SerialName("is_collection")
        val isCollection: Boolean = false,

        @SerialName("is_parsable")
        override val isParsable: Boolean = false,

        @SerialName("is_parent_trashed")
        val isParentTrashed: Boolean? = null,

        @SerialName("last_accessed_time")
        override val lastAccessedTime: String? = null,

        override val latitude: Double? = null,

        override val location: String? = null,

        override val longitude: Double? = null,

        @SerialName("modified_time")
        override val modifiedTime: String? = null,

        override val name: String? = null,

        @SerialName("notecard_id")
        override val notecardId: String? = null,

        @SerialName("is_tagged")
        override val isTagged: Boolean? = null,

        override val znmlVersion: Int? = null,

        override val size: Int? = null,

        @SerialName("reader_content_available")
        override val readerContentAvailable: Boolean? = null,

        override val type: String? = null,

        override val typeVersion: String? = null,

        @SerialName("resource_type")
        override val resourceType: String? = null,

        @SerialName("save_offline")
        override val saveOffline: Boolean? = null,

        @SerialName("shared_list")
        override val sharedList: List<UserData>? = null,

        @SerialName("is_trashed")
        override val isTrashed: Boolean? = null,

        override val integrations: List<IntegrationModel>? = null,

        @SerialName("is_locked")
        override val isLocked: Boolean? = null,

        @SerialName("is_conflict")
        override val isConflict: Boolean? = null,

        override val favorite: Boolean? = null,

        @SerialName("shared_types")
        override val sharedTypes: List<String>? = null,

        @SerialName("parent_id")
        override val parentId: String? = null,

        @SerialName("is_shared_public")
        override val isSharedPublic: Boolean? = null,

        @SerialName("share_expiry_time")
        override val shareExpiryTime: String? = null,

        @SerialName("shared_by")
        override val sharedBy: UserData? = null,

        @SerialName("shared_by_user_details")
        override val sharedByUserDetails: ZNShareUser? = null,

        @SerialName("owner_user_details")
        override val ownerUserDetails: ZNShareUser? = null,

        @SerialName("share_permission")
        override val sharedPermission: UserData? = null,

        @SerialName("data_conflict")
        override val dataConflict: Boolean? = null,

        @SerialName("cover_image_id")
        override val coverImageId: String? = null,

        override val order: Double? = null,

        @SerialName("all_notes_order")
        override val allNotesOrder: Double? = null,

        @SerialName("entity_id")
        override val entityId: String? = null
    ): SearchResource()
}
