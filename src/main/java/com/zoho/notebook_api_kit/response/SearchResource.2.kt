package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

/**
 * Decoding goes through ResourceSerializer, not the generated sealed-class serializer, so that
 * serializer alone decides which subclass a search hit becomes; adding a subclass here has no
 * effect until it handles it.
 */
@Serializable(with = ResourceSerializer::class)
sealed class SearchResource() {

        /**
         * Every field has a default, so a hit missing any key still decodes; absent values read as
         * null, except isCollection (true) and isParsable (false). All properties are private with
         * no accessors shown, so values are reached through equals, toString, copy or componentN.
         */
        @Serializable
    data class Collection(
        private val notebookId: String? = null,
        private val collectionId: String? = null,
        private val color: String? = null,
        private val createdTime: String? = null,
        private val deletedCollectionIds: List<String>? = null,
        private val description: String? = null,
        private val embedResources: List<EmbeddedResourceResponse>? = null,
        private val smartEmbedResources:List<SmartEmbeddedResourceResponse>? = null,
        private val isSmartContentAvailable:Boolean? = null,
        private val reminderAvailable:Boolean? = null,
        private val smartDetails:List<SmartType>? = null,
        private val smartType:String? = null,
        private val noteCardIds: List<String>? = null,
        private val collectionIds: List<String>? = null,
        private val isCollection: Boolean = true,
        private val isParsable: Boolean = false,
        private val isParentTrashed: Boolean? = null,
        private val lastAccessedTime: String? = null,
        private val latitude: Double? = null,
        private val location: String? = null,
        private val longitude: Double? = null,
        private val modifiedTime: String? = null,
        private val name: String? = null,
        private val notecardId: String? = null,
        private val isTagged: Boolean? = null,
        private val znmlVersion: Int? = null,
        private val size: Int? = null,
        private val readerContentAvailable: Boolean? = null,
        private val type: String? = null,
        private val typeVersion: String? = null,
        private val resourceType: String? = null,
        private val saveOffline: Boolean? = null,
        private val sharedList: List<UserData>? = null,
        private val isTrashed: Boolean? = null,
        private val integrations: List<IntegrationModel>? = null,
        private val isLocked: Boolean? = null,
        private val isConflict: Boolean? = null,
        private val favorite: Boolean? = null,
        private val sharedTypes: List<String>? = null,
        private val parentId: String? = null,
        private val isSharedPublic: Boolean? = null,
        private val shareExpiryTime: String? = null,
        private val sharedBy: UserData? = null,
        private val sharedByUserDetails: ZNShareUser? = null,
        private val ownerUserDetails: ZNShareUser? = null,
        private val sharedPermission: UserData? = null,
        private val dataConflict: Boolean? = null,
        private val coverImageId: String? = null,
        private val order: Double? = null,
        private val allNotesOrder: Double? = null,
        private val entityId: String? = null,
        private val resourcePath: ResourcePath? = null

    ) : SearchResource()
}
