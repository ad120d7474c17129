/*
 * Models search results as one of two kinds, a note card or a notebook, decoded from JSON with
 * kotlinx.serialization. Decoding of the sealed parent is handed to ResourceSerializer, which
 * decides which subclass a result becomes; each subclass then has its own generated serializer.
 * Every property has a default, so a result missing any key still decodes, with the absent fields
 * left null or false. No shared state or call order is involved, and all properties are read-only
 * vals.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

/**
 * Because the with argument names ResourceSerializer, the usual sealed-class polymorphism driven
 * by a type discriminator field is not applied to this parent, and the choice of subclass rests
 * entirely on that serializer.
 */
@Serializable(with = ResourceSerializer::class)
sealed class SearchResource {

    /**
     * A note card result. No property carries a SerialName, so each property name is also its JSON
     * key: noteCardIds here reads the key noteCardIds, unlike notecardIds in Notebook.
     * isCollection and isParsable are non-null, so a missing key yields false, while an explicit
     * null in the JSON fails decoding unless the Json instance coerces input values. Every other
     * field accepts null. Since every parameter is private, the decoded values can be read only
     * inside this class.
     */
    @Serializable
    class Notecard(
        private val notebookId: String? = null,
        private val collectionId: String? = null,
        private val color: String? = null,
        private val createdTime: String? = null,
        private val deletedCollectionIds: List<String>? = null,
        private val description: String? = null,
        private val embedResources: List<EmbeddedResourceResponse>? = null,
        private val smartEmbedResources: List<SmartEmbeddedResourceResponse>? = null,
        private val isSmartContentAvailable: Boolean? = null,
        private val reminderAvailable: Boolean? = null,
        private val smartDetails: List<SmartType>? = null,
        private val smartType: String? = null,
        private val noteCardIds: List<String>? = null,
        private val collectionIds: List<String>? = null,
        private val isCollection: Boolean = false,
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
        private val entityId: String? = null
    ) : SearchResource()

    /**
     * A notebook result, with a different field set from Notecard that includes rawName, colorCode
     * and emoji. Here isParsable is nullable, so a missing key gives null rather than the false a
     * Notecard gets. Every field defaults to null, so an empty JSON object decodes to a Notebook
     * with nothing set.
     */
    @Serializable
    class Notebook(
        private val createdTime: String? = null,
        private val embedResources: List<EmbeddedResourceResponse>? = null,
        private val smartEmbedResources: List<SmartEmbeddedResourceResponse>? = null,
        private val isSmartContentAvailable: Boolean? = null,
        private val isParsable: Boolean? = null,
        private val lastAccessedTime: String? = null,
        private val modifiedTime: String? = null,
        private val name: String? = null,
        private val rawName: String? = null,
        private val notecardIds: List<String>? = null,
        private val notecardId: String? = null,
        private val collectionIds: List<String>? = null,
        private val resourceType: String? = null,
        private val entityId: String? = null,
        private val colorCode: String? = null,
        private val isTrashed: Boolean? = null,
        private val emoji: String? = null,
        private val isLocked: Boolean? = null,
        private val isTagged: Boolean? = null,
        private val isConflict: Boolean? = null,
        private val favorite: Boolean? = null,
        private val integrations: List<IntegrationModel>? = null,
        private val sharedTypes: List<String>? = null,
        private val sharedList: List<UserData>? = null,
        private val parentId: String? = null,
        private val deletedCollectionIds: List<String>? = null,
        private val sharedByUserDetails: ZNShareUser? = null,
        private val isSharedPublic: Boolean? = null,
        private val shareExpiryTime: String? = null,
        private val sharedBy: UserData? = null,
        private val ownerUserDetails: ZNShareUser? = null,
        private val sharedPermission: UserData? = null,
        private val dataConflict: Boolean? = null,
        private val coverImageId: String? = null,
        private val order: Double? = null,
        private val allNotesOrder: Double? = null
    ) : SearchResource()

}
