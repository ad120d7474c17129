/*
 * Gives the tag-sync contract an abstract base. The class implements TagSyncInterface but
 * redeclares each of its 32 members as an abstract override and supplies no bodies, so a concrete
 * subclass must still implement all of them and can be passed wherever the interface is expected.
 * The members fall into three groups: lookups that read local state by a Long model id,
 * precondition checks that return Boolean, and paired success and failure callbacks that receive
 * either a SuccessResponse or an ErrorResponse. Every member is suspend, so both callers and
 * implementations run inside a coroutine.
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

/**
 * Has no constructor parameters or fields, so any state that the lookups and callbacks read or
 * write lives in the subclass.
 */
abstract class TagSyncAdapter : TagSyncInterface{

    abstract override suspend fun checkForGetTagDetailPreConditions(modelId: Long): Boolean

    abstract override suspend fun isTagAvailable(remoteId: String): Boolean

    /**
     * Receives the model id together with the response, so the created tag can be matched to its
     * local record, while createTagFailure below gets only the ErrorResponse.
     */
    abstract override suspend fun createTagSuccess(modelId: Long, successResponse: SuccessResponse<ZNTag>)

    abstract override suspend fun tagsFetchedSuccess(response: TagListResponse)

    abstract override suspend fun getZNTag(modelId: Long): ZNTag?

    abstract override suspend fun onErrorInvalidTagId(modelId: Long)

    abstract override suspend fun createTagFailure(errorResponse: ErrorResponse)

    abstract override suspend fun tagsFetchedFailure(errorResponse: ErrorResponse)

    abstract override suspend fun deleteTagSuccess(modelId: Long, successResponse: SuccessResponse<DeleteTagResponse>)

    abstract override suspend fun getTagId(modelId: Long): String?

    abstract override suspend fun noteTagsFetchedSuccess(syncItem: SYNC_CAPSULE,successResponse: SuccessResponse<TagIdsResponse>)

    abstract override suspend fun noteTagsFetchedFailure(syncItem: SYNC_CAPSULE,errorResponse: ErrorResponse)

    abstract override suspend fun getNoteBookIdFromNoteTag(modelId: Long): String?

    abstract override suspend fun associateTagsSuccess(modelId: Long, successResponse: SuccessResponse<TagIdsResponse>)

    abstract override suspend fun getNoteIdFromNoteTag(modelId: Long): String?

    abstract override suspend fun associateTagWithNotesFailure(modelId: Long, errorResponse: ErrorResponse)

    abstract override suspend fun associateTagWithNotesSuccess(modelId: Long, successResponse: SuccessResponse<NoteCardIdsResponse>)

    abstract override suspend fun getRemoteIdFromTag(modelId: Long): String?
    abstract override suspend fun checkForGetNoteTagsPreConditions(modelId: Long): Boolean

    abstract override suspend fun tagDetailFetchedSuccess(syncItem: SYNC_CAPSULE, successResponse: SuccessResponse<ZNTag>)

    abstract override suspend fun tagDetailFetchedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse)

    abstract override suspend fun deleteTagFailure(errorResponse: ErrorResponse)

    /**
     * The failed-id list is nullable, so an implementation has to handle a null list as well as an
     * empty one.
     */
    abstract override suspend fun onErrorTagAssociation(failedNoteCardIdsList: List<TagFailureErrorIdResponse>?, modelId: Long)

    abstract override suspend fun tagNotesFetchedSuccess(syncItem: SYNC_CAPSULE, successResponse: SuccessResponse<NoteCardIdsResponse>)

    abstract override suspend fun tagNotesFetchedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse)

    /**
     * Nullable, unlike getTagIdList below, whose non-null return type means it always returns a
     * list and can signal no ids only with an empty one.
     */
    abstract override suspend fun getNoteListForTagId(modelId: Long): List<String>?
    abstract override suspend fun getTagIdList(modelId : Long): List<String>

    abstract override suspend fun onErrorTrashedNotecard(modelId: Long)

    abstract override suspend fun associateTagsFailure(errorResponse: ErrorResponse)

    abstract override suspend fun deAssociateTagFailure(errorResponse: ErrorResponse)

    abstract override suspend fun getTagServerId(modelId: Long): String?

    abstract override suspend fun deAssociateTagSuccess(modelId: Long, successResponse: SuccessResponse<DeleteTagResponse>)
}
