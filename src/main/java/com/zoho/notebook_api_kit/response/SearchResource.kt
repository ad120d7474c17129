/*
 * Models the three kinds of result a search can return (collections, notebooks and notecards) as
 * subclasses of one sealed type, so callers can branch over them with an exhaustive when. Each
 * subclass is a kotlinx.serialization holder whose constructor parameters map JSON keys through
 * @SerialName. Nearly every property is nullable with a default of null, so a key missing from the
 * payload decodes to null instead of failing. Collection reads camelCase keys, while Notebook and
 * Notecard read snake_case keys, so one payload shape will not decode into the other's class.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ResourceSerializer::class)
sealed class SearchResource {
    /**
     * Keys here are camelCase, for example "createdTime" and "noteCardIds". isCollection is a
     * plain Boolean defaulting to true, and isParsable is a plain Boolean defaulting to false.
     * These are the only two properties that cannot hold null, so an absent key yields true and
     * false respectively. Latitude and longitude decode as Double. This is the only subclass with
     * resourcePath. Being a data class, it gets value-based equals, hashCode, copy and toString
     * over all of these properties.
     */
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

    /**
     * Keys here are snake_case, such as "notebook_id" and "notecards_count". Unlike the other two
     * subclasses, latitude and longitude are typed String, so a JSON number in those keys will not
     * decode into this class as a Double would elsewhere. Every property is nullable with a null
     * default, so an empty JSON object decodes to an instance with all fields null. noteCardsCount
     * and isDefault appear only on this subclass.
     */
    @Serializable
    data class Notebook(
        @SerialName("notebook_id") val notebookId: String? = null,
        @SerialName("name") val name: String? = null,
        @SerialName("description") val description: String? = null,
        @SerialName("location") val location: String? = null,
        @SerialName("latitude") val latitude: String? = null,
        @SerialName("longitude") val longitude: String? = null,
        @SerialName("cover_image_id") val coverImageId: String? = null,
        @SerialName("created_time") val createdTime: String? = null,
        @SerialName("modified_time") val modifiedTime: String? = null,
        @SerialName("last_accessed_time") val lastAccessedTime: String? = null,
        @SerialName("resource_type") val resourceType: String? = null,
        @SerialName("order") val order: Double? = null,
        @SerialName("is_default") val isDefault: Boolean? = null,
        @SerialName("shared_types") val sharedTypes: List<String>? = null,
        @SerialName("notecards_count") val noteCardsCount: Int? = null,
        @SerialName("is_trashed") val isTrashed: Boolean? = null,
        @SerialName("is_locked") val isLocked: Boolean? = null,
        @SerialName("parent_id") val parentId: String? = null
    ) : SearchResource()

    /**
     * Carries the same property names as Collection but reads snake_case keys and defaults
     * isCollection to false. Some Kotlin names differ from their keys: favorite reads
     * "is_favorite" and sharedPermission reads "share_permission". It has no resourcePath.
     * Declared as a plain class rather than a data class, it gets no generated copy or componentN
     * functions. Its equals and hashCode are identity-based, so two instances decoded from the
     * same JSON are not equal.
     */
    @Serializable
    class Notecard(
        @SerialName("notebook_id") val notebookId: String? = null,
        @SerialName("collection_id") val collectionId: String? = null,
        @SerialName("color") val color: String? = null,
        @SerialName("created_time") val createdTime: String? = null,
        @SerialName("deleted_collection_ids") val deletedCollectionIds: List<String>? = null,
        @SerialName("description") val description: String? = null,
        @SerialName("embed_resources") val embedResources: List<EmbeddedResourceResponse>? = null,
        @SerialName("smart_embed_resources") val smartEmbedResources: List<SmartEmbeddedResourceResponse>? = null,
        @SerialName("is_smart_content_available") val isSmartContentAvailable: Boolean? = null,
        @SerialName("reminder_available") val reminderAvailable: Boolean? = null,
        @SerialName("smart_details") val smartDetails: List<SmartType>? = null,
        @SerialName("smart_type") val smartType: String? = null,
        @SerialName("notecard_ids") val noteCardIds: List<String>? = null,
        @SerialName("collection_ids") val collectionIds: List<String>? = null,
        @SerialName("is_collection") val isCollection: Boolean = false,
        @SerialName("is_parsable") val isParsable: Boolean = false,
        @SerialName("is_parent_trashed") val isParentTrashed: Boolean? = null,
        @SerialName("last_accessed_time") val lastAccessedTime: String? = null,
        @SerialName("latitude") val latitude: Double? = null,
        @SerialName("location") val location: String? = null,
        @SerialName("longitude") val longitude: Double? = null,
        @SerialName("modified_time") val modifiedTime: String? = null,
        @SerialName("name") val name: String? = null,
        @SerialName("notecard_id") val notecardId: String? = null,
        @SerialName("is_tagged") val isTagged: Boolean? = null,
        @SerialName("znml_version") val znmlVersion: Int? = null,
        @SerialName("size") val size: Int? = null,
        @SerialName("reader_content_available") val readerContentAvailable: Boolean? = null,
        @SerialName("type") val type: String? = null,
        @SerialName("type_version") val typeVersion: String? = null,
        @SerialName("resource_type") val resourceType: String? = null,
        @SerialName("save_offline") val saveOffline: Boolean? = null,
        @SerialName("shared_list") val sharedList: List<UserData>? = null,
        @SerialName("is_trashed") val isTrashed: Boolean? = null,
        @SerialName("integrations") val integrations: List<IntegrationModel>? = null,
        @SerialName("is_locked") val isLocked: Boolean? = null,
        @SerialName("is_conflict") val isConflict: Boolean? = null,
        @SerialName("is_favorite") val favorite: Boolean? = null,
        @SerialName("shared_types") val sharedTypes: List<String>? = null,
        @SerialName("parent_id") val parentId: String? = null,
        @SerialName("is_shared_public") val isSharedPublic: Boolean? = null,
        @SerialName("share_expiry_time") val shareExpiryTime: String? = null,
        @SerialName("shared_by") val sharedBy: UserData? = null,
        @SerialName("shared_by_user_details") val sharedByUserDetails: ZNShareUser? = null,
        @SerialName("owner_user_details") val ownerUserDetails: ZNShareUser? = null,
        @SerialName("share_permission") val sharedPermission: UserData? = null,
        @SerialName("data_conflict") val dataConflict: Boolean? = null,
        @SerialName("cover_image_id") val coverImageId: String? = null,
        @SerialName("order") val order: Double? = null,
        @SerialName("all_notes_order") val allNotesOrder: Double? = null,
        @SerialName("entity_id") val entityId: String? = null
    ) : SearchResource()
}
