/*
 * Carries out collection sync items against the server. Each override reads local server ids and
 * models through the sync adapter, checks them, calls the matching network adapter method, then
 * records the reply locally and reports the item through the success or error callback. Missing
 * ids or models go to SyncPreConditions instead of the network. Paged fetches keep their position
 * in the item's start_index: a full page of PAGE_LIMIT results returns the item with start_index
 * advanced and attempted reset, while a shorter page returns it unchanged. Failures go to
 * per-operation handlers, which receive this repo and the same callbacks.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.db.SharedDatabase
import com.zoho.syncmanager.extension.SyncPreConditions
import com.zoho.syncmanager.helper.NoteGroupSyncHelper
import com.zoho.syncmanager.helper.TrashSyncHelper
import com.zoho.syncmanager.util.ZModelType

class ZCollectionSyncRepoImpl(
    internal val sharedDatabase: SharedDatabase,
    val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter,
    val syncHelper: NoteGroupSyncHelper,
    val trashSyncHelper: TrashSyncHelper
) : ZCollectionSyncRepo {

    /**
     * A getter, so the collection network adapter is looked up from networkAdapter on every use
     * rather than stored.
     */
    private val collectionNetwork get() = networkAdapter.getCollectionNetworkAdapter()

    /**
     * Runs DeleteSyncItemsBySyncTypeAction for this model id and list of sync types inside
     * sharedDatabase.
     */
    suspend fun deleteSyncItemsBySyncType(modelId: Long, syncTypeList: List<Long>) {
        sharedDatabase(DeleteSyncItemsBySyncTypeAction(syncTypeList, modelId)::invoke)
    }

    suspend fun updateSyncItemSuspended(syncItem: SYNC_CAPSULE) {
        sharedDatabase { updateSyncItemSuspended(it, syncItem) }
    }

    /**
     * A negative start_index is read as offset 0; for example -1 gives 0 and 100 gives 100.
     */
    private fun offsetOf(syncItem: SYNC_CAPSULE) = if (syncItem.start_index < 0) 0 else syncItem.start_index.toInt()

    private suspend fun nextPage(syncItem: SYNC_CAPSULE, offset: Int, pageSize: Int, success: suspend (SYNC_CAPSULE) -> Unit) {
        // Example: offset 50 with a page of 50 items gives start_index 100 and attempted 0; a page
        // of 12 items reports the item unchanged. A page larger than PAGE_LIMIT still advances by
        // only PAGE_LIMIT.
        if (pageSize >= PAGE_LIMIT) success(syncItem.updateSyncItemData(startIndex = (offset + PAGE_LIMIT).toLong(), attempted = 0L))
        else success(syncItem)
    }

    /**
     * A missing server id is reported through success, not error, with a reason in stringExtra;
     * the null return tells the caller to stop before any request.
     */
    private suspend fun collectionServerId(syncItem: SYNC_CAPSULE, success: suspend (SYNC_CAPSULE) -> Unit): String? {
        val collectionId = syncAdapter.noteGroupSyncAdapter().getCollectionServerId(syncItem.model_id)
        if (collectionId.isNullOrEmpty()) {
            success(syncItem.updateSyncItemData(stringExtra = "Collection server id is null or empty"))
            return null
        }
        return collectionId
    }

    override suspend fun createCollection(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
        insert: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val ngsi = syncAdapter.noteGroupSyncAdapter()
        val modelId = syncItem.model_id
        // An existing server id means the collection is already on the server, so the item
        // succeeds without a request.
        if (!ngsi.getCollectionServerId(modelId).isNullOrEmpty()) {
            success(syncItem.updateSyncItemData(stringExtra = "Collection already exists in server"))
            return
        }
        // When noteDependentSyncItemCheck, run inside sharedDatabase, returns true, the item
        // finishes as success with no server call.
        if (sharedDatabase { noteDependentSyncItemCheck(it, syncItem, this) }) {
            success(syncItem.updateSyncItemData(stringExtra = "Collection creation not needed"))
            return
        }
        // A collection nested in another note group is created under its parent collection's
        // server id; otherwise it is created under its notebook's server id. The same flag also
        // picks the network call and failure handler below.
        val inGroup = ngsi.isNoteGroupHasParentNoteGroup(modelId)
        val parentId = if (inGroup) ngsi.getParentCollectionServerId(modelId) else ngsi.getNotebookServerId(modelId)
        val model = ngsi.getCollectionModel(modelId, true)
        // If either value is missing, SyncPreConditions receives both callbacks and settles the
        // item; no request is made.
        if (parentId.isNullOrEmpty() || model == null) {
            SyncPreConditions.createCollectionPreConditions(parentId, model, syncItem, success, error)
            return
        }
        // Shared by both create calls: the server reply is stored for this model first, then
        // success is reported.
        val onSuccess: suspend (com.zoho.notebook_api_kit.extensions.SuccessResponse<ZNNoteCard>) -> Unit = { response ->
            ngsi.noteGroupCreatedSuccess(modelId, response.response)
            success(syncItem)
        }
        if (inGroup) {
            // The nested case uses createCollectionFailureAlt, while the notebook case uses
            // createCollectionFailure.
            collectionNetwork.createCollectionInsideNoteGroup(parentId, model, onSuccess) {
                createCollectionFailureAlt(syncItem, this, success, error, it)
            }
        } else {
            collectionNetwork.createCollectionInsideNotebook(parentId, model, onSuccess) {
                createCollectionFailure(syncItem, this, success, error, it)
            }
        }
    }

    override suspend fun updateCollection(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
        insert: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val ngsi = syncAdapter.noteGroupSyncAdapter()
        val notebookId = ngsi.getNotebookServerId(syncItem.model_id)
        val collectionId = ngsi.getCollectionServerId(syncItem.model_id)
        val model = ngsi.getCollectionModel(syncItem.model_id, false)
        // All three values must be present; unlike the create path, SyncPreConditions here also
        // gets the insert callback and syncAdapter.
        if (notebookId.isNullOrEmpty() || collectionId.isNullOrEmpty() || model == null) {
            SyncPreConditions.updateCollectionPreConditions(notebookId, collectionId, model, syncItem, success, error, insert, syncAdapter)
            return
        }
        collectionNetwork.updateCollection(notebookId, collectionId, model, { response ->
            ngsi.noteGroupUpdatedSuccess(syncItem, response.response)
            success(syncItem)
        }, { updateCollectionFailure(syncItem, it, success, error) })
    }

    override suspend fun updateCollectionWithNewNotes(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
        insert: suspend (SYNC_CAPSULE) -> Unit,
        releaseAndUpdateSyncItemSuspended: suspend (SYNC_CAPSULE, SYNC_CAPSULE) -> Unit
    ) {
        val ngsi = syncAdapter.noteGroupSyncAdapter()
        val notebookId = ngsi.getNotebookServerId(syncItem.model_id)
        val collectionId = ngsi.getCollectionServerId(syncItem.model_id)
        // A null model ends the method at once, and this method reports nothing itself on that
        // path; getCollectionModelWithNewNotes is handed the error callback.
        val model = ngsi.getCollectionModelWithNewNotes(syncItem, false, error) ?: return
        // Only the ids are checked here, because the model is already known to be non-null.
        if (notebookId.isNullOrEmpty() || collectionId.isNullOrEmpty()) {
            SyncPreConditions.updateCollectionPreConditions(notebookId, collectionId, model, syncItem, success, error, insert, syncAdapter)
            return
        }
        collectionNetwork.updateCollection(notebookId, collectionId, model, { response ->
            ngsi.noteGroupUpdatedSuccess(syncItem, response.response, true)
            success(syncItem)
        }, { response ->
            syncItem.handleError(response, syncHelper, releaseAndUpdateSyncItemSuspended)
            response.handleResponseError(success, error, syncItem)
            ngsi.noteGroupUpdatedFailure(response)
        })
    }

    override suspend fun deleteCollection(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val ngsi = syncAdapter.noteGroupSyncAdapter()
        val notebookId = ngsi.getNotebookServerId(syncItem.model_id)
        val collectionId = ngsi.getCollectionServerId(syncItem.model_id)
        // Both ids are required; the request also carries the note group's status-changed time
        // taken from the sync adapter.
        if (notebookId.isNullOrEmpty() || collectionId.isNullOrEmpty()) {
            SyncPreConditions.deleteCollectionPreConditions(notebookId, collectionId, syncItem, success, error)
            return
        }
        collectionNetwork.deleteCollection(notebookId, collectionId, ngsi.getStatusChangedTimeForNotegroup(syncItem.model_id), { response ->
            ngsi.noteGroupDeletedSuccess(syncItem.model_id, response.response)
            success(syncItem)
        }, { deleteCollectionFailure(syncItem, this, success, error, it) })
    }

    override suspend fun getCollectionDetail(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Returns early, with the item already reported as success, when the collection has no
        // server id.
        val collectionId = collectionServerId(syncItem, success) ?: return
        collectionNetwork.getCollectionDetail(collectionId, { response ->
            syncAdapter.noteGroupSyncAdapter().noteGroupDetailFetchedSuccess(syncItem, response)
            success(syncItem)
        }, GetCollectionDetailErrorHandler(syncItem, this, success, error)::invoke)
    }

    override suspend fun getNotesInCollection(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Unlike the other detail fetches, a missing id here goes to SyncPreConditions instead of
        // collectionServerId.
        val collectionId = syncAdapter.noteGroupSyncAdapter().getCollectionServerId(syncItem.model_id)
        if (collectionId.isNullOrEmpty()) {
            SyncPreConditions.getNotesInCollectionPreConditions(collectionId, syncItem, success, error)
            return
        }
        val offset = offsetOf(syncItem)
        // Fetches PAGE_LIMIT notes from offset, sorted by Notecard.LastModifiedTime. The reply is
        // stored before nextPage decides whether to advance, and a null noteCardList counts as an
        // empty page.
        networkAdapter.getNoteCardNetworkAdapter().getNotesInCollection(collectionId, PAGE_LIMIT, "Notecard.LastModifiedTime", offset, { response ->
            syncAdapter.noteCardSyncAdapter().onNotesInCollectionFetchedSuccess(syncItem, response.response)
            nextPage(syncItem, offset, response.response.noteCardList?.size ?: 0, success)
        }, GetNotesInCollectionErrorHandler(syncItem, this, success, error)::invoke)
    }

    override suspend fun getSharedNoteGroupDetail(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val collectionId = collectionServerId(syncItem, success) ?: return
        // The true argument is passed to the shared note group detail request as it stands.
        collectionNetwork.getSharedNoteGroupDetail(collectionId, true, { response ->
            syncAdapter.noteGroupSyncAdapter().sharedNoteGroupDetailFetchedSuccess(syncItem, response.response)
            success(syncItem)
        }, GetSharedNoteGroupDetailErrorHandler(syncItem, this, success, error)::invoke)
    }

    override suspend fun getSharedNoteGroupShareDetail(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val collectionId = collectionServerId(syncItem, success) ?: return
        collectionNetwork.getShareDetailsOfCollectionSharedToMe(collectionId, { response ->
            syncAdapter.noteGroupSyncAdapter().sharedNoteGroupShareDetailFetchedSuccess(syncItem, response.response)
            success(syncItem)
        }, { sharedNoteGroupShareDetailErrorHandler(syncItem, this, success, error, it) })
    }

    override suspend fun getSharedNoteGroupSyncEvents(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Without an event request, the item fails through error with a reason in stringExtra and
        // no request is sent.
        val eventRequest = syncAdapter.commonNetworkSyncAdapter().getEventRequest(true)
        if (eventRequest == null) {
            error(syncItem.updateSyncItemData(stringExtra = "Event request is null"))
            return
        }
        networkAdapter.getCommonNetworkAdapter().getShareSyncItems(eventRequest, PAGE_LIMIT, { response ->
            syncAdapter.noteGroupSyncAdapter().onSharedNoteGroupSyncEventsFetchedSuccess(syncItem.model_id, response)
            success(syncItem)
        }, { sharedNoteGroupSyncEventsErrorHandler(syncItem, this, success, error, it) })
    }

    override suspend fun getSharedNotesInGroups(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
        isSaveOfflineNotes: Boolean
    ) {
        val collectionId = collectionServerId(syncItem, success) ?: return
        val offset = offsetOf(syncItem)
        // Pages in the same way as getNotesInCollection, but uses the shared-to-me endpoint and
        // passes the caller's isSaveOfflineNotes through.
        collectionNetwork.getNotesInsideCollectionSharedToMe(
            collectionId = collectionId, limit = PAGE_LIMIT, offset = offset, sortColumn = "Notecard.LastModifiedTime",
            isSaveOfflineNotes = isSaveOfflineNotes,
            success = { response ->
                syncAdapter.noteCardSyncAdapter().sharedNotesInGroupsFetchedSuccess(syncItem.model_id, response)
                nextPage(syncItem, offset, response.response.noteCardList?.size ?: 0, success)
            },
            error = { sharedNotesInGroupsErrorHandler(syncItem, this, success, error, it) }
        )
    }

    override suspend fun getNoteCountsInSharedNoteGroup(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val eventRequest = syncAdapter.commonNetworkSyncAdapter().getEventRequest(true)
        if (eventRequest == null) {
            error(syncItem.updateSyncItemData(stringExtra = "Event request is null"))
            return
        }
        // Same request, endpoint and limit as getSharedNoteGroupSyncEvents; only the stored result
        // and the error handler differ.
        networkAdapter.getCommonNetworkAdapter().getShareSyncItems(eventRequest, PAGE_LIMIT, { response ->
            syncAdapter.noteGroupSyncAdapter().onNoteCountsinSharedNoteGroupFetchSuccess(syncItem.model_id, response.response)
            success(syncItem)
        }, GetNoteCountsErrorHandler(syncItem, this, success, error)::invoke)
    }

    override suspend fun createCover(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val csi = syncAdapter.coverSyncAdapter()
        // A cover that already holds a remote id is reported as success without uploading again.
        if (!csi.getCoverRemoteId(syncItem.model_id).isNullOrEmpty()) {
            success(syncItem)
            return
        }
        val request = csi.getCover(syncItem.model_id)
        val bytes = csi.getCoverAsBytes(syncItem.model_id)
        // The upload below runs only when createCoverPreConditions returns true for the request
        // and bytes; a false result fails the item unchanged.
        if (!SyncPreConditions.createCoverPreConditions(request, bytes)) {
            error(syncItem)
            return
        }
        networkAdapter.getCoverNetworkAdapter().createCover(request!!, bytes!!, { response ->
            csi.onCreateCoverSuccess(syncItem.model_id, response)
            // onCreateCoverSuccess runs for every success reply, but the item is reported as
            // success only once isTransferCompleted is true; otherwise neither callback is called
            // here.
            if (response.isTransferCompleted) success(syncItem)
        }, { createCoverFailure(syncItem, this, success, error, it) })
    }

    override suspend fun moveCollection(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
        insert: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val ngsi = syncAdapter.noteGroupSyncAdapter()
        // The move is sent against the previous notebook's server id through the note card network
        // adapter; only that id is checked before the request.
        val prevNotebookId = ngsi.getPrevNotebookServerId(syncItem.model_id)
        val request = ngsi.getApiMoveRequestParam(syncItem.model_id)
        if (prevNotebookId.isNullOrEmpty()) {
            SyncPreConditions.moveCollectionPreConditions(prevNotebookId, request, syncItem, success, error, insert, syncAdapter)
            return
        }
        networkAdapter.getNoteCardNetworkAdapter().moveNote(prevNotebookId, request, { response ->
            ngsi.noteGroupMovedSuccess(syncItem.model_id, response.response)
            success(syncItem)
        }, { moveCollectionErrorHandler(syncItem, this, success, error, it) })
    }

    override suspend fun deleteCollectionFromTrash(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val collectionId = collectionServerId(syncItem, success) ?: return
        // The success reply is handed to deleteCollectionFromTrashSuccess together with this repo,
        // so that helper reports the item.
        networkAdapter.getCommonNetworkAdapter().deleteFromTrash(collectionId, { response ->
            deleteCollectionFromTrashSuccess(this, syncItem, response, success)
        }, DeleteCollectionFromTrashErrorHandler(syncItem, this, success, error)::invoke)
    }

    override suspend fun restoreCollectionFromTrash(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // The restore request is built for ZModelType.MODEL_GROUP; a null request fails the item
        // before any network call.
        val request = syncAdapter.commonNetworkSyncAdapter()
            .getSortOrderRequestForRestoreFromTrash(syncItem.model_id, ZModelType.MODEL_GROUP)
        if (request == null) {
            error(syncItem.updateSyncItemData(stringExtra = "SortOrderRequest is null"))
            return
        }
        networkAdapter.getCommonNetworkAdapter().restoreFromTrash(request, { response ->
            restoreCollectionFromTrashSuccess(syncItem, response, success)
        }, { restoreCollectionFromTrashError(syncItem, it, success, error) })
    }

    private companion object {
        /**
         * Page size for every paged fetch and share-event request; a reply with at least this many
         * items advances start_index.
         */
        const val PAGE_LIMIT = 50
    }
}
