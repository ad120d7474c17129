package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model class for notecard list responses from the Notebook API.
 *
 * Holds a page of notecards and resources along with the paging context
 * and the notebook or collection they belong to.
 */
@Serializable
class NoteCardListResponse : BaseResponse() {
    /**
     * Null when the key is absent, distinct from an empty list.
     */
    @SerialName("notecards")
    var noteCardList: MutableList<ZNNoteCard>? = null

    /**
     * Resources share the ZNNoteCard type with notecards but arrive under a separate key.
     */
    @SerialName("resources")
    var resources: MutableList<ZNNoteCard>? = null

    @SerialName("page_context")
    var pageContext: PageContext? = null

    @SerialName("notebook_id")
    var notebookId: String? = null

    @SerialName("collection_id")
    var collectionId: String? = null

    @SerialName("total_notecards")
    var totalNoteCards: Int? = null

    @SerialName("parent_id")
    var parentId: String? = null

    var migrated_notecards: Int? = null

    var migrated_resources: Int? = null
}
