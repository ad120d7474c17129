/*
 * Describes a file to upload and where it belongs as a kotlinx.serialization request body, mapping
 * each property to a snake_case JSON key except card.
 */
package com.zoho.notebook_api_kit.response

import com.zoho.notebook_api_kit.data_classes.CardVersionNotesRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so callers set only the ones they need; card has no SerialName,
 * so its key is the property name itself.
 */
@Serializable
data class UploadIdRequest(
    @SerialName("file_name")
    var fileName : String ?= null,
    @SerialName("resource_type")
    var resourceType : String ?= null,
    @SerialName("content_type")
    var contentType: String ?= null,
    @SerialName("notebook_id")
    var notebookId : String ?= null,
    @SerialName("notecard_id")
    var notecardId : String ?= null,
    @SerialName("collection_id")
    var collectionId : String ?= null,
    @SerialName("note_type")
    var noteType : String ?= null,
    @SerialName("is_shared_resource")
    var isSharedResource : Boolean ?= null,
    var card : CardVersionNotesRequest ?= null
)
