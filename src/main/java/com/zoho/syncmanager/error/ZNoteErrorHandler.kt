/*
 * Turns a failed note sync request into recovery steps. handleError takes the server ErrorResponse
 * and the queued SYNC_CAPSULE. It drops the capsule if its note no longer exists locally, then
 * dispatches on the response's sync type to a handler for that operation. Each handler switches on
 * the error code and may repair local state through the note card, notebook, note group or
 * resource adapters, queue follow-up capsules through syncUseCase, drop the capsule, or pass it on
 * to handleCommonNoteError or the inherited handleErrors. Every adapter call runs inside a
 * runInThread block, and handleNoteErrors and handleSmartContentErrors are extra entry points that
 * dispatch on the capsule's own sync_type.
 */
package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.SyncUseCase
import com.zoho.syncmanager.helper.getSyncCapsule
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.repo.updateSyncItemData
import com.zoho.syncmanager.util.SyncStatus
import kotlinx.coroutines.delay

/**
 * Each handler method takes the server ErrorResponse and the failed SYNC_CAPSULE, and resolves the
 * error by local repair, new capsules, removal of the capsule, or generic fallback handling.
 */
class ZNoteErrorHandler(
    internal val syncUseCase: SyncUseCase,
    internal val syncAdapter: BaseSyncAdapter
) : BaseErrorHandler(syncAdapter) {

    /**
     * Removes the capsule from the sync queue, wrapped in runInThread, so call sites already
     * inside a runInThread block nest a second one. Dropping the capsule is how these handlers
     * mark an error as dealt with; branches that call neither this nor handleErrors leave the
     * capsule in the queue as far as this class is concerned.
     */
    private fun deleteSyncItem(syncItem: SYNC_CAPSULE) {
        runInThread {
            syncUseCase.deleteSyncItem(syncItem)
        }
    }

    // Sync types 502 and 506 get their own recovery; everything else goes to the generic handler.
    private fun handleActiveNote(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        // sync_type is a Long, so it is narrowed to Int to match the literal cases; this path is
        // reached from handleCommonNoteError for error 1096.
        when (syncItem.sync_type.toInt()) {
            502 -> {
                runInThread {
                    // Builds an ActiveNoteRestore for this handler and the capsule and invokes it
                    // at once; the capsule is dropped after runInThread returns, not inside its
                    // block.
                    ActiveNoteRestore(this@ZNoteErrorHandler, syncItem)()
                }
                addLog("ErrorHandler :marking as synced ${syncItem.sync_type}")
                deleteSyncItem(syncItem)
            }
            506 -> {
                // Queue a move to trash followed by a delete of the note.
                syncUseCase.insertSyncItem(
                    303L.getSyncCapsule(syncItem.model_id)
                )
                // Both new capsules carry the failed capsule's model_id, 303 is inserted before
                // 506, and the original 506 capsule is then dropped so only the new pair stays
                // queued.
                syncUseCase.insertSyncItem(506L.getSyncCapsule(syncItem.model_id))
                addLog("ErrorHandler : Trash and Delete note")
                deleteSyncItem(syncItem)
            }
            else -> {
                // Any other sync type that fails with 1096 gets the generic handling.
                handleErrors(errorResponse, syncItem)
            }
        }

    }

    // Routes a note sync error, by its error code and sync type, to the matching handler.
    private fun handleCommonNoteError(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        when (errorResponse.code) {

            // 1126: the server message is logged and the capsule dropped with no change to local
            // data.
            1126 -> {
                runInThread {
                    addLog("ErrorHandler : ${errorResponse.message}")
                }
                deleteSyncItem(syncItem)
            }
            // 1078, like the 1079, 1074 and 1073 branches below, only notifies the note card
            // adapter about the source or destination notebook of this model_id; none of these
            // branches drop the capsule.
            1078 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().onSourceNotebookIdInvalid(syncItem.model_id)
                }
            }

            // 1048: the capsule is dropped without touching local data.
            1048 -> {
                deleteSyncItem(syncItem)
            }

            // 1096 defers to handleActiveNote, which special-cases only sync types 502 and 506.
            1096 -> {

                handleActiveNote(errorResponse, syncItem)
            }

            // 1029: the note type is read only to enrich the log line; the capsule is dropped
            // afterwards whatever the type is.
            1029 -> {
                runInThread {
                    val noteType = syncAdapter.noteCardSyncAdapter().getNoteType(syncItem.model_id)
                    addLog("ErrorHandler : Unable to parse document, Invalid ZNML -> NoteType: $noteType")
                }

                deleteSyncItem(syncItem)
            }

            1064 -> {
                addLog("ErrorHandler : Notecard trashed by parent handled")

                handledTrashedByParent(errorResponse, syncItem)
            }
            // 1166: queues a 711 capsule with no model id at IMMEDIATE priority; the failing
            // capsule itself stays queued.
            1166 -> {
                syncUseCase.insertSyncItem(
                    711L.getSyncCapsule(
                        priority = DbUtil.Priority.IMMEDIATE
                    )
                )
            }

            1081, 1085 -> {
                // 1081 and 1085 act per sync type: for 303 the local note card and the capsule are
                // removed in one block, for 341, 342 and 344 only the capsule is dropped, and any
                // other sync type falls through with no action.
                if (syncItem.sync_type == 303L) {
                    runInThread {
                        addLog("ErrorHandler : Deleting note permanently as notecard id is invalid")
                        syncAdapter.noteCardSyncAdapter().deleteNoteCard(syncItem.model_id)
                        deleteSyncItem(syncItem)
                    }
                } else if (syncItem.sync_type == 341L || syncItem.sync_type == 344L || syncItem.sync_type == 342L) {
                    addLog("ErrorHandler : Note Error handle, NoteId Invalid")
                    deleteSyncItem(syncItem)
                }
            }

            // 1051 and 1060 are treated as the note card having been deleted on the server.
            1051, 1060 -> {
                handleDeletedNoteCard(syncItem, errorResponse)
            }

            // 1050 means the note card is in the trash; what happens depends on the sync type.
            1050 -> {
                handleTrashedNoteCard(syncItem, errorResponse)
            }

            1065 -> {
                addLog("ErrorHandler : Notecard deleted by parent handled")

                handleDeletedByParent(errorResponse, syncItem)
            }

            1079 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().onDestinationNotebookIdInvalid(syncItem.model_id)
                }
            }

            // 1080 looks up the notebook server id through errorResponse.modelId, not the
            // capsule's model_id, and queues a 622 capsule carrying it as stringExtra; the failed
            // capsule stays queued.
            1080 -> {
                addLog("ErrorHandler : Getting User detail for ID")
                runInThread {
                    syncUseCase.insertSyncItem(
                        622L.getSyncCapsule(
                            stringExtra = syncAdapter.noteCardSyncAdapter().getNoteBookServerIdFromNote(errorResponse.modelId)
                        )
                    )
                }
            }

            1143 -> {
                // 1143 is handled per sync type: 324 is retried as 323 and 325 is dropped.
                handleShareDetails(errorResponse, syncItem)
            }

            1074 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().onSourceNotebookDeleted(syncItem.model_id)
                }
            }

            // These three codes skip all note-specific handling.
            1076, 1077, 1075 -> {
                handleErrors(errorResponse, syncItem)
            }

            // 1044 means the notebook is trashed; only the 300, 301 and 338 sync types get special
            // treatment.
            1044 -> {
                handleTrashedNotebook(syncItem, errorResponse)
            }

            1049 -> {
                addLog("ErrorHandler : Deleting note permanently as collection is deleted")
                // The note card deletion and the capsule removal are issued as two separate
                // runInThread calls.
                runInThread {
                    syncAdapter.noteCardSyncAdapter().deleteNoteCard(syncItem.model_id)
                }
                deleteSyncItem(syncItem)
            }

            1090 -> {
                // 1090 and 1093 both take an id out of the server message with getIdFromErrorMsg;
                // 1090 leaves the capsule queued, while 1093 drops it after handing the id to the
                // adapter.
                val targetCollectionId = getIdFromErrorMsg(errorResponse.message)
                runInThread {
                    syncAdapter.noteCardSyncAdapter().handleErrorCollectionIdSpecified(targetCollectionId)
                }
            }

            1093 -> {
                val targetNotebookId = getIdFromErrorMsg(errorResponse.message)
                runInThread {
                    syncAdapter.noteCardSyncAdapter().handleErrorNotebookIdSpecified(targetNotebookId)
                }
                deleteSyncItem(syncItem)
            }

            // 164 is the only code below 1000 in this table; the adapter is told the notebook
            // nesting limit was reached for this model_id, and the capsule stays queued.
            164 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().onMaxNotebookNavigationDepthReached(syncItem.model_id)
                }
            }

            // 1057: queues a 309 capsule for the same model at IMMEDIATE priority and keeps the
            // current capsule.
            1057 -> {
                syncUseCase.insertSyncItem(
                    309L.getSyncCapsule(
                        modelId = syncItem.model_id,
                        priority = DbUtil.Priority.IMMEDIATE
                    )
                )
            }

            4521, 4522 -> {
                addLog("ErrorHandler : Note size exceeded. Cannot sync")
                // For both 4521 and 4522 the capsule's status is rewritten to 4521 and the capsule
                // is updated, not removed. The create and update note handlers catch these two
                // codes before they reach this point and use status 10000 instead.
                syncUseCase.updateSyncItem(syncItem = syncItem.updateSyncItemData(status = 4521L))
            }

            // 1059 and 1045 are treated as the notebook having been deleted on the server.
            1059, 1045 -> {
                handleDeletedNotebook(syncItem, errorResponse)
            }

            1073 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().onSourceNotebookTrashed(syncItem.model_id)
                }
            }

            else -> {
                // Unlisted codes get handling only when the capsule is a 301 create: the server
                // message is passed to the adapter, and the capsule is not dropped here.
                if (syncItem.sync_type == 301L) {
                    runInThread {
                        syncAdapter.noteCardSyncAdapter().handleErrorForCreateNoteSyncItem(
                            syncItem.model_id, errorResponse.message
                        )
                    }
                }
            }

        }
    }

    /**
     * Handles sync error happened during note card creation
     * @param errorResponse Error response of the sync
     * @param syncItem sync item at which error happens
     */
    private fun handleCreateNoteError(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        // Each handled branch writes a status into the capsule before queuing its removal; 4500
        // also queues a 637 capsule at IMMEDIATE priority before the drop. Any other code goes on
        // to handleCommonNoteError.
        when (errorResponse.code) {
            4521, 4522 -> {
                syncUseCase.updateSyncItem(syncItem.updateSyncItemData(status = 10000L))
                deleteSyncItem(syncItem)
            }
            4500 -> {
                syncUseCase.updateSyncItem(syncItem.updateSyncItemData(status = 10001L))
                syncUseCase.insertSyncItem(637L.getSyncCapsule(priority = DbUtil.Priority.IMMEDIATE))
                deleteSyncItem(syncItem)
            }
            else -> {
                handleCommonNoteError(errorResponse, syncItem)
            }
        }
    }

    /**
     * Handles sync error(note card/note book/note group deleted from server)
     * @param errorResponse Error response of the sync
     * @param syncItem sync item at which error happens
     */
    private fun handleDeletedByParent(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        // The whole handler runs in one runInThread block, so the delay below suspends that block.
        // The id parsed from the server message is checked against local note groups first and
        // notebooks second, and isNoteBookAvailable is compared with true, so a null result counts
        // as absent.
        runInThread {
            val id = getIdFromErrorMsg(errorResponse.message)
            val noteGroupFromDbAvailable = syncAdapter.noteGroupSyncAdapter().isNoteGroupAvailable(id)
            val noteBookFromDbAvailable = syncAdapter.notebookSyncAdapter().isNoteBookAvailable(id) == true

            when (syncItem.sync_type.toInt()) {
                305, 311, 322 -> {
                    if (noteGroupFromDbAvailable) {
                        syncAdapter.noteGroupSyncAdapter().apply {
                            // The remote id from the message is mapped to the local group id, then
                            // unsynced items are moved out before the group is removed.
                            val groupId = getNoteGroupIdByRemoteId(id)
                            onMoveNonSyncedItemsToDefaultGroup(groupId)
                            onRemoveNoteGroup(groupId)
                        }
                    } else if (noteBookFromDbAvailable) {
                        // In the notebook case the capsule's model_id, not the parsed id, is
                        // passed to the move and remove calls.
                        syncAdapter.noteCardSyncAdapter().apply {
                            onMoveNonSyncedItemsToDefaultBook(syncItem.model_id)
                            onRemoveNotebook(syncItem.model_id)
                        }
                    }
                    // The note card is copied to the default notebook before it is deleted, with a
                    // one-second pause between the two calls, and only then is the capsule
                    // dropped.
                    syncAdapter.noteCardSyncAdapter().copyNoteCardToDefaultNoteBook(syncItem.model_id)
                    delay(1000)
                    syncAdapter.noteCardSyncAdapter().deleteNoteCard(syncItem.model_id)
                    deleteSyncItem(syncItem)
                }
                308, 309, 310, 312,
                323, 324, 325,
                329, 330, 331, 332 -> {
                    // Here onRemoveNoteGroup gets the capsule's model_id, and the notebook path
                    // hands the whole error response to onRemoveNotebook; the capsule is dropped
                    // on both paths.
                    if (noteGroupFromDbAvailable) {
                        syncAdapter.noteGroupSyncAdapter().onRemoveNoteGroup(syncItem.model_id)
                        deleteSyncItem(syncItem)
                    } else {
                        if (noteBookFromDbAvailable) {
                            syncAdapter.notebookSyncAdapter().onRemoveNotebook(errorResponse)
                        }
                        deleteSyncItem(syncItem)
                    }
                }
                // 315 reuses the copy-note error path that handleDeletedNoteCard also uses.
                315 -> {
                    syncAdapter.noteCardSyncAdapter().handleErrorForSyncTypeCopyNote(syncItem.model_id)
                    deleteSyncItem(syncItem)
                }
                else -> {
                    handleErrors(errorResponse, syncItem)
                }
            }
        }
    }

    /**
     * Handles sync error(note card deleted from server)
     * @param errorResponse Error response of the sync
     * @param syncItem sync item at which error happens
     */
    private fun handleDeletedNoteCard(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {

        // Example: a 305 update that fails with 1051 deletes the local card and drops the capsule,
        // a 315 copy goes to handleErrorForSyncTypeCopyNote instead, and a 301 create falls
        // through to handleErrors.
        when (syncItem.sync_type.toInt()) {
            303, 305, 338, 314,
            308, 309, 310, 311, 312,
            322, 323, 324, 325,
            329, 330, 331, 332 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().deleteNoteCard(syncItem.model_id)
                }
                deleteSyncItem(syncItem)
            }
            315 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().handleErrorForSyncTypeCopyNote(syncItem.model_id)
                    addLog("ErrorHandler :Delete note ${syncItem.sync_type}")
                }
                deleteSyncItem(syncItem)
            }
            else -> {
                handleErrors(errorResponse, syncItem)
            }
        }
    }

    /**
     * Handles sync error(notebook deleted from server)
     * @param errorResponse Error response of the sync
     * @param syncItem sync item at which error happens
     */
    private fun handleDeletedNotebook(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        when (syncItem.sync_type.toInt()) {
            // Only 300 is handled: the notebook is marked as trash locally and the capsule
            // dropped.
            300 -> {
                runInThread {
                    syncAdapter.notebookSyncAdapter().onMarkNotebookAsTrash(syncItem.model_id)
                    addLog("ErrorHandler :Mark as active ${syncItem.sync_type}")
                }
                deleteSyncItem(syncItem)
            }
            else -> {
                handleErrors(errorResponse, syncItem)
            }
        }
    }


    /*
 * Logs errors that are common to all sync items.
 */
    internal fun handleCommonErrors(syncItem: SYNC_CAPSULE?, errorResponse: ErrorResponse){
        // Logs the response's string form; no queue or local data is changed.
        runInThread {
            addLog(errorResponse.toString())
        }
    }

    fun ziaPostHelper(tagerror: Int? = null, error: Int? = null){

    }

    fun handleReminderErrors(syncItem: SYNC_CAPSULE?, errorResponse: ErrorResponse?){

    }

    fun handleShareErrors(syncItem: SYNC_CAPSULE?, errorResponse: ErrorResponse?){

    }


    fun handleSmartContentErrors(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse){
        // Dispatches on the capsule's own sync_type (a Long, hence the L literals), unlike
        // handleError, which uses the response's syncType.
        when (syncItem.sync_type) {
            318L -> handleDownloadSmartContent(errorResponse,syncItem)
            312L -> handleDownloadNoteFromVersionError(errorResponse,syncItem)
            else -> handleErrors(errorResponse,syncItem)
        }
    }

    fun handleNoteErrors(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse){
        // Same pattern for note operations: 320, 308, 305 and 329 go to their handlers and every
        // other type goes to handleErrors.
        when (syncItem.sync_type) {
            320L -> handleGenerateSmartContentError(errorResponse,syncItem)
            308L -> handleDownloadNoteError(errorResponse,syncItem)
            305L -> handleUpdateNoteError(errorResponse,syncItem)
            329L -> handleGetNoteTagsError(errorResponse,syncItem)
            else -> handleErrors(errorResponse,syncItem)
        }
    }

    private fun handleDownloadNoteError(errorResponse: ErrorResponse,
                                        syncItem: SYNC_CAPSULE){
        // 1051 and 1065 remove the local card, 1050 only marks it deleted, and 1064 sets note
        // status 8004 before marking it deleted; each of these drops the capsule. Other codes set
        // status 8004 and then take the generic path.
        when(errorResponse.code){
            1051,1065 ->{
                runInThread {
                    syncAdapter.noteCardSyncAdapter().deleteNoteCard(syncItem.model_id)
                }
                deleteSyncItem(syncItem)
            }
            1050 ->{
                runInThread {
                    syncAdapter.noteCardSyncAdapter().markNoteDeleted(syncItem.model_id)
                }
                deleteSyncItem(syncItem)
            }
            1064 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().apply {
                        setNoteStatus(syncItem.model_id,8004)
                        markNoteDeleted(syncItem.model_id)
                    }
                }
                deleteSyncItem(syncItem)
            }
            else -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().run {
                        setNoteStatus(syncItem.model_id,8004)
                    }
                }
                handleErrors(errorResponse,syncItem)
            }
        }

    }

    private fun handleDownloadNoteFromVersionError(errorResponse: ErrorResponse,
                                                   syncItem: SYNC_CAPSULE){
        // Unlike the other handlers, only 1050 gets generic handling, and every other code drops
        // the capsule with no local change.
        when(errorResponse.code){
            1050 -> {
                handleErrors(errorResponse,syncItem)
            }
            else -> {
                deleteSyncItem(syncItem)
            }
        }

    }


    private inline fun handleDownloadSmartContent(errorResponse: ErrorResponse,
                                                  syncItem: SYNC_CAPSULE){
        // 1050 marks the note trashed, 1064 only drops the capsule, and 1051 also deletes the
        // local card; other codes go to handleErrors.
        when(errorResponse.code){
            1050 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().setNoteAsTrashed(syncItem.model_id)
                }
                deleteSyncItem(syncItem)
            }
            1132 -> {
                // A 320 capsule for the same model is queued at IMMEDIATE priority, with 0 as the
                // second argument, and this capsule is dropped; handleError routes a failing 320
                // to handleGenerateSmartContentError.
                val dbSyncItem = 320L.getSyncCapsule(syncItem.model_id,0, priority = DbUtil.Priority.IMMEDIATE)
                syncUseCase.insertSyncItem(dbSyncItem)
                deleteSyncItem(syncItem)
            }
            1064 -> {
                addLog("SyncManager : NoteCard trashed by parent, hence ignoring this call")
                deleteSyncItem(syncItem)
            }
            1051->{
                addLog("SyncManager : NoteCard delete hence ignoring this call")
                runInThread {
                    syncAdapter.noteCardSyncAdapter().deleteNoteCard(syncItem.model_id)
                }
                deleteSyncItem(syncItem)

            }
            else -> {
                handleErrors(errorResponse,syncItem)
            }
        }
    }

    private inline fun handleUpdateNoteTagListError(errorResponse: ErrorResponse?,
                                             syncItem: SYNC_CAPSULE){
        when(errorResponse?.code){
            1051 -> {
                addLog("SyncManager : note card deleted hence ignoring")
                deleteSyncItem(syncItem)
            }
            else -> handleErrors(errorResponse,syncItem)
        }
    }

    private inline fun handleGenerateSmartContentError(errorResponse: ErrorResponse,
                                                       syncItem: SYNC_CAPSULE){
        // Only 1050 is special-cased: the note is marked deleted and the capsule dropped.
        when(errorResponse.code){
            1050 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().markNoteDeleted(syncItem.model_id)
                }
                deleteSyncItem(syncItem)
            }
            else ->handleErrors(errorResponse,syncItem)
        }
    }

    private fun handleGetNoteTagsError(errorResponse: ErrorResponse,syncItem: SYNC_CAPSULE){
        // 1065 drops the capsule with no local change; 1050 marks the note deleted and 1051
        // deletes the note card before the capsule is dropped.
        when(errorResponse.code){
            1065 -> {
                addLog("ErrorHandler : gettag - note deleted by parent - hence resuming")
                deleteSyncItem(syncItem)
            }
            1050 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().markNoteDeleted(syncItem.model_id)
                }
                deleteSyncItem(syncItem)
            }
            1051 ->{
                addLog("NoteCard delete hence ignoring this call")
                runInThread {
                    syncAdapter.noteCardSyncAdapter().deleteNoteCard(syncItem.model_id)
                }
                deleteSyncItem(syncItem)
            }
            else ->handleErrors(errorResponse,syncItem)
        }
    }


    // Handlers that react to note-related sync errors, mostly by removing the affected
    // note or notebook locally.
    private fun handleGetNoteVersionError(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        // Codes other than 1051 continue to handleCommonNoteError, not straight to handleErrors.
        when (errorResponse.code) {
            // drop the note card locally and discard the sync item
            1051 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().deleteNoteCard(syncItem.model_id)
                }
                deleteSyncItem(syncItem)
            }

            else -> handleCommonNoteError(errorResponse, syncItem)
        }
    }

    private fun handleGetNotesInNotebook(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        when (errorResponse.code) {
            // rescue unsynced items, then remove the notebook and the sync item
            1080 -> {
                // The move to the default notebook runs before the notebook keyed by the capsule's
                // model_id is removed, and the capsule is dropped inside the same block.
                runInThread {
                    syncAdapter.noteCardSyncAdapter().let { ncsi ->
                        ncsi.onMoveNonSyncedItemsToDefaultBook(syncItem.model_id)
                        ncsi.onRemoveNotebook(syncItem.model_id)
                        deleteSyncItem(syncItem)
                    }
                }
            }

            else -> {
                handleCommonNoteError(errorResponse, syncItem)
            }
        }
    }

    private fun handleGetSharedOfflineNotesInNotebook(
        errorResponse: ErrorResponse,
        syncItem: SYNC_CAPSULE
    ) {
        when (errorResponse.code) {
            // rescue unsynced items, then remove the notebook and the sync item
            1080 -> {
                // Same 1080 recovery as handleGetNotesInNotebook; other codes go to
                // handleCommonNoteError.
                runInThread {
                    syncAdapter.noteCardSyncAdapter().let { ncsi ->
                        ncsi.onMoveNonSyncedItemsToDefaultBook(syncItem.model_id)
                        ncsi.onRemoveNotebook(syncItem.model_id)
                        deleteSyncItem(syncItem)
                    }
                }
            }

            else -> {
                handleCommonNoteError(errorResponse, syncItem)
            }
        }
    }


    private fun handleGetSharedNoteDetailError(
        errorResponse: ErrorResponse,
        syncItem: SYNC_CAPSULE
    ) {
        when (errorResponse.code) {
            // drop the note card locally and discard the sync item
            1081 -> {
                // 1081 deletes the local note card and drops the capsule in one block.
                runInThread {
                    syncAdapter.noteCardSyncAdapter().let { ncsi ->
                        ncsi.deleteNoteCard(syncItem.model_id)
                        deleteSyncItem(syncItem)
                    }
                }
            }

            else -> {
                handleCommonNoteError(errorResponse, syncItem)
            }
        }
    }

    private fun handleGetSharedOfflineNotesInNoteGroup(
        errorResponse: ErrorResponse,
        syncItem: SYNC_CAPSULE
    ) {
        // Passes every code straight to the generic handler.
        handleErrors(errorResponse, syncItem)
    }

    private fun handleNotePushError(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        runInThread {
            syncAdapter.noteCardSyncAdapter().let {
                // The note's guid picks the path: a null or empty value from getNoteId is handled
                // as a failed create, anything else as a failed update. For example, with a guid
                // present a 1105 error queues a 309 capsule through handleUpdateNoteError.
                val guid = it.getNoteId(syncItem.model_id)
                if (guid.isNullOrEmpty())
                    handleCreateNoteError(errorResponse, syncItem)
                else
                    handleUpdateNoteError(errorResponse, syncItem)
            }
        }

    }

    private fun handlePublicShareDeleteNoteError(errorObj: ErrorResponse, syncItem: SYNC_CAPSULE) {
        // 1081, 1051 and 1065 delete the local card, and 1044, 1064 and 1143 set its sync status
        // to synced; each of these drops the capsule. 1050 only marks the note deleted and leaves
        // the capsule queued.
        when (errorObj.code) {
            1081 -> {
                runInThread {
                    var ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.deleteNoteCard(syncItem.model_id)
                    deleteSyncItem(syncItem)
                }

            }

            1044 -> {
                runInThread {
                    val ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.setConstructiveSyncStatus(syncItem.model_id, SyncStatus.STATUS_SYNCED)
                    deleteSyncItem(syncItem)
                }
            }

            1064 -> {
                runInThread {
                    val ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.setConstructiveSyncStatus(syncItem.model_id, SyncStatus.STATUS_SYNCED)
                    deleteSyncItem(syncItem)
                }
            }

            1143 -> {
                runInThread {
                    val ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.setConstructiveSyncStatus(syncItem.model_id, SyncStatus.STATUS_SYNCED)
                    deleteSyncItem(syncItem)
                }
            }

            1050 -> {
                runInThread {
                    val ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.markNoteDeleted(syncItem.model_id)
                }

            }

            1051 -> {
                runInThread {
                    var ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.deleteNoteCard(syncItem.model_id)
                    deleteSyncItem(syncItem)
                }
            }

            1065 -> {
                runInThread {
                    var ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.deleteNoteCard(syncItem.model_id)
                    deleteSyncItem(syncItem)
                }
            }

            else -> {
                // Store the server message on the note card and set its sync status to 4
                runInThread {
                    syncAdapter.noteCardSyncAdapter().apply {
                        setErrorMsg(syncItem.model_id, errorObj.message)
                        setConstructiveSyncStatus(syncItem.model_id, 4)
                    }
                }
                handleErrors(errorObj, syncItem)
            }
        }
    }

    private fun handlePublicShareNoteError(errorObj: ErrorResponse, syncItem: SYNC_CAPSULE) {
        // Same code table as handlePublicShareDeleteNoteError plus 1145 and 1150, which only drop
        // the capsule; the fallback goes to handleErrors without storing the error message on the
        // card.
        when (errorObj.code) {

            1145 -> {
                deleteSyncItem(syncItem)
            }

            1081 -> {
                runInThread {
                    var ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.deleteNoteCard(syncItem.model_id)
                    deleteSyncItem(syncItem)
                }
            }

            1044 -> {
                runInThread {
                    val ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.setConstructiveSyncStatus(syncItem.model_id, SyncStatus.STATUS_SYNCED)
                    deleteSyncItem(syncItem)
                }
            }

            1064 -> {
                runInThread {
                    val ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.setConstructiveSyncStatus(syncItem.model_id, SyncStatus.STATUS_SYNCED)
                    deleteSyncItem(syncItem)
                }
            }

            1143 -> {
                runInThread {
                    val ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.setConstructiveSyncStatus(syncItem.model_id, SyncStatus.STATUS_SYNCED)
                    deleteSyncItem(syncItem)
                }
            }

            1050 -> {
                runInThread {
                    val ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.markNoteDeleted(syncItem.model_id)
                }
            }

            1051 -> {
                runInThread {
                    var ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.deleteNoteCard(syncItem.model_id)
                    deleteSyncItem(syncItem)
                }
            }

            1065 -> {
                runInThread {
                    var ncsi = syncAdapter.noteCardSyncAdapter()
                    ncsi.deleteNoteCard(syncItem.model_id)
                    deleteSyncItem(syncItem)
                }
            }

            1150 -> {
               deleteSyncItem(syncItem)
            }

            else -> {
                handleErrors(errorObj, syncItem)
            }
        }
    }

    /**
     * handle the errors when updating the public share details of a note.
     *
     * @param errorResponse The response that gives us information regarding the error.
     * @param syncItem The current item in the sync queue that has the error.
     */
    private fun handlePublicShareUpdateNoteError(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        // Grouped form of the same public-share table: deletes for 1081, 1051 and 1065, synced
        // status for 1044 and 1064, and a deleted mark for 1050 that leaves the capsule queued.
        // Other codes store the message and status 4 before handleErrors.
        when (errorResponse.code) {
            1081, 1051, 1065 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().deleteNoteCard(syncItem.model_id)
                    deleteSyncItem(syncItem)
                }
            }
            1044, 1064 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().setConstructiveSyncStatus(syncItem.model_id, SyncStatus.STATUS_SYNCED)
                    deleteSyncItem(syncItem)
                }
            }
            1050 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().markNoteDeleted(syncItem.model_id)
                }
            }
            else -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().apply {
                        setErrorMsg(syncItem.model_id, errorResponse.message)
                        setConstructiveSyncStatus(syncItem.model_id, 4)
                    }
                }
                handleErrors(errorResponse, syncItem)
            }
        }
    }

    /**
     * handle the errors when updating the share details of a note or notebook.
     *
     * @param errorResponse The response that gives us information regarding the error.
     * @param syncItem The current item in the sync queue that has the error.
     */
    private fun handleShareDetails(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        // 324 is replaced by a new 323 capsule for the same model before this one is dropped; 325
        // is just dropped.
        when (syncItem.sync_type.toInt()) {
            324 -> {
                syncUseCase.insertSyncItem(323L.getSyncCapsule(syncItem.model_id))
                deleteSyncItem(syncItem)
            }
            325 -> {
                deleteSyncItem(syncItem)
            }

            else -> {
                handleErrors(errorResponse, syncItem)
            }
        }
    }

    /**
     * Handle the errors when updating items in the trash notes.
     *
     * @param syncItem The current item in the sync queue.
     * @param errorResponse The response that gives us information regarding the error.
     */

    private fun handleTrashedNoteCard(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        when (syncItem.sync_type.toInt()) {
            // Each listed type trashes the card locally and drops the capsule; 506 is a separate
            // branch with the same steps.
            303, 308, 309, 310, 311, 323, 324, 325, 329, 330, 331, 332 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().trashNoteCard(syncItem.model_id)
                    addLog("ErrorHandler :Trash note " + syncItem.sync_type)
                }
                deleteSyncItem(syncItem)
            }
            344 -> {
                runInThread {
                    // 344 removes the card only when deleteNoteCardIfStatusSynced finds it synced;
                    // the capsule is dropped either way.
                    syncAdapter.noteCardSyncAdapter().deleteNoteCardIfStatusSynced(syncItem.model_id)
                    addLog("ErrorHandler :Delete note " + syncItem.sync_type)
                }
                deleteSyncItem(syncItem)
            }
            506 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().trashNoteCard(syncItem.model_id)
                    addLog("ErrorHandler :Trash note " + syncItem.sync_type)
                }
                deleteSyncItem(syncItem)
            }
            else -> {
                handleErrors(errorResponse, syncItem)
            }
        }

    }

    /**
     * Handles the errors when updating a notebook that's in the trash.
     *
     * @param syncItem The current item in the sync queue.
     * @param errorResponse The response that gives us information regarding the error.
     */
    private fun handleTrashedNotebook(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        when (syncItem.sync_type.toInt()) {
            300 -> {
                runInThread {
                    syncAdapter.notebookSyncAdapter().onMarkNotebookAsTrash(syncItem.model_id)
                    addLog("ErrorHandler :Trash that notebook " + syncItem.sync_type)
                }
                deleteSyncItem(syncItem)
            }
            // 301 and 338 leave the capsule queued with nothing done.
            301, 338 -> {
                // Nothing to do
            }
            else -> {
                handleErrors(errorResponse, syncItem)
            }
        }
    }

    /**
     * handle the errors when updating the details of a note.
     *
     * @param errorResponse The response that gives us information regarding the error.
     * @param syncItem The current item in the sync queue that has the error.
     */
    private fun handleUpdateNoteError(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        // 4521 and 4522 set status 10000 and drop the capsule; 4500 sets 10001 and queues a 637
        // capsule at IMMEDIATE priority before the drop. 1105 queues a 309 capsule for the same
        // model at default priority and keeps the current one.
        when (errorResponse.code) {
            4500 -> {
                syncUseCase.updateSyncItem(syncItem.updateSyncItemData(status = 10001L))
                syncUseCase.insertSyncItem(637L.getSyncCapsule(priority = DbUtil.Priority.IMMEDIATE))
                deleteSyncItem(syncItem)
            }
            4521 -> {
                syncUseCase.updateSyncItem(syncItem.updateSyncItemData(status = 10000L))
                deleteSyncItem(syncItem)
            }
            4522 -> {
                syncUseCase.updateSyncItem(syncItem.updateSyncItemData(status = 10000L))
                deleteSyncItem(syncItem)
            }
            1105 -> {
                syncUseCase.insertSyncItem(309L.getSyncCapsule(modelId = syncItem.model_id))
            }
            else -> {
                handleCommonNoteError(errorResponse, syncItem)
            }
        }
    }

    private fun handleUpdateNotePatchError(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {

        // Each branch repairs the card and drops the capsule, except 1050 and 1068, which leave it
        // queued; other codes store the message and status 4 before handleErrors.
        when (errorResponse.code) {
            1081 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().deleteNoteCard(syncItem.model_id)
                }
                deleteSyncItem(syncItem)
            }
            1044 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().moveNoteToDefaultNotebook(syncItem.model_id)
                }
                deleteSyncItem(syncItem)
            }
            1064 -> {
                // handles - note inside a trashed notebook.
                addLog("Update note pending for note inside trashed notebook")
                runInThread {
                    syncAdapter.noteCardSyncAdapter().apply {
                        setConstructiveSyncStatus(syncItem.model_id, SyncStatus.STATUS_SYNCED)
                    }
                }
                deleteSyncItem(syncItem)
            }
            1050 -> {
                // handles - note card is in the trash, so it is restored and queued again
                addLog("Update note pending for trashed notecard, Hence restoring the card.")
                runInThread {
                    // The card is put back with false as the second argument and a 502 capsule is
                    // queued for it; handleActiveNote has its own restore path for a 502 that
                    // fails with 1096. The current capsule is not dropped.
                    syncAdapter.noteCardSyncAdapter().putBackNoteGroup(syncItem.model_id, false)
                    syncUseCase.insertSyncItem(
                        502L.getSyncCapsule(syncItem.model_id)
                    )
                    syncAdapter.noteCardSyncAdapter().setConstructiveSyncStatus(syncItem.model_id, 4)
                }
            }
            1051,
            1065 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().deleteNoteCard(syncItem.model_id)
                }
                deleteSyncItem(syncItem)
            }
            1068 -> {
                // The error message carries the resource remote id after '-'.
                val messageParts = errorResponse.message?.split('-')
                // Example: a message "Resource not found - r42" splits into two parts and yields
                // "r42". With more dashes only the second piece is used, and with no dash or a
                // null message the id is null and the resource status step is skipped.
                val resourceRemoteId = if (messageParts != null && messageParts.size > 1) {
                    messageParts[1].trim()
                } else null

                if (!resourceRemoteId.isNullOrEmpty()) {
                    runInThread {
                        syncAdapter.resourceNetworkSyncAdapter().setResourceStatus(resourceRemoteId, 8009)
                    }
                }
                runInThread {
                    // Note status 4 is set whether or not an id was found, and the early return
                    // ends the handler with the capsule still queued.
                    syncAdapter.noteCardSyncAdapter().setNoteStatus(syncItem.model_id, 4)
                }
                return
            }
            else -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().apply {
                        setErrorMsg(
                            syncItem.model_id, errorResponse.message
                        )
                        setConstructiveSyncStatus(syncItem.model_id, 4)
                    }
                }
                handleErrors(errorResponse, syncItem)
            }
        }

    }

    private fun handleUpdateSharedNote(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        // 1081, 4021 and 4050 are only logged, which leaves the capsule queued; other codes go to
        // handleCommonNoteError.
        when (errorResponse.code) {
            1081 -> {
                addLog("ErrorHandler : Not able to write, no access")
            }
            4021,
            4050 -> {
                addLog("ErrorHandler : Not able to write someone else is writing in it or no access")
            }
            else -> {
                handleCommonNoteError(errorResponse, syncItem)
            }
        }
    }

    private fun handleUpdateSharedSmartContentError(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        // Only 4021 and 4050 are handled, and only by logging. Any other code goes to the common
        // note error handler.
        when (errorResponse.code) {
            4021,
            4050 -> {
                addLog("ErrorHandler : Not able to write someone else is writing in it")
            }
            else -> {
                handleCommonNoteError(errorResponse, syncItem)
            }
        }
    }

    private fun handledTrashedByParent(
        errorResponse: ErrorResponse,
        syncItem: SYNC_CAPSULE
    ) {
    }

    private fun handleUpdateSmartContentError(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        // 1133 stores 1133 as the note status and marks the note synced without dropping the
        // capsule; 1050 marks the note trashed and synced, then drops it.
        when (errorResponse.code) {
            1133 -> runInThread {
                val modelId = syncItem.model_id
                syncAdapter.noteCardSyncAdapter().apply {
                    setNoteStatus(modelId, 1133)
                    setConstructiveSyncStatus(modelId, SyncStatus.STATUS_SYNCED)
                }
            }
            1050 -> {
                runInThread {
                    val modelId = syncItem.model_id
                    syncAdapter.noteCardSyncAdapter().run {
                        setNoteAsTrashed(modelId)
                        setConstructiveSyncStatus(modelId, SyncStatus.STATUS_SYNCED)
                    }
                }
                deleteSyncItem(syncItem)
            }

            // Generic handling for any other error code
            else -> handleErrors(errorResponse, syncItem)
        }
    }


    private fun handleUploadHtmlForParseError(errorResponse: ErrorResponse, item: SYNC_CAPSULE) {
        when (errorResponse.code) {
            // The capsule is dropped inside the same block as markNoteDeleted.
            1050 -> runInThread {
                val modelId = item.model_id
                syncAdapter.noteCardSyncAdapter().run {
                    markNoteDeleted(modelId)
                }
                deleteSyncItem(item)
            }
            else -> handleErrors(errorResponse, item)
        }
    }

    private fun hanldeGetNoteRemindersError(errorResponse: ErrorResponse, item: SYNC_CAPSULE) {
        // 1051 deletes the card and drops the capsule; other codes go to handleErrors.
        when (errorResponse.code) {
            1051 -> {
                runInThread {
                    val modelId = item.model_id
                    syncAdapter.noteCardSyncAdapter().run {
                        deleteNoteCard(modelId)
                    }
                }
                deleteSyncItem(item)
            }
            else -> handleErrors(errorResponse, item)
        }
    }

    fun handleError(errorResponse: ErrorResponse?, syncItem: SYNC_CAPSULE): Any {
        // A null response takes the elvis branch and is only logged.
        return errorResponse?.let { response ->
            runInThread {
                val notesOps = syncAdapter.noteCardSyncAdapter()
                val model_id = syncItem.model_id

                // Capsules whose note is gone locally are dropped before any handling by code, so
                // the handlers below are reached only when the note existed at this check.
                val isNoteAvailable = notesOps.isNoteAvailable(model_id)
                if (!isNoteAvailable) {
                    deleteSyncItem(syncItem)
                    addLog("ErrorHandler : Note not available, hence deleting the syncCapsule")
                    return@runInThread
                }
                addLog("ErrorHandler : ApiError: ${errorResponse.code}")
                // When the response carries an exception, its full stack trace text goes to
                // sendNoteErrorException for this model before dispatch.
                if (errorResponse.exception != null) {
                    val exceptionText = errorResponse.exception?.stackTraceToString()
                    notesOps.sendNoteErrorException(model_id, exceptionText)

                }

                // Dispatch uses the response's syncType, not the capsule's sync_type. For example,
                // a response with syncType 305 and code 4500 reaches handleUpdateNoteError, which
                // sets status 10001, queues 637 and drops the capsule, while an unlisted type such
                // as 303 goes to handleCommonNoteError.
                when (response.syncType.toInt()) {
                    301 -> handleCreateNoteError(errorResponse, syncItem)
                    305 -> handleUpdateNoteError(errorResponse, syncItem)
                    308 -> handleDownloadNoteError(errorResponse, syncItem)
                    310 -> handleGetNoteVersionError(errorResponse, syncItem)
                    312 -> handleDownloadNoteFromVersionError(errorResponse, syncItem)
                    329 -> handleGetNoteTagsError(errorResponse, syncItem)
                    336 -> handleUploadHtmlForParseError(errorResponse, syncItem)
                    338 -> handleNotePushError(errorResponse, syncItem)
                    341 -> handleGetSharedNoteDetailError(errorResponse, syncItem)
                    350 -> handleUpdateSharedNote(errorResponse, syncItem)
                    351 -> handleUpdateSharedSmartContentError(errorResponse, syncItem)
                    318 -> handleDownloadSmartContent(errorResponse, syncItem)
                    319 -> handleUpdateSmartContentError(errorResponse, syncItem)
                    320 -> handleGenerateSmartContentError(errorResponse, syncItem)
                    321 -> hanldeGetNoteRemindersError(errorResponse, syncItem)
                    322 -> handleUpdateNotePatchError(errorResponse, syncItem)
                    323 -> handlePublicShareNoteError(errorResponse, syncItem)
                    324 -> handlePublicShareUpdateNoteError(errorResponse, syncItem)
                    325 -> handlePublicShareDeleteNoteError(errorResponse, syncItem)
                    355 -> handleGetNotesInNotebook(errorResponse, syncItem)
                    356 -> handleGetSharedOfflineNotesInNotebook(
                        errorResponse,
                        syncItem
                    )
                    357 -> handleGetSharedOfflineNotesInNoteGroup(
                        errorResponse,
                        syncItem
                    )


                    else -> handleCommonNoteError(errorResponse, syncItem)
                }
            }
        } ?: addLog("Error response object is null")
    }
}
