package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding and encoding go through ResourceSerializer, not a generated sealed-class serializer, so
 * no "type" discriminator is added or required here; that serializer decides which subclass a JSON
 * object becomes.
 */
@Serializable(with = ResourceSerializer::class)
sealed class SearchResource {
    @Serializable
    data class Collection(
        @SerialName("notebookId") val notebookId:String? = null,
        @SerialName("collectionId") val collectionId:String? = null,
        @SerialName("color") val color:String? = null,
        @SerialName("createdTime") val createdTime:String? = null,
        @SerialName("deletedCollectionIds") val deletedCollectionIds:List<String>? = null,
        @SerialName("description") val description:String? = null,
        @SerialName("embedResources") val embedResources:List<EmbeddedResourceResponse>? = null,
        @SerialName("smartEmbedResources") val smartEmbedResources:List<SmartEmbeddedResourceResponse>? = null,
        @SerialName("isSmartContentAvailable") val isSmartContentAvailable:Boolean? = null,
        @SerialName("reminderAvailable") val reminderAvailable:Boolean? = null,
        @SerialName("smartDetails") val smartDetails:List<SmartType>? = null,
        @SerialName("smartType") val smartType:String? = null,
        @SerialName("noteCardIds") val noteCardIds:List<String>? = null,
        @SerialName("collectionIds") val collectionIds:List<String>? = null,
        @SerialName("isCollection") val isCollection:Boolean = true,
        @SerialName("isParsable") val isParsable:Boolean = false,
        @SerialName("isParentTrashed") val isParentTrashed:Boolean? = null,
        @SerialName("lastAccessedTime") val lastAccessedTime:String? = null,
        @SerialName("latitude") val latitude:Double? = null,
        @SerialName("location") val location:String? = null,
        @SerialName("longitude") val longitude:Double? = null,
        @SerialName("modifiedTime") val modifiedTime:String? = null,
        @SerialName("name") val name:String? = null,
        @SerialName("notecardId") val notecardId:String? = null,
        @SerialName("isTagged") val isTagged:Boolean? = null,
        @SerialName("znmlVersion") val znmlVersion:Int? = null,
        @SerialName("size") val size:Int? = null,
        @SerialName("readerContentAvailable") val readerContentAvailable:Boolean? = null,
        @SerialName("type") val type:String? = null,
        @SerialName("typeVersion") val typeVersion:String? = null,
        @SerialName("resourceType") val resourceType:String? = null,
        @SerialName("saveOffline") val saveOffline:Boolean? = null,
        @SerialName("sharedList") val sharedList:List<UserData>? = null,
        @SerialName("isTrashed") val isTrashed:Boolean? = null,
        @SerialName("integrations") val integrations:List<IntegrationModel>? = null,
        @SerialName("isLocked") val isLocked:Boolean? = null,
        @SerialName("isConflict") val isConflict:Boolean? = null,
        @SerialName("favorite") val favorite:Boolean? = null,
        @SerialName("sharedTypes") val sharedTypes:List<String>? = null,
        @SerialName("parentId") val parentId:String? = null,
        @SerialName("isSharedPublic") val isSharedPublic:Boolean? = null,
        @SerialName("shareExpiryTime") val shareExpiryTime:String? = null,
        @SerialName("sharedBy")
        val sharedBy:UserData? = null,
        @SerialName("sharedByUserDetails")
        val sharedByUserDetails:ZNShareUser? = null,
        @SerialName("ownerUserDetails")
        val ownerUserDetails:ZNShareUser? = null,
        @SerialName("sharedPermission") val sharedPermission:UserData? = null,
        @SerialName("dataConflict") val dataConflict:Boolean? = null,
        @SerialName("coverImageId") val coverImageId:String? = null,
        @SerialName("order") val order:Double? = null,
        @SerialName("allNotesOrder") val allNotesOrder:Double? = null,
        @SerialName("entityId") val entityId:String? = null,
        @SerialName("resourcePath") val resourcePath:ResourcePath? = null
    ):SearchResource()

}
