/*
 * Carries out queued note sync items against the server. Most overrides follow the same path. They
 * read the local model's server ids, content and request body through one of syncAdapter's
 * sub-adapters, then call the matching endpoint on networkAdapter. When the reply arrives, they
 * let the sub-adapter store it and then call success with the capsule. A missing id or piece of
 * content ends the item before any request, either through success when there is nothing to do or
 * through error. Failures go to handler objects or functions that receive this repository and both
 * callbacks. List fetches page through results by storing the next offset in the capsule's
 * start_index.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.NotePublicShareOpType
import com.zoho.syncmanager.db.SharedDatabase
import com.zoho.syncmanager.extension.SyncPreConditions
import com.zoho.syncmanager.helper.NoteCardSyncHelper
import com.zoho.syncmanager.helper.TrashSyncHelper
import com.zoho.syncmanager.helper.getSyncCapsule
import com.zoho.syncmanager.util.ZModelType
import kotlinx.coroutines.coroutineScope

/**
 * Both aliases have the same function type, so a success callback can be passed where an
 * ErrorHandler is expected, as getNoteDetail does.
 */
typealias SuccessHandler = suspend (SYNC_CAPSULE) -> Unit
typealias ErrorHandler = suspend (SYNC_CAPSULE) -> Unit

/**
 * Holds no mutable state of its own; all progress travels in the SYNC_CAPSULE passed to each call,
 * and the failure handlers receive this instance, so the public vals are reachable from them.
 */
class ZNoteSyncRepoImpl(
    private val sharedDatabase: SharedDatabase,
    val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter,
    val noteSyncHelper: NoteCardSyncHelper,
    val trashSyncHelper: TrashSyncHelper
) : ZNoteSyncRepo {

    /**
     * A getter with no backing field, so each use asks networkAdapter for the note card network
     * adapter again rather than keeping one.
     */
    private val noteNetwork get() = networkAdapter.getNoteCardNetworkAdapter()

    /**
     * Forwards the message unchanged to the common network sync adapter's sendLog.
     */
    fun addLog(msg: String) = syncAdapter.commonNetworkSyncAdapter().sendLog(msg)

    /**
     * Runs the delete inside sharedDatabase by handing it the action's invoke as a function
     * reference; note that the action's constructor takes the sync type list before the model id.
     */
    suspend fun deleteSyncItemsBySyncType(modelId: Long, syncTypeList: List<Long>) {
        sharedDatabase(DeleteSyncItemsBySyncTypeAction(syncTypeList, modelId)::invoke)
    }

    /**
     * Returns the note's server id, or null after reporting the missing id through error.
     */
    private suspend fun noteServerId(syncItem: SYNC_CAPSULE, error: ErrorHandler): String? {
        // Looks up the note's server id from the capsule's local model_id; callers chain this with
        // ?: return, so at most one error is reported before the method stops.
        val noteId = syncAdapter.noteCardSyncAdapter().getNoteId(syncItem.model_id)
        if (noteId.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "Note card id is null or empty"))
            return null
        }
        return noteId
    }

    /**
     * Same pattern as noteServerId, but the notebook's server id is derived from the note's
     * model_id, so it fails when the note is not yet linked to a synced notebook.
     */
    private suspend fun notebookServerId(syncItem: SYNC_CAPSULE, error: ErrorHandler): String? {
        val notebookId = syncAdapter.noteCardSyncAdapter().getNoteBookServerIdFromNote(syncItem.model_id)
        if (notebookId.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "Notebook id is null or empty"))
            return null
        }
        return notebookId
    }

    /**
     * Clamps a negative start_index to 0 before narrowing the Long to Int, so an unset index of -1
     * starts at the first page, while 100 stays 100.
     */
    private fun offsetOf(syncItem: SYNC_CAPSULE) = if (syncItem.start_index < 0) 0 else syncItem.start_index.toInt()

    /**
     * A full page moves the item to the next offset; a short page finishes it.
     */
    private suspend fun nextPage(syncItem: SYNC_CAPSULE, offset: Int, pageSize: Int, limit: Int, success: SuccessHandler) {
        // With offset 50 and limit 50, a page of 50 items sends startIndex 100 with attempted
        // reset to 0. A page of 12 passes the capsule on unchanged, which ends paging.
        if (pageSize >= limit) success(syncItem.updateSyncItemData(startIndex = (offset + limit).toLong(), attempted = 0L))
        else success(syncItem)
    }

    /**
     * Each pair gives a resource's id and the sync type for its upload; the sync type builds a new
     * capsule keyed by that resource id, which is handed to insertSyncItem for a later run.
     */
    private suspend fun queueResourceUploads(syncItem: SYNC_CAPSULE, insertSyncItem: suspend (SYNC_CAPSULE) -> Unit) {
        syncAdapter.noteCardSyncAdapter().getResourceIdListForUpload(syncItem.model_id).forEach { (resourceId, syncType) ->
            insertSyncItem(syncType.getSyncCapsule(modelId = resourceId))
        }
    }

    /**
     * The checks run in a fixed order. An unavailable note or one that no longer needs creating
     * ends the item as success. Oversized notes fail. Empty structured content is handed to
     * SyncPreConditions. Only then does the request go out, through one of three endpoints.
     */
    override suspend fun createNote(
        syncItem: SYNC_CAPSULE,
        syncStatusCallBack: (sync_capsule: SYNC_CAPSULE) -> Unit,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val ncsi = syncAdapter.noteCardSyncAdapter()
        val modelId = syncItem.model_id
        if (!ncsi.isNoteCardAvailable(modelId)) {
            success(syncItem.updateSyncItemData(stringExtra = "Note not available"))
            return
        }
        // The check runs inside sharedDatabase with this repository; a true result means creating
        // the note is not needed, so the item is finished as a success rather than retried.
        if (sharedDatabase(CreateNoteDependentSyncItemCheck(syncItem, this)::invoke)) {
            success(syncItem.updateSyncItemData(stringExtra = "Note creation not needed"))
            return
        }
        if (ncsi.isNoteSizeExceeded(modelId)) {
            error(syncItem.updateSyncItemData(stringExtra = "Note size exceeded"))
            return
        }
        // Both content and request are read before the emptiness check because SyncPreConditions
        // receives both to decide the outcome.
        val zContent = ncsi.getStructuredContent(modelId)
        val request = ncsi.getNoteCardRequest(modelId)
        if (zContent.isNullOrEmpty()) {
            SyncPreConditions.createNotePreConditions(zContent, request, syncItem, success, error)
            return
        }
        // Status 8013 is reported before the network call and 8014 only after createNoteSuccess
        // has stored the reply, so observers never see the later status for an unstored note.
        syncStatusCallBack(syncItem.updateSyncItemData(status = 8013L))
        val predict = ncsi.getIsPredictNotebook(modelId)
        val onSuccess: suspend (SuccessResponse<com.zoho.notebook_api_kit.response.ZNNoteCard>) -> Unit = { response ->
            ncsi.createNoteSuccess(syncItem, response)
            syncStatusCallBack(syncItem.updateSyncItemData(status = 8014L))
            success(syncItem)
        }
        // One error handler is built here and shared by all three endpoint branches below.
        val onError = CreateNoteCommonError(syncItem, this, success, error)
        when {
            // A note in a collection shared with the user is created by the collection's group id,
            // so this branch needs no notebook server id and skips that check.
            ncsi.isNotegroupSharedWithMe(modelId) -> noteNetwork.createNoteInsideCollectionSharedToMe(
                ncsi.getNoteGroupIdFromNote(modelId), zContent, request, predict, onSuccess, onError::invoke
            )
            else -> {
                // Only the notebook-based branches need the notebook server id; a missing one
                // reports an error and sends nothing.
                val notebookId = notebookServerId(syncItem, error) ?: return
                if (ncsi.isNotebookSharedWithMe(modelId)) {
                    noteNetwork.createNoteInsideNoteBookSharedToMe(notebookId, zContent, request, predict, onSuccess, onError::invoke)
                } else {
                    noteNetwork.createNote(notebookId, zContent, request, predict, onSuccess, onError::invoke)
                }
            }
        }
    }

    /**
     * All four inputs are read before any check so that SyncPreConditions can see which of
     * notebook id, note id or content is missing and choose success or error itself.
     */
    override suspend fun updateNote(
        syncItem: SYNC_CAPSULE,
        syncStatusCallBack: (sync_capsule: SYNC_CAPSULE) -> Unit,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        insertSyncItem: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val ncsi = syncAdapter.noteCardSyncAdapter()
        val modelId = syncItem.model_id
        val notebookId = ncsi.getNoteBookServerIdFromNote(modelId)
        val noteId = ncsi.getNoteId(modelId)
        val zContent = ncsi.getStructuredContent(modelId)
        val request = ncsi.getNoteCardUpdateRequest(modelId)
        if (notebookId.isNullOrEmpty() || noteId.isNullOrEmpty() || zContent.isNullOrEmpty()) {
            SyncPreConditions.updateNotePreConditions(notebookId, noteId, zContent, request, syncItem, success, error)
            return
        }
        syncStatusCallBack(syncItem.updateSyncItemData(status = 8013L))
        // On success the reply is stored first, then resource uploads are queued, then status 8014
        // is reported, and success comes last; failures go to updateNoteFailure with the raw
        // failure.
        noteNetwork.updateNote(notebookId, noteId, zContent, request, { response ->
            ncsi.updateNoteSuccess(syncItem, response)
            queueResourceUploads(syncItem, insertSyncItem)
            syncStatusCallBack(syncItem.updateSyncItemData(status = 8014L))
            success(syncItem)
        }, { updateNoteFailure(syncItem, it, success, error) })
    }

    /**
     * A note without a server id was never created remotely, so the item succeeds with nothing to
     * delete; a missing notebook id, by contrast, is an error.
     */
    override suspend fun deleteNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val ncsi = syncAdapter.noteCardSyncAdapter()
        val noteId = ncsi.getNoteId(syncItem.model_id)
        if (noteId.isNullOrEmpty()) {
            success(syncItem.updateSyncItemData(stringExtra = "Note not synced, nothing to delete"))
            return
        }
        val notebookId = notebookServerId(syncItem, error) ?: return
        // The status-changed time for the note is sent along with both ids.
        noteNetwork.deleteNote(notebookId, noteId, ncsi.getStatusChangedTimeForNotecard(syncItem.model_id), { response ->
            ncsi.deleteNoteSuccess(syncItem.model_id, response)
            success(syncItem)
        }, DeleteNoteError(syncItem, this, success, error)::invoke)
    }

    /**
     * A notebook with no server id has no notes to list, so the item finishes as success instead
     * of failing.
     */
    override suspend fun getListOfNotes(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val notebookId = syncAdapter.notebookSyncAdapter().getNotebookServerId(syncItem.model_id)
        if (notebookId.isNullOrEmpty()) {
            success(syncItem.updateSyncItemData(stringExtra = "Notebook server id is null"))
            return
        }
        val offset = offsetOf(syncItem)
        // The page size of 50 here must match the limit of 50 given to nextPage. If only the
        // request were changed to 30, every full page of 30 would look short and paging would stop
        // after the first page.
        noteNetwork.getNotesSorted(notebookId, 50, "Notecard.LastModifiedTime", "Notecard.Grid", false, false, offset, { response ->
            syncAdapter.noteCardSyncAdapter().noteCardFetchedSuccess(syncItem, response.response)
            // A null noteCardList counts as zero items, which is a short page, so the item
            // finishes.
            nextPage(syncItem, offset, response.response.noteCardList?.size ?: 0, 50, success)
        }, ZNoteSyncRepoImplGetListOfNotesFailure(syncItem, this, success, error))
    }

    /**
     * The adapter's own precondition check runs first and fails the item outright; the id and
     * content checks after it are delegated to SyncPreConditions with the status callback.
     */
    override suspend fun pushNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        insertSyncItem: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        syncStatusCallBack: (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val ncsi = syncAdapter.noteCardSyncAdapter()
        val modelId = syncItem.model_id
        if (!ncsi.pushNotePreConditions(modelId)) {
            error(syncItem.updateSyncItemData(stringExtra = "Push note preconditions failed"))
            return
        }
        // Pushing uses its own id lookup, getNoteIdForPush, not getNoteId as the other note calls
        // do.
        val noteId = ncsi.getNoteIdForPush(modelId)
        val zContent = ncsi.getStructuredContent(modelId)
        val request = ncsi.getNoteCardPushRequest(modelId)
        if (noteId.isNullOrEmpty() || zContent.isNullOrEmpty()) {
            SyncPreConditions.pushNotePreConditions(noteId, zContent, request, syncStatusCallBack, error, syncItem)
            return
        }
        syncStatusCallBack(syncItem.updateSyncItemData(status = 8013L))
        // Resource uploads are queued before pushNoteSuccess, which receives the status callback,
        // this repository and success and finishes the item itself.
        noteNetwork.pushNote(noteId, ncsi.getIsPredictNotebook(modelId), request, zContent, { response ->
            queueResourceUploads(syncItem, insertSyncItem)
            pushNoteSuccess(syncStatusCallBack, syncItem, this, success, response)
        }, { pushNoteFailure(syncItem, this, success, error, it) })
    }

    override suspend fun getNoteDetail(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        // A note the server does not have yet has no details to fetch: the item is done, so that it
        // does not stay queued and keep out (as a duplicate) the note's later detail fetches.
        val noteId = noteServerId(syncItem, success) ?: return
        // The adapter stores the fetched details before success is called.
        noteNetwork.getNoteDetail(noteId, { response ->
            syncAdapter.noteCardSyncAdapter().onNoteDetailFetchedSuccess(syncItem, response)
            success(syncItem)
        }, ZNoteSyncRepoImplGetNoteDetailFailure(syncItem, this, success, error))
    }

    /**
     * Unlike updateNote, no structured content is sent; only the update request travels, and
     * missing ids are left to SyncPreConditions.
     */
    override suspend fun updateNotePatch(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val ncsi = syncAdapter.noteCardSyncAdapter()
        val noteId = ncsi.getNoteId(syncItem.model_id)
        val notebookId = ncsi.getNoteBookServerIdFromNote(syncItem.model_id)
        val request = ncsi.getNoteCardUpdateRequest(syncItem.model_id)
        if (noteId.isNullOrEmpty() || notebookId.isNullOrEmpty()) {
            SyncPreConditions.updateNotePatchPreConditions(syncItem, success, error, noteId, notebookId, request)
            return
        }
        noteNetwork.updateNotePatch(notebookId, noteId, request, { response ->
            ncsi.updateNotePatchSuccess(syncItem.model_id, response)
            success(syncItem)
        }, { updateNotePatchFailure(syncItem, it, success, error) })
    }

    override suspend fun moveNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val ncsi = syncAdapter.noteCardSyncAdapter()
        // The request is sent against the note's previous notebook id; the move target comes from
        // getApiMoveRequestParam.
        val sourceNotebookId = ncsi.getPreviousNoteBookIdFromNote(syncItem.model_id)
        if (sourceNotebookId.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "Source notebook id is null or empty"))
            return
        }
        noteNetwork.moveNote(sourceNotebookId, ncsi.getApiMoveRequestParam(syncItem.model_id), { response ->
            ncsi.onNoteMoveSuccess(syncItem.model_id, response)
            success(syncItem)
        }, MoveNoteErrorHandler(this, success, error, syncItem))
    }

    /**
     * Note id is checked before notebook id, so when both are missing only the note error is
     * reported.
     */
    override suspend fun saveToWriter(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val ncsi = syncAdapter.noteCardSyncAdapter()
        val noteId = noteServerId(syncItem, error) ?: return
        val notebookId = notebookServerId(syncItem, error) ?: return
        // The registration id for the note is sent with both server ids.
        noteNetwork.saveToWriter(notebookId, noteId, ncsi.getRegistrationId(syncItem.model_id), { response ->
            ncsi.onSaveToWriterSuccess(syncItem.model_id, response)
            success(syncItem)
        }, { saveToWriterFailure(syncItem, it, success, error) })
    }

    override suspend fun saveOffline(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        // Only the note's server id is needed; the request carries no notebook id.
        val noteId = noteServerId(syncItem, error) ?: return
        noteNetwork.saveOffLineSharedNote(noteId, { response ->
            syncAdapter.noteCardSyncAdapter().saveOfflineSharedNoteSuccess(syncItem.model_id, response)
            success(syncItem)
        }, { saveOfflineFailure(syncItem, this, success, error, it) })
    }

    override suspend fun moveNoteInGroup(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        // Notebook id is resolved first, then the note's group id as the collection; either
        // missing fails the item before the request.
        val ncsi = syncAdapter.noteCardSyncAdapter()
        val notebookId = notebookServerId(syncItem, error) ?: return
        val collectionId = ncsi.getNoteGroupIdFromNote(syncItem.model_id)
        if (collectionId.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "Collection id is null or empty"))
            return
        }
        noteNetwork.moveNoteInGroup(notebookId, collectionId, ncsi.getApiMoveNoteInGroupRequestParam(syncItem.model_id), { response ->
            ncsi.onNoteMoveInGroupSuccess(syncItem.model_id, response)
            success(syncItem)
        }, MoveNoteInGroupErrorHandler(this, success, error, syncItem))
    }

    /**
     * Trash deletion goes through the common network adapter, not the note adapter; a note with no
     * server id ends as success.
     */
    override suspend fun deleteNoteTrash(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val noteId = syncAdapter.noteCardSyncAdapter().getNoteId(syncItem.model_id)
        if (noteId.isNullOrEmpty()) {
            success(syncItem.updateSyncItemData(stringExtra = "Note card id is null, nothing to delete"))
            return
        }
        networkAdapter.getCommonNetworkAdapter().deleteFromTrash(noteId, { response ->
            syncAdapter.noteCardSyncAdapter().deleteNoteTrashSuccess(syncItem.model_id, response.response)
            success(syncItem)
        }, DeleteNoteTrashError(syncItem, this, success, error)::invoke)
    }

    override suspend fun restoreNoteTrash(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        // The sort order request is built for the note model type; a null request fails the item
        // because restoring needs it.
        val request = syncAdapter.commonNetworkSyncAdapter()
            .getSortOrderRequestForRestoreFromTrash(syncItem.model_id, ZModelType.MODEL_NOTE)
        if (request == null) {
            error(syncItem.updateSyncItemData(stringExtra = "SortOrderRequest is null"))
            return
        }
        networkAdapter.getCommonNetworkAdapter().restoreFromTrash(request, { response ->
            syncAdapter.noteCardSyncAdapter().onRestoreNoteFromTrashSuccess(syncItem.model_id, response)
            success(syncItem)
        }, { restoreNoteTrashFailure(syncItem, this, success, error, it) })
    }

    override suspend fun updateSmartContent(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        // Ids and request come from the smart content sync adapter keyed by model_id; any one
        // missing fails the item with a single combined message.
        val scnsi = syncAdapter.smartContentNetworkSyncAdapter()
        val notebookId = scnsi.getNoteBookIdFromSmartContent(syncItem.model_id)
        val noteId = scnsi.getNoteIdFromSmartContent(syncItem.model_id)
        val smartContent = scnsi.getSmartContentRequest(syncItem.model_id)
        if (notebookId.isNullOrEmpty() || noteId.isNullOrEmpty() || smartContent == null) {
            error(syncItem.updateSyncItemData(stringExtra = "Smart content request is incomplete"))
            return
        }
        networkAdapter.getSmartContentNetworkAdapter().updateSmartContent(notebookId, noteId, smartContent, { response ->
            scnsi.onUpdateSmartContentSuccess(syncItem.model_id, response)
            success(syncItem)
        }, SmartContentUpdateErrorHandler(syncItem, this, success, error)::invoke)
    }

    override suspend fun getNoteSmartContents(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val scnsi = syncAdapter.smartContentNetworkSyncAdapter()
        // Only a false result stops the fetch here; the adapter's message is replaced by a fixed
        // one.
        if (scnsi.checkForDownloadSmartContentPreConditions(syncItem.model_id) == false) {
            error(syncItem.updateSyncItemData(stringExtra = "Smart content download preconditions failed"))
            return
        }
        val noteId = noteServerId(syncItem, error) ?: return
        val notebookId = notebookServerId(syncItem, error) ?: return
        // When the adapter returns no include-content choice, the content is requested, because
        // the value defaults to true.
        networkAdapter.getSmartContentNetworkAdapter().getSmartContents(
            notebookId, noteId, scnsi.getIncludeContent(syncItem.model_id) ?: true,
            { response -> coroutineScope { ZNoteSyncRepoImplSmartContentSuccess(this@ZNoteSyncRepoImpl, syncItem, response, success)(this) } },
            ZNoteSyncRepoImplSmartContentFailure(syncItem, this, success, error)
        )
    }

    override suspend fun getResourceMindMap(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        // The note id comes from model_id, while the resource id is looked up from associate_id;
        // both are then passed to the store callback.
        val noteId = noteServerId(syncItem, error) ?: return
        val resourceId = syncAdapter.resourceNetworkSyncAdapter().getResourceId(syncItem.associate_id)
        if (resourceId.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "Resource id is null or empty"))
            return
        }
        noteNetwork.getResourceMindMap(noteId, resourceId, { response ->
            syncAdapter.noteCardSyncAdapter().onResourceMindMapFetchedSuccess(syncItem.model_id, syncItem.associate_id, response)
            success(syncItem)
        }, { handleResourceMindMapError(syncItem, it, success, error) })
    }

    override suspend fun getMindMap(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        // Fails through error when the note has no server id, unlike getNoteDetail, which ends the
        // item as success.
        val noteId = noteServerId(syncItem, error) ?: return
        noteNetwork.getMindMap(noteId, { response ->
            syncAdapter.noteCardSyncAdapter().onNoteMindMapFetchedSuccess(syncItem.model_id, response)
            success(syncItem)
        }, ZNoteSyncRepoImplGetMindMapFailure(syncItem, this, success, error))
    }

    override suspend fun getAllFavoriteNotes(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        // Pages through all favorites across notebooks, 50 per request, using the same nextPage
        // rule as the notebook listing.
        val offset = offsetOf(syncItem)
        noteNetwork.getAllFavoriteNotes(50, "Notecard.LastModifiedTime", "Notecard.Grid", offset, { response ->
            syncAdapter.noteCardSyncAdapter().onFetchAllFavoriteNotesSuccess(syncItem, response)
            nextPage(syncItem, offset, response.response.noteCardList?.size ?: 0, 50, success)
        }, GetAllFavoriteNotesErrorHandler(syncItem, this, success, error)::invoke)
    }

    override suspend fun deleteShareOptionsNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val noteId = noteServerId(syncItem, error) ?: return
        val notebookId = notebookServerId(syncItem, error) ?: return
        // This endpoint takes the note id before the notebook id, the opposite order from
        // publicShareNote in shareNote; keep each call's own order.
        noteNetwork.deleteShareOptionsNote(noteId, notebookId, { response ->
            syncAdapter.noteCardSyncAdapter().onPublicShareSuccess(syncItem.model_id, response, NotePublicShareOpType.DELETE)
            success(syncItem)
        }, DeleteShareOptionsNoteErrorHandler(syncItem, this, success, error, NotePublicShareOpType.DELETE)::invoke)
    }

    override suspend fun shareNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val ncsi = syncAdapter.noteCardSyncAdapter()
        val noteId = noteServerId(syncItem, error) ?: return
        val notebookId = notebookServerId(syncItem, error) ?: return
        // The sharing request is built only after both ids resolve, and the same CREATE op type is
        // given to the store and failure paths so they treat it as a new share.
        val request = ncsi.getNoteCardSharingRequest(syncItem.model_id, NotePublicShareOpType.CREATE)
        noteNetwork.publicShareNote(notebookId, noteId, request, { response ->
            ncsi.onPublicShareSuccess(syncItem.model_id, response, NotePublicShareOpType.CREATE)
            success(syncItem)
        }, { shareNoteFailure(syncItem, it, success, error, NotePublicShareOpType.CREATE) })
    }

    override suspend fun updateShareOptionsNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val ncsi = syncAdapter.noteCardSyncAdapter()
        val noteId = noteServerId(syncItem, error) ?: return
        val notebookId = notebookServerId(syncItem, error) ?: return
        // Same flow as shareNote, but with the UPDATE op type for the request, the store call and
        // the failure handler.
        val request = ncsi.getNoteCardSharingRequest(syncItem.model_id, NotePublicShareOpType.UPDATE)
        noteNetwork.updateShareOptionsNote(noteId, notebookId, request, { response ->
            ncsi.onPublicShareSuccess(syncItem.model_id, response, NotePublicShareOpType.UPDATE)
            success(syncItem)
        }, { updateShareOptionsNoteFailure(syncItem, it, success, error, NotePublicShareOpType.UPDATE) })
    }

    override suspend fun getSharedNoteDetail(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val noteId = noteServerId(syncItem, error) ?: return
        // Reads a note shared with the user by note id alone, with two fixed flags passed to the
        // endpoint.
        noteNetwork.getDetailsOfNoteSharedToMe(noteId, false, true, { response ->
            syncAdapter.noteCardSyncAdapter().onSharedNOteDetailFetchSuccess(syncItem, response)
            success(syncItem)
        }, { handleSharedNoteDetailError(syncItem, it, success, error) })
    }

    override suspend fun patchSharedNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val ncsi = syncAdapter.noteCardSyncAdapter()
        val noteId = noteServerId(syncItem, error) ?: return
        // Sends only the update request for a shared note, with no structured content.
        noteNetwork.patchUpdateNoteSharedToMe(noteId, ncsi.getNoteCardUpdateRequest(syncItem.model_id), { response ->
            ncsi.onSharedNotePatchSuccess(syncItem.model_id, response)
            success(syncItem)
        }, { patchSharedNoteFailure(syncItem, this, success, error, it) })
    }

    override suspend fun downloadSharedNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val noteId = noteServerId(syncItem, error) ?: return
        // Only the note's server id is needed; the downloaded reply is stored by model_id.
        noteNetwork.downloadNoteSharedToMe(noteId, { response ->
            syncAdapter.noteCardSyncAdapter().onSharedNoteDownloadedSuccess(syncItem.model_id, response)
            success(syncItem)
        }, DownloadSharedNoteErrorHandler(syncItem, this, success, error)::invoke)
    }

    override suspend fun updateSharedNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        insert: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val ncsi = syncAdapter.noteCardSyncAdapter()
        val noteId = noteServerId(syncItem, error) ?: return
        val zContent = ncsi.getStructuredContent(syncItem.model_id)
        // Updating a shared note requires structured content; without it the item fails instead of
        // sending a partial update.
        if (zContent.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "Attachment is null or empty"))
            return
        }
        noteNetwork.updateNoteSharedToMe(noteId, ncsi.getNoteCardUpdateRequest(syncItem.model_id), zContent, { response ->
            ncsi.onSharedWithMeNoteUpdateSuccess(syncItem, response)
            queueResourceUploads(syncItem, insert)
            success(syncItem)
        }, { updateSharedNoteFailure(syncItem, it, success, error) })
    }

    override suspend fun deAssociateSharedNoteTag(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val noteId = noteServerId(syncItem, error) ?: return
        // The tag comes from associate_id; a tag with no server id ends the item as success rather
        // than an error, unlike the empty tag list in associateSharedNoteTags.
        val tagId = syncAdapter.tagSyncAdapter().getTagServerId(syncItem.associate_id)
        if (tagId.isNullOrEmpty()) {
            success(syncItem.updateSyncItemData(stringExtra = "Tag id is null or empty"))
            return
        }
        networkAdapter.getTagNetworkAdapter().deAssociateTagFromNoteSharedToMe(noteId, tagId, { response ->
            syncAdapter.noteCardSyncAdapter().onSharedNoteTagDeAssociatedSuccess(syncItem.model_id, response)
            success(syncItem)
        }, DeAssociateSharedNoteTagError(syncItem, this, success, error)::invoke)
    }

    override suspend fun associateSharedNoteTags(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val noteId = noteServerId(syncItem, error) ?: return
        // Tag ids are gathered by the note's model_id; an empty or null list fails the item, as
        // there is nothing to associate.
        val tagIds = syncAdapter.tagSyncAdapter().getTagIdList(syncItem.model_id)
        if (tagIds.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "No Tag Ids found for tag"))
            return
        }
        networkAdapter.getTagNetworkAdapter().associateTagWithNoteSharedToMe(noteId, tagIds, { response ->
            syncAdapter.noteCardSyncAdapter().onSharedNoteTagsAssociatedSuccess(syncItem.model_id, response)
            success(syncItem)
        }, AssociateSharedNoteTagsError(syncItem, this, success, error)::invoke)
    }

    override suspend fun getSharedNoteTags(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val noteId = noteServerId(syncItem, error) ?: return
        // Fetches the tags on a note shared with the user by note id.
        networkAdapter.getTagNetworkAdapter().getTagsForNoteSharedToMe(noteId, { response ->
            syncAdapter.noteCardSyncAdapter().onSharedNoteTagsFetchedSuccess(syncItem.model_id, response)
            success(syncItem)
        }, SharedNoteTagsHandler(syncItem, this, success, error))
    }

    override suspend fun updateSharedSmartContent(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val scnsi = syncAdapter.smartContentNetworkSyncAdapter()
        // The shared variant needs the smart id instead of a notebook id; any of the three missing
        // fails the item.
        val noteId = scnsi.getNoteIdFromSmartContent(syncItem.model_id)
        val smartId = scnsi.getSmartId(syncItem.model_id)
        val smartContent = scnsi.getSmartContentRequest(syncItem.model_id)
        if (noteId.isNullOrEmpty() || smartId.isNullOrEmpty() || smartContent == null) {
            error(syncItem.updateSyncItemData(stringExtra = "Shared smart content request is incomplete"))
            return
        }
        networkAdapter.getSmartContentNetworkAdapter().updateSharedSmartContent(noteId, smartId, smartContent, { response ->
            scnsi.onSharedNoteSmartContentUpdateSuccess(syncItem.model_id, response)
            success(syncItem)
        }, SharedSmartContentUpdateErrorHandler(syncItem, this, success, error)::invoke)
    }

    override suspend fun getSharedNoteSmartContents(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        // Unlike getNoteSmartContents, no download precondition is checked here; include-content
        // again defaults to true.
        val noteId = noteServerId(syncItem, error) ?: return
        val includeContent = syncAdapter.smartContentNetworkSyncAdapter().getIncludeContent(syncItem.model_id) ?: true
        networkAdapter.getSmartContentNetworkAdapter().getShareNoteSmartContent(noteId, includeContent, { response ->
            syncAdapter.noteCardSyncAdapter().onSharedNoteSmartContentFetchedSuccess(syncItem.model_id, response)
            success(syncItem)
        }, SharedNoteSmartContentsHandler(syncItem, this, success, error))
    }

    override suspend fun getAllSharedNotes(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val offset = offsetOf(syncItem)
        // Pages 50 at a time through notes the user has shared, with the same nextPage limit of
        // 50; two extra flags are passed to the endpoint.
        noteNetwork.getAllSharedNotes(50, "Notecard.LastModifiedTime", "Notecard.Grid", false, offset, true, true, { response ->
            syncAdapter.noteCardSyncAdapter().sharedNoteCardFetchedSuccess(response.response)
            nextPage(syncItem, offset, response.response.noteCardList?.size ?: 0, 50, success)
        }, GetAllSharedNotesErrorHandler(syncItem, this, success, error)::invoke)
    }

    override suspend fun getSharedWithMeNotes(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val offset = offsetOf(syncItem)
        // Requests 30 per page; the offset goes to the success handler, which decides the next
        // page, since nextPage is not used here.
        noteNetwork.getNotesSharedToMe(30, offset, SharedWithMeNotesSuccessHandler(this, success, syncItem, offset),
            SharedWithMeNotesErrorHandler(this, success, error, syncItem))
    }

    override suspend fun getSharedOfflineNotesInNotebook(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        // A notebook with no server id ends the item as success, as in getListOfNotes.
        val notebookId = syncAdapter.notebookSyncAdapter().getNotebookServerId(syncItem.model_id)
        if (notebookId.isNullOrEmpty()) {
            success(syncItem.updateSyncItemData(stringExtra = "Notebook server id is null"))
            return
        }
        val offset = offsetOf(syncItem)
        // Same endpoint and arguments as getSharedNotesInNotebook; the two differ only in the
        // store callback and the failure handler.
        noteNetwork.getNotesInNoteBookSharedToMe(notebookId, 50, offset, "Notecard.LastModifiedTime", false, false, "", { response ->
            syncAdapter.noteCardSyncAdapter().onSharedOfflineNotesInNotebookFetchedSuccess(syncItem.model_id, response)
            nextPage(syncItem, offset, response.response.noteCardList?.size ?: 0, 50, success)
        }, SharedOfflineNotesInNotebookHandler(syncItem, this, success, error))
    }

    override suspend fun getSharedResourceMindMap(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val noteId = noteServerId(syncItem, error) ?: return
        // Same lookups as getResourceMindMap, but sent to the shared-note endpoint.
        val resourceId = syncAdapter.resourceNetworkSyncAdapter().getResourceId(syncItem.associate_id)
        if (resourceId.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "Resource id is null or empty"))
            return
        }
        noteNetwork.getSharedResourceMindMap(noteId, resourceId, { response ->
            syncAdapter.noteCardSyncAdapter().onResourceMindMapFetchedSuccess(syncItem.model_id, syncItem.associate_id, response)
            success(syncItem)
        }, SharedResourceMindMapHandler(syncItem, this, success, error))
    }

    override suspend fun saveSharedNoteToWriter(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val ncsi = syncAdapter.noteCardSyncAdapter()
        val noteId = noteServerId(syncItem, error) ?: return
        val notebookId = notebookServerId(syncItem, error) ?: return
        // Builds the same request as saveToWriter; only the failure path differs.
        noteNetwork.saveToWriter(notebookId, noteId, ncsi.getRegistrationId(syncItem.model_id), { response ->
            ncsi.onSaveToWriterSuccess(syncItem.model_id, response)
            success(syncItem)
        }, { saveSharedNoteToWriterFailure(syncItem, this, success, error, it) })
    }

    override suspend fun getSharedNotesInNotebook(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val notebookId = syncAdapter.notebookSyncAdapter().getNotebookServerId(syncItem.model_id)
        if (notebookId.isNullOrEmpty()) {
            success(syncItem.updateSyncItemData(stringExtra = "Notebook server id is null"))
            return
        }
        val offset = offsetOf(syncItem)
        // Pages 50 at a time through a notebook shared with the user; the limit given to nextPage
        // must match the requested 50.
        noteNetwork.getNotesInNoteBookSharedToMe(notebookId, 50, offset, "Notecard.LastModifiedTime", false, false, "", { response ->
            syncAdapter.noteCardSyncAdapter().onSharedNotesInNotebookFetchedSuccess(syncItem.model_id, response)
            nextPage(syncItem, offset, response.response.noteCardList?.size ?: 0, 50, success)
        }, SharedNotesInNotebookHandler(syncItem, this, success, error))
    }

    override suspend fun getSharedByMeNotes(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val offset = offsetOf(syncItem)
        // Paging and storing are both delegated to handleSharedByMeNotesSuccess, which receives
        // the offset used for this request.
        noteNetwork.getNotesSharedByMe(50, "Notecard.LastModifiedTime", offset, { response: SuccessResponse<NoteCardListResponse> ->
            handleSharedByMeNotesSuccess(offset, syncItem, success, response)
        }, { handleSharedByMeNotesError(syncItem, it, success, error) })
    }

    override suspend fun getSharedNoteMindMap(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val noteId = noteServerId(syncItem, error) ?: return
        // The reply is stored through the same callback as an owned note's mind map.
        noteNetwork.getSharedNoteMindMap(noteId, { response ->
            syncAdapter.noteCardSyncAdapter().onNoteMindMapFetchedSuccess(syncItem.model_id, response)
            success(syncItem)
        }, { handleSharedNoteMindMapError(syncItem, it, success, error) })
    }

    override suspend fun downloadNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val ncsi = syncAdapter.noteCardSyncAdapter()
        // The adapter's precondition check receives both callbacks and reports the outcome itself,
        // so a false result only needs to return.
        if (!ncsi.checkForDownloadNotePreConditions(syncItem, success, error)) return
        val noteId = ncsi.getNoteId(syncItem.model_id)
        val notebookId = ncsi.getNoteBookServerIdFromNote(syncItem.model_id)
        if (noteId.isNullOrEmpty() || notebookId.isNullOrEmpty()) {
            SyncPreConditions.downloadNotePreConditions(notebookId, noteId, syncItem, {}, error)
            return
        }
        // The note's status is set to 8000 before the request is sent, so it changes even if the
        // download then fails.
        ncsi.setNoteStatus(syncItem.model_id, 8000)
        // The note's password from the adapter is sent with both ids.
        noteNetwork.downloadNote(notebookId, noteId, ncsi.getPasswordForNote(syncItem.model_id), { response ->
            ncsi.onNoteDownloadedSuccess(syncItem.model_id, response)
            success(syncItem)
        }, DownloadNoteErrorHandler(syncItem, this, success, error)::invoke)
    }

    override suspend fun getSharedNoteReminders(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val noteId = noteServerId(syncItem, error) ?: return
        // Reminders for a shared note come from the reminder network adapter, keyed by the note's
        // server id.
        networkAdapter.getReminderNetworkAdapter().getSharedNoteReminders(noteId, { response ->
            syncAdapter.noteCardSyncAdapter().onSharedNoteRemindersFetchedSuccess(syncItem.model_id, response)
            success(syncItem)
        }, { handleSharedNoteRemindersError(syncItem, it, success, error) })
    }

    override suspend fun getSharedNoteShareDetail(
        syncItem: SYNC_CAPSULE,
        success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
        error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
    ) {
        val noteId = noteServerId(syncItem, error) ?: return
        // The share details reply is stored with the full capsule rather than only its model_id.
        noteNetwork.getSharedDetails(noteId, { response ->
            syncAdapter.noteCardSyncAdapter().onSharedNoteShareDetailFetchedSuccess(syncItem, response)
            success(syncItem)
        }, SharedNoteShareDetailHandler(syncItem, this, success, error))
    }
}
