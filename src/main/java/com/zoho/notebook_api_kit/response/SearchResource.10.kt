package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

/**
 * Decoding goes through ResourceSerializer, not the generated sealed-class serializer, so the JSON
 * needs no class discriminator field; whatever it uses to pick a subclass decides whether a hit
 * becomes a Notecard. isCollection and isParsable are the only non-null fields without defaults,
 * so a hit lacking either fails to decode, while every other field must be present but may be
 * null.
 */
@Serializable(with = ResourceSerializer::class)
sealed class SearchResource {
    // A notecard search hit.
    @Serializable
    data class Notecard(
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
    )
}
