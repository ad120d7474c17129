/*
 * Declares, with no default bodies, the notebook operations an implementation must supply. Result
 * methods take either a success payload or an ErrorResponse, keyed by a local model id (Long) or a
 * SYNC_CAPSULE. Lookup methods read local notebook data by model id or remote id and mostly return
 * nullable values. Every member except getZNNoteBookByRemoteId is suspend, so callers need a
 * coroutine for them.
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
 * A member added here becomes abstract in every implementing class, NotebookSyncAdapter included,
 * until each one declares it.
 */
interface NotebookSyncInterface {
    suspend fun onGetListOfNoteBooksSuccess(syncItem: SYNC_CAPSULE?, response: NoteBookListResponse)

    suspend fun onGetListOfNoteBooksFailure(errorResponse: ErrorResponse)

    /**
     * A create success wraps the notebook in SuccessResponse, while an update success below gets a
     * bare ZNNotebook.
     */
    suspend fun onCreateNotebookSuccess(modelId: Long, response: SuccessResponse<ZNNotebook>)

    suspend fun onCreateNotebookFailure(modelId: Long, errorResponse: ErrorResponse)

    suspend fun onUpdateNotebookSuccess(modelId: Long, response: ZNNotebook)

    suspend fun onUpdateNotebookFailure(modelId: Long, errorResponse: ErrorResponse)

    suspend fun onMarkNotebookAsTrash(modelId: Long)

    suspend fun onMarkNotebookAsUnTrash(eResponse: ErrorResponse?)

    suspend fun onDeleteNotebookSuccess(modelId: Long, response: DeleteNoteBookResponse)

    suspend fun onDeleteNotebookFailure(modelId: Long, errorResponse: ErrorResponse)

    /**
     * The restore result arrives as SuccessResponse<NetworkResponse>, not as a notebook type.
     */
    suspend fun onRestoreNotebookFromTrashSuccess(modelId: Long, successResponse: SuccessResponse<NetworkResponse>)

    suspend fun onRestoreNotebookFromTrashFailure(modelId: Long, errorResponse: ErrorResponse)

    /**
     * Beside this success and failure pair, onDeleteNotebookTrashError also deals with trash
     * deletion but gets only the model id and no ErrorResponse.
     */
    suspend fun onDeleteNotebookTrashSuccess(modelId: Long, response: DeleteFromTrashResponse)

    suspend fun onDeleteNotebookTrashFailure(modelId: Long, errorResponse: ErrorResponse)

    suspend fun onSetRandomCover(eResponse: ErrorResponse?)

    suspend fun onMoveNonSyncedItemsAndRemoveNB(eResponse: ErrorResponse?)

    suspend fun onRemoveNotebook(eResponse: ErrorResponse?)

    /**
     * It returns non-null and is not suspend, so an implementation must produce a ZNNotebook at
     * once or throw.
     */
    fun getZNNoteBookByRemoteId(remoteId: String): ZNNotebook

    suspend fun isNoteBookAvailable(remoteId: String): Boolean?

    suspend fun getTargetedNotebookId(syncItem: SYNC_CAPSULE): String?

    suspend fun notebookDetailFetchedSuccess(syncItem: SYNC_CAPSULE, response: ZNNotebook)

    /**
     * This failure and its success above are keyed by SYNC_CAPSULE, not by model id.
     */
    suspend fun notebookDetailFetchedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse)

    suspend fun onDeleteNotebookTrashError(modelId: Long)

    suspend fun onSyncRestoreNotebookTrashError(modelId: Long)

    suspend fun sharedNotebookDetailFetchedSuccess(syncItem: SYNC_CAPSULE, response: ZNNotebook)

    suspend fun sharedNotebookDetailFetchedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse)

    suspend fun sharedNotebookShareDetailFetchedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse)

    suspend fun sharedNotebookShareDetailFetchedSuccess(response: PrivateSharedUserResponse, syncItem: SYNC_CAPSULE)

    suspend fun sharedNotebookSyncEventsFetchedSuccess(response: SuccessResponse<SyncEventResponse>)

    suspend fun sharedNotebookSyncEventsFetchedFailure(errorResponse: ErrorResponse)

    /**
     * It returns Boolean?, so a null result differs from false and must be checked explicitly.
     */
    suspend fun isNotebookSharedWithMe(modelId: Long): Boolean?

    suspend fun getNoteIdsFromNotebook(modelId: Long): List<Long>?

    suspend fun getNotebookCoverId(notebookModelId: Long): Long?

    suspend fun getZNNoteBook(modelId: Long): ZNNotebook?

    suspend fun getNotebookServerId(modelId: Long): String?

    suspend fun getStatusChangedTimeForNotebook(modelId: Long): Long?

    suspend fun setConstructiveSyncStatus(modelId: Long, status: Int)
}
