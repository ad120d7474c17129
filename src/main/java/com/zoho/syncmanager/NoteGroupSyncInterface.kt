/*
 * Declares the suspend callbacks that NoteGroup sync code calls. Most are keyed by a Long modelId
 * and cover three areas: lookups that turn a model into server ids or request params, setters that
 * record sync, move or group status, and handlers the caller picks after each network call to
 * create, update, delete, move, fetch, restore or delete from trash. Many operations pair a
 * Success and a Failure handler, so the caller runs exactly one of them per outcome. Because every
 * member is abstract and suspend, an implementation must supply them all and callers need a
 * coroutine.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.APICustomSortResponse
import com.zoho.notebook_api_kit.response.APIMoveRequestParam
import com.zoho.notebook_api_kit.response.DeleteFromTrashResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.SyncEventResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE

/**
 * Networking-side seam for NoteGroup-specific background sync.
 */
 interface NoteGroupSyncInterface {

    // region Request param building
    suspend fun getApiMoveRequestParam(modelId: Long): APIMoveRequestParam

    suspend fun createCollection(): Long
    suspend fun getNoteType(modelId: Long): String
    suspend fun getNotebookModelId(modelId: Long): Long
    suspend fun getParentCollectionModelId(modelId: Long): Long
    suspend fun getPrevNotebookServerId(modelId: Long): String

    suspend fun setGroupStatus(modelId: Long, status: Int)

    suspend fun getCollectionServerId(modelId: Long): String

    /**
     * Turns a String remote id into the Long id that the modelId-keyed members take.
     */
    suspend fun getNoteGroupIdByRemoteId(remoteId: String): Long
    suspend fun getStatusChangedTimeForNotegroup(modelId: Long): Long

    suspend fun setMoveSyncStatus(modelId: Long, status: Int)
    suspend fun markNoteGroupAsUntrashed(modelId: Long)
    suspend fun getParentCollectionServerId(modelId: Long): String
    suspend fun getNotegroupServerId(modelId: Long): String
    suspend fun isNoteGroupHasParentNoteGroup(modelId: Long): Boolean
    /**
     * This overload and the next check availability either by String remote id or by Long modelId,
     * and Kotlin picks one by argument type.
     */
    suspend fun isNoteGroupAvailable(remoteId: String): Boolean
    suspend fun isNoteGroupAvailable(modelId: Long): Boolean
    suspend fun onNoteIsFavorite(modelId: Long): Boolean
    suspend fun onNoteIsReminder(modelId: Long): Boolean

    suspend fun onMoveNonSyncedItemsToDefaultGroup(modelId: Long)

    /**
     * Unlike the other server-id getters, this one is nullable, so callers must handle a null
     * result.
     */
    suspend fun getNotebookServerId(modelId: Long): String?

    suspend fun handleCreateGroupErrorForTrashedOrDeletedNoteCard(noteServerId: String, groupModelId: Long)

    suspend fun handleCreateGroupErrorForNoteCardNotWithinNotebook(noteServerId: String, groupModelId: Long)

    /**
     * The isCreate flag lets one lookup serve both create and update requests, and a null result
     * means no model came back.
     */
    suspend fun getCollectionModel(modelId: Long, isCreate: Boolean): ZNNoteCard?

    suspend fun getCollectionModelId(resourceId: String?): Long

    /**
     * The error lambda is suspend and receives the same SYNC_CAPSULE, so an implementation can
     * report a failure for that item before returning null.
     */
    suspend fun getCollectionModelWithNewNotes(
        syncItem: SYNC_CAPSULE,
        isCreate: Boolean,
        error: suspend (SYNC_CAPSULE) -> Unit
    ): ZNNoteCard?

    suspend fun markNoteDeletedInsideNoteGroup(modelId: Long)
    suspend fun isCollectionSharedWithMe(modelId: Long): Boolean
    // endregion
    // region Response handling
    suspend fun noteGroupCreatedSuccess(modelId: Long, response: ZNNoteCard)
    suspend fun noteGroupCreatedFailure(modelId: Long, errorResponse: ErrorResponse)
    suspend fun setErrorMsg(modelId: Long, message: String)
    /**
     * The group is named by a String, not a modelId, and the result is an Int count.
     */
    suspend fun notesSizeInNoteGroup(it: String): Int

    /**
     * isBulkCallCompleted defaults to false, so callers can omit it outside bulk updates.
     */
    suspend fun noteGroupUpdatedSuccess(
        syncItem: SYNC_CAPSULE,
        response: ZNNoteCard,
        isBulkCallCompleted: Boolean = false
    )

    /**
     * This failure handler gets no modelId, only the ErrorResponse, like the other failure
     * handlers for delete, move and list fetch.
     */
    suspend fun noteGroupUpdatedFailure(errorResponse: ErrorResponse)
    suspend fun onDeleteGroupTrashError(modelId: Long)
    suspend fun onSyncRestoreGroupTrashError(modelId: Long)
    suspend fun noteGroupDeletedSuccess(modelId: Long, response: NetworkResponse)
    suspend fun noteGroupDeletedFailure(errorResponse: ErrorResponse)
    suspend fun markNoteGroupDeleted(modelId: Long)

    suspend fun setUpdateSyncStatus(modelId: Long, statusSynced: Int)

    suspend fun noteGroupMovedSuccess(modelId: Long, response: APICustomSortResponse)
    suspend fun noteGroupMovedFailure(errorResponse: ErrorResponse)


    /**
     * It takes a plain ZNNoteCard, while noteGroupDetailFetchedSuccess takes one wrapped in
     * SuccessResponse.
     */
    suspend fun sharedNoteGroupDetailFetchedSuccess(syncItem: SYNC_CAPSULE, response: ZNNoteCard)

    suspend fun sharedNoteGroupShareDetailFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        response: PrivateSharedUserResponse
    )

    suspend fun noteGroupFetchedSuccess(response: NoteCardListResponse)
    suspend fun noteGroupFetchedFailure(errorResponse: ErrorResponse)
    suspend fun noteGroupDetailFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        successResponse: SuccessResponse<ZNNoteCard>
    )

    suspend fun noteGroupDetailFetchedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse)
    /**
     * The response here is wrapped in SuccessResponse, while
     * onNoteCountsinSharedNoteGroupFetchSuccess takes a plain SyncEventResponse.
     */
    suspend fun onSharedNoteGroupSyncEventsFetchedSuccess(
        modelId: Long,
        response: SuccessResponse<SyncEventResponse>
    )

    suspend fun onSharedNoteGroupSyncEventsFetchedFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    suspend fun onNoteCountsinSharedNoteGroupFetchSuccess(
        modelId: Long,
        response: SyncEventResponse
    )

    suspend fun onRemoveNoteGroup(modelId: Long)
    // endregion

    // region Collection stack / trash
    suspend fun onRestoreCollectionFailure(modelId: Long, errorResponse: ErrorResponse)
    /**
     * Restore and delete-from-trash each pair a failure handler with a success handler that takes
     * a SuccessResponse-wrapped body.
     */
    suspend fun onRestoreCollectionSuccess(
        modelId: Long,
        response: SuccessResponse<NetworkResponse>
    )
    suspend fun onDeleteCollectionFromTrashFailure(modelId: Long, errorResponse: ErrorResponse)
    suspend fun onDeleteCollectionFromTrashSuccess(
        modelId: Long,
        response: SuccessResponse<DeleteFromTrashResponse>
    )
    // endregion
}
