/*
 * Models one board resource as it appears in a JSON response, decoded through
 * kotlinx.serialization. Snake_case JSON keys map onto camelCase properties by @SerialName, and
 * embed_resources nests further BoardResource objects of the same shape.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BoardResource(
    var size:                      Int?             = null,
    var name:                      String?          = null,
    @SerialName("created_time")    var createdTime: String? = null,
    @SerialName("modified_time")   var modifiedTime: String? = null,
    @SerialName("last_accessed_time") var lastAccessedTime: String? = null,
    var location:                  String?          = null,
    var longitude:                 Double?          = null,
    var latitude:                  Double?          = null,
    @SerialName("shared_types")    var sharedTypes: List<String>? = null,
    @SerialName("reminder_available") var reminderAvailable: Boolean? = null,
    @SerialName("boardlist_id")    var boardListId: String? = null,
    @SerialName("notecard_id")     var notecardId:  String? = null,
    @SerialName("notebook_id")     var notebookId:  String? = null,
    @SerialName("collection_id")   var collectionId: String? = null,
    var color:                     String?          = null,
    var type:                      String?          = null,
    var description:               String?          = null,
    @SerialName("is_collection")   var isCollection: Boolean? = null,
    @SerialName("embed_resources") var embedResources: List<BoardResource>? = null,
    @SerialName("boardlist_resource_order") var boardListResourceOrder: Double? = null,
    @SerialName("boardlist_resource_type")  var boardListResourceType: String? = null,
    @SerialName("added_to_board_time")  var addedToBoardTime: String? = null,
    @SerialName("is_locked")        var isLocked: Boolean? = null,
)
