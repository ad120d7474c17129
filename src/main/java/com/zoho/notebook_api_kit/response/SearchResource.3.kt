package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

/**
 * The sealed base is serialized through ResourceSerializer, not a generated polymorphic
 * serializer, so choosing a subclass from incoming JSON happens there; a new subclass needs
 * handling in that serializer as well.
 */
@Serializable(with = ResourceSerializer::class)
sealed class SearchResource {

    /**
     * Only isCollection and isParsable are non-nullable without defaults, so decoding a payload
     * that omits either one fails. Every other field accepts JSON null but still has no default,
     * so its key must be present unless the serializer is configured otherwise.
     */
    @Serializable
    data class Collection(
        val notebookId: String?,
        val collectionId: String?,
        val color: String?,
        val createdTime: String?,
        val deletedCollectionIds: List<String>?,
        val description: String?,
        val embedResources: List<EmbeddedResourceResponse>?,
        val smartEmbedResources: List<SmartEmbeddedResourceResponse>?,
        val isSmartContentAvailable: Boolean?,
        val reminderAvailable: Boolean?,
        val smartDetails: List<SmartType>?,
        val smartType: String?,
        val noteCardIds: List<String>?,
        val collectionIds: List<String>?,
        val isCollection: Boolean,
        val isParsable: Boolean,
        val isParentTrashed: Boolean?,
        val lastAccessedTime: String?,
        val latitude: Double?,
        val location: String?,
        val longitude: Double?,
        val modifiedTime: String?,
        val name: String?,
        val notecardId: String?,
        val isTagged: Boolean?,
        val znmlVersion: Int?,
        val size: Int?,
        val readerContentAvailable: Boolean?,
        val type: String?,
        val typeVersion: String?,
        val resourceType: String?,
        val saveOffline: Boolean?,
        val sharedList: List<UserData>?,
        val isTrashed: Boolean?,
        val integrations: List<IntegrationModel>?,
        val isLocked: Boolean?,
        val isConflict: Boolean?,
        val favorite: Boolean?,
        val sharedTypes: List<String>?,
        val parentId: String?,
        val isSharedPublic: Boolean?,
        val shareExpiryTime: String?,
        val sharedBy: UserData?,
        val sharedByUserDetails: ZNShareUser?,
        val ownerUserDetails: ZNShareUser?,
        val sharedPermission: UserData?,
        val dataConflict: Boolean?,
        val coverImageId: String?,
        val order: Double?,
        val allNotesOrder: Double?,
        val entityId: String?,
        val resourcePath: ResourcePath?
    ) : SearchResource()
}
