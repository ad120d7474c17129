/*
 * Declares an abstract base class for the notebook contract. Each member of NotebookSyncInterface
 * is declared again as abstract override, with the same signature and no body. So the class adds
 * no state or behaviour, and a concrete subclass still implements the whole contract. Its members
 * pair notebook network results (a SuccessResponse, a bare response or an ErrorResponse) with a
 * local model id or a SYNC_CAPSULE, next to suspend lookups that read local notebook data by id.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.DeleteFromTrashResponse
import com.zoho.notebook_api_kit.response.DeleteNoteBookResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteBookListResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.SyncEventResponse
import com.zoho.notebook_api_kit.response.ZNNotebook
import com.zoho.sync.SYNC_CAPSULE

/**
 * Because every member is marked override, one added here without a match in NotebookSyncInterface
 * will not compile, and one removed here is still required through the interface.
 */
abstract class NotebookSyncAdapter : NotebookSyncInterface {

    abstract override suspend fun onGetListOfNoteBooksFailure(errorResponse: ErrorResponse)

    /**
     * Unlike the other result methods, this one takes a nullable SYNC_CAPSULE, so an
     * implementation must handle a list result that comes with no sync item.
     */
    abstract override suspend fun onGetListOfNoteBooksSuccess(
        syncItem: SYNC_CAPSULE?,
        response: NoteBookListResponse
    )

    abstract override suspend fun onCreateNotebookSuccess(
        modelId: Long,
        response: SuccessResponse<ZNNotebook>
    )

    abstract override suspend fun onCreateNotebookFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    abstract override suspend fun onUpdateNotebookSuccess(modelId: Long, response: ZNNotebook)

    abstract override suspend fun onUpdateNotebookFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    abstract override suspend fun onMarkNotebookAsTrash(modelId: Long)

    /**
     * This gets only a nullable error and no model id, so the arguments alone do not show which
     * notebook the result is for; the three methods below have the same shape.
     */
    abstract override suspend fun onMarkNotebookAsUnTrash(eResponse: ErrorResponse?)

    abstract override suspend fun onDeleteNotebookSuccess(
        modelId: Long,
        response: DeleteNoteBookResponse
    )

    abstract override suspend fun onDeleteNotebookFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    abstract override suspend fun onRestoreNotebookFromTrashSuccess(
        modelId: Long,
        successResponse: SuccessResponse<NetworkResponse>
    )

    abstract override suspend fun onRestoreNotebookFromTrashFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    abstract override suspend fun onDeleteNotebookTrashSuccess(modelId: Long, response: DeleteFromTrashResponse)

    abstract override suspend fun onDeleteNotebookTrashFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    abstract override suspend fun onSetRandomCover(eResponse: ErrorResponse?)

    abstract override suspend fun onMoveNonSyncedItemsAndRemoveNB(eResponse: ErrorResponse?)

    abstract override suspend fun onRemoveNotebook(eResponse: ErrorResponse?)

    /**
     * This is the only member that is not suspend, so it can be called outside a coroutine, and
     * its return type is non-null, unlike getZNNoteBook. An implementation that finds no match
     * must throw rather than return null.
     */
    abstract override fun getZNNoteBookByRemoteId(remoteId: String): ZNNotebook

    /**
     * The result is a nullable Boolean, so callers have three cases, and null must be checked
     * apart from false.
     */
    abstract override suspend fun isNoteBookAvailable(remoteId: String): Boolean?

    abstract override suspend fun getTargetedNotebookId(syncItem: SYNC_CAPSULE): String?

    abstract override suspend fun notebookDetailFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        response: ZNNotebook
    )

    abstract override suspend fun notebookDetailFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )

    abstract override suspend fun onDeleteNotebookTrashError(modelId: Long)

    abstract override suspend fun onSyncRestoreNotebookTrashError(modelId: Long)

    abstract override suspend fun sharedNotebookDetailFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        response: ZNNotebook
    )

    abstract override suspend fun sharedNotebookDetailFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )

    abstract override suspend fun sharedNotebookShareDetailFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )

    /**
     * The response comes first and the SYNC_CAPSULE second, the reverse of the sibling methods, so
     * positional calls must follow this order.
     */
    abstract override suspend fun sharedNotebookShareDetailFetchedSuccess(
        response: PrivateSharedUserResponse,
        syncItem: SYNC_CAPSULE
    )

    abstract override suspend fun sharedNotebookSyncEventsFetchedSuccess(response: SuccessResponse<SyncEventResponse>)

    abstract override suspend fun sharedNotebookSyncEventsFetchedFailure(errorResponse: ErrorResponse)

    abstract override suspend fun isNotebookSharedWithMe(modelId: Long): Boolean?

    abstract override suspend fun getNoteIdsFromNotebook(modelId: Long): List<Long>?

    abstract override suspend fun getNotebookCoverId(notebookModelId: Long): Long?

    abstract override suspend fun getZNNoteBook(modelId: Long): ZNNotebook?

    abstract override suspend fun getNotebookServerId(modelId: Long): String?

    abstract override suspend fun getStatusChangedTimeForNotebook(modelId: Long): Long?

    abstract override suspend fun setConstructiveSyncStatus(modelId: Long, status: Int)
}
