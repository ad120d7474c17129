/*
 * Declares the operations a tag synchronisation flow calls back into. These are suspend lookups
 * that map a Long model id to tag, note or notebook identifiers, Boolean precondition checks, and
 * handlers for each remote tag operation. Each handler pair splits on outcome: success receives a
 * typed SuccessResponse or a TagListResponse, and failure receives an ErrorResponse. No member has
 * a default body.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.DeleteTagResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardIdsResponse
import com.zoho.notebook_api_kit.response.TagFailureErrorIdResponse
import com.zoho.notebook_api_kit.response.TagIdsResponse
import com.zoho.notebook_api_kit.response.TagListResponse
import com.zoho.notebook_api_kit.response.ZNTag
import com.zoho.sync.SYNC_CAPSULE

interface TagSyncInterface {

    /**
     * These lookups return nullable values, so callers must handle null before using the result.
     */
    suspend fun getZNTag(modelId: Long): ZNTag?
    suspend fun getTagServerId(modelId: Long): String?
    suspend fun getNoteIdFromNoteTag(modelId : Long): String?
    suspend fun getRemoteIdFromTag(modelId: Long): String?
    suspend fun getNoteBookIdFromNoteTag(modelId: Long): String?
    suspend fun getTagId(modelId: Long): String?

    suspend fun getTagIdList(modelId: Long): List<String>
    suspend fun getNoteListForTagId(modelId: Long): List<String>?

    suspend fun isTagAvailable(remoteId: String): Boolean

    /**
     * Keyed by the local model id, whereas isTagAvailable above is keyed by the remote String id.
     */
    suspend fun checkForGetTagDetailPreConditions(modelId: Long): Boolean

    suspend fun checkForGetNoteTagsPreConditions(modelId: Long): Boolean

    suspend fun onErrorInvalidTagId(modelId: Long)

    suspend fun tagsFetchedSuccess(response: TagListResponse)

    suspend fun tagsFetchedFailure(errorResponse: ErrorResponse)

    suspend fun createTagSuccess(modelId: Long,successResponse: SuccessResponse<ZNTag>)

    suspend fun createTagFailure(errorResponse: ErrorResponse)

    suspend fun deleteTagSuccess(modelId: Long,successResponse: SuccessResponse<DeleteTagResponse>)

    suspend fun deleteTagFailure(errorResponse: ErrorResponse)

    /**
     * Fetch handlers like this one get the SYNC_CAPSULE back instead of a model id, so the
     * implementation relates the result to its request through that item rather than through a
     * Long id.
     */
    suspend fun noteTagsFetchedSuccess(syncItem: SYNC_CAPSULE,successResponse: SuccessResponse<TagIdsResponse>)

    suspend fun noteTagsFetchedFailure(syncItem: SYNC_CAPSULE,errorResponse: ErrorResponse)

    suspend fun tagDetailFetchedSuccess(syncItem: SYNC_CAPSULE,successResponse: SuccessResponse<ZNTag>)

    suspend fun tagDetailFetchedFailure(syncItem: SYNC_CAPSULE,errorResponse: ErrorResponse)

    suspend fun associateTagsSuccess(modelId: Long,successResponse: SuccessResponse<TagIdsResponse>)

    suspend fun associateTagsFailure(errorResponse: ErrorResponse)

    suspend fun associateTagWithNotesSuccess(modelId: Long,successResponse: SuccessResponse<NoteCardIdsResponse>)

    suspend fun associateTagWithNotesFailure(modelId: Long,errorResponse: ErrorResponse)

    suspend fun tagNotesFetchedSuccess(syncItem: SYNC_CAPSULE,successResponse: SuccessResponse<NoteCardIdsResponse>)

    suspend fun tagNotesFetchedFailure(syncItem: SYNC_CAPSULE,errorResponse: ErrorResponse)

    /**
     * Takes a nullable list of per-note failures together with the model id, and is separate from
     * associateTagWithNotesFailure, which receives an ErrorResponse instead.
     */
    suspend fun onErrorTagAssociation(failedNoteCardIdsList: List<TagFailureErrorIdResponse>?, modelId: Long)

    suspend fun onErrorTrashedNotecard(modelId: Long)

    suspend fun deAssociateTagFailure(errorResponse: ErrorResponse)

    suspend fun deAssociateTagSuccess(modelId: Long,successResponse: SuccessResponse<DeleteTagResponse>)

}
