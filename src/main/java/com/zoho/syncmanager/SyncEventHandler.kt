/*
 * Routes each incoming cloud sync event to a handler chosen by its resource type, and each handler
 * then picks a callback on the sync adapter's event-handling adapter by operation name. Several
 * handlers first check local state before forwarding: whether the item exists locally, whether
 * matching work is queued in the shared database, or what the conflict handler says. Note events
 * can be rewritten in place, with a new operation name on the same EventResponse, and then rerun.
 * A null or unmatched resource type or operation name is dropped without any callback, except
 * error events, which are forwarded whatever their operation name.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.EventResponse
import com.zoho.syncmanager.db.SharedDatabase
import com.zoho.syncmanager.util.SyncUtil

/**
 * Owns no state of its own. The four constructor dependencies are only read. syncManager is used
 * for follow-up fetches (cover download, user preference, user password). conflictHandler is used
 * only by note events. sharedDatabase is used only for the collection pre-checks and the user
 * preference lookup.
 */
internal class SyncEventHandler(
    private val syncManager: SyncManager,
    private val syncAdapter: BaseSyncAdapter,
    private val conflictHandler: ConflictHandler,
    private val sharedDatabase: SharedDatabase
) {
    /**
     * Forwards only update, create and delete operations; any other operation name, or a null one,
     * does nothing.
     */
    private suspend fun performByokOperation(syncEventItem: EventResponse){
        syncEventItem.operationName?.let {
            when(it){
                CloudSyncEvent.Operation.OPERATION_UPDATE -> syncAdapter.syncEventHandlingAdapter().onByokUpdate(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_CREATE -> syncAdapter.syncEventHandlingAdapter().onByokCreate(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_DELETE -> syncAdapter.syncEventHandlingAdapter().onByokDelete(syncEventItem)
            }
        }
    }
    /**
     * Update and trash are the only collection operations gated by a pre-check against queued sync
     * items; every other matched operation is forwarded as is.
     */
    private suspend fun performCollectionOperation(syncEventItem: EventResponse){
        syncEventItem.operationName?.let {
            when (it){
            CloudSyncEvent.Operation.OPERATION_UPDATE -> {
                // Inside this block `it` is the database passed by invoke, not the operation name
                // from the outer let; the outer value is no longer reachable by that name here.
                sharedDatabase.invoke {
                    with(it.syncCapsuleQueries) {
                        // Maps the event's remote resourceId to the local collection id that the
                        // pre-check query filters on.
                        val collectionModelId =
                            syncAdapter.noteGroupSyncAdapter().getCollectionModelId(
                                syncEventItem.resourceId
                            )
                        // Queries queued sync items filtered by the single type code 704, the
                        // collection id and an empty third list, then reads all matching rows at
                        // once.
                        val list = syncItemsPreCheckBeforeExecution(
                            listOf(704L),
                            collectionModelId,
                            emptyList()
                        ).executeAsList()
                        // The SyncUtil extension judges the fetched rows against the
                        // UPDATE_NOTE_GROUP condition; an empty list is simply passed to it as
                        // well.
                        val checkConditionMet =
                            with(SyncUtil) { list.checkConditionMet(SyncUtil.PreCheckConditionType.UPDATE_NOTE_GROUP) }
                        // The event is forwarded only when the condition is not met, and the
                        // callback runs while still inside the database invoke block.
                        if (checkConditionMet.not()){
                            syncAdapter.syncEventHandlingAdapter().onCollectionUpdateSyncEvent(syncEventItem)
                        }
                    }
                }
            }
            CloudSyncEvent.Operation.OPERATION_REORDER_RESET -> syncAdapter.syncEventHandlingAdapter().onNotegroupReorderReset(syncEventItem)
            CloudSyncEvent.Operation.OPERATION_ACCESSED -> syncAdapter.syncEventHandlingAdapter().onCollectionAccessedTimeUpdate(syncEventItem)
            CloudSyncEvent.Operation.OPERATION_SHARE_CREATE -> syncAdapter.syncEventHandlingAdapter().onCollectionShareCreateSyncEvent(syncEventItem)
            CloudSyncEvent.Operation.OPERATION_SHARE_DELETE -> syncAdapter.syncEventHandlingAdapter().onCollectionShareDeleteSyncEvent(syncEventItem)
            CloudSyncEvent.Operation.OPERATION_MOVE -> syncAdapter.syncEventHandlingAdapter().onCollectionMoveSyncEvent(syncEventItem)
            // Same shape as the update branch, but with type code 710 and the TRASH_NOTE_GROUP
            // condition deciding whether the trash event is forwarded.
            CloudSyncEvent.Operation.OPERATION_TRASH -> {
                sharedDatabase.invoke {
                    with(it.syncCapsuleQueries) {
                        val collectionModelId =
                            syncAdapter.noteGroupSyncAdapter().getCollectionModelId(
                                syncEventItem.resourceId
                            )
                        val list = syncItemsPreCheckBeforeExecution(
                            listOf(710L),
                            collectionModelId,
                            emptyList()
                        ).executeAsList()
                        val checkConditionMet =
                            with(SyncUtil) { list.checkConditionMet(SyncUtil.PreCheckConditionType.TRASH_NOTE_GROUP) }
                        if (checkConditionMet.not()){
                            syncAdapter.syncEventHandlingAdapter().onCollectionTrashSyncEvent(syncEventItem)
                        }
                    }
                }
            }
            CloudSyncEvent.Operation.OPERATION_SHARE_UPDATE -> syncAdapter.syncEventHandlingAdapter().onCollectionShareUpdateSyncEvent(syncEventItem)
            CloudSyncEvent.Operation.OPERATION_REORDER -> syncAdapter.syncEventHandlingAdapter().onNotegroupReorder(syncEventItem)
            CloudSyncEvent.Operation.OPERATION_RESTORE -> syncAdapter.syncEventHandlingAdapter().onCollectionRestoreSyncEvent(syncEventItem)
            CloudSyncEvent.Operation.OPERATION_CREATE -> syncAdapter.syncEventHandlingAdapter().onCollectionCreateSyncEvent(syncEventItem)
            CloudSyncEvent.Operation.OPERATION_DELETE -> syncAdapter.syncEventHandlingAdapter().onCollectionDeleteSyncEvent(syncEventItem)
        }
    }
    }
    /**
     * Creates or deletes a local cover from the event, and after a successful create starts a
     * download of that cover. The `return` statements inside the when exit the whole method, so
     * only a create path can reach the download step.
     */
    private suspend fun performCoverOperation(syncEventItem: EventResponse){
        // Null when resourceId is null or when the adapter finds no id; the upload and create
        // branches below read these two outcomes differently.
        val coverId = syncEventItem.resourceId?.let {
            syncAdapter.coverSyncAdapter().getCoverIdFromRemoteId(it)
        }
        syncEventItem.operationName?.let {
            val coverLocalId: Long? = when (it) {
                CloudSyncEvent.Operation.OPERATION_UPLOAD -> {
                    // Upload creates a cover only when the lookup returned exactly -1; any other
                    // id, including null, ends the method with no create and no download.
                    if (coverId == -1L) {
                        syncAdapter.coverSyncAdapter().createCoverUsingSyncEvent(syncEventItem)
                    } else return
                }
                // Create works only when coverId is null, which also covers a missing resourceId.
                // For example, a lookup returning -1 makes a create event return here, while the
                // same -1 lets an upload event through.
                CloudSyncEvent.Operation.OPERATION_CREATE -> {
                    if (coverId == null) {
                        syncAdapter.coverSyncAdapter().createCoverUsingSyncEvent(syncEventItem)
                    } else return
                }
                // Delete is forwarded only with a non-null remote id, and it never reaches the
                // download step.
                CloudSyncEvent.Operation.OPERATION_DELETE -> {
                    syncEventItem.resourceId?.let { coverRemoteId ->
                        syncAdapter.syncEventHandlingAdapter().handleSyncEventCoverDelete(coverRemoteId)
                    }
                    return
                }
                else -> return
            }
            // A null local id from createCoverUsingSyncEvent skips the download.
            coverLocalId?.let { localId ->
                syncManager.downloadCover(localId)
            }
        }
    }
    /**
     * Audio transcript is the only operation handled for embedded resources.
     */
    private suspend fun performEmbedResourceOperation(syncEventItem: EventResponse){
        syncEventItem.operationName?.let {
            when (it) {
                CloudSyncEvent.Operation.OPERATION_AUDIO_TRANSCRIPT -> syncAdapter.syncEventHandlingAdapter().onTranscript(syncEventItem)
            }
        }
    }
    /**
     * Unlike the other handlers, this one does not look at operationName, so the whole event is
     * forwarded even when that name is null.
     */
    private suspend fun performErrorOperation(syncEventItem: EventResponse){
        syncAdapter.syncEventHandlingAdapter().onError(syncEventItem)
    }
    /**
     * With the constant on the left, a null operationName just compares unequal and nothing is
     * forwarded.
     */
    private suspend fun performExportOperation(syncEventItem: EventResponse){
        if (CloudSyncEvent.Operation.OPERATION_COMPLETED == syncEventItem.operationName){
            syncAdapter.syncEventHandlingAdapter().onExportComplete(syncEventItem)
        }
    }
    /**
     * Only the start-re-upload operation is forwarded; every other file patch event is ignored.
     */
    private suspend fun performFilePatchOperation(syncEventItem: EventResponse){
        if (CloudSyncEvent.Operation.OPERATION_START_RE_UPLOAD == syncEventItem.operationName){
            syncAdapter.syncEventHandlingAdapter().onReUploadResource(syncEventItem)
        }
    }
    /**
     * Only download is handled; the event itself is handed over, and reading its URL is left to
     * the adapter.
     */
    private suspend fun performHtmlOperation(syncEventItem: EventResponse){

        syncEventItem.operationName?.let {
            when (it) {
                CloudSyncEvent.Operation.OPERATION_DOWNLOAD -> syncAdapter.syncEventHandlingAdapter().onDownloadHtmlFromUrl(syncEventItem)
            }
        }
    }
    /**
     * Full sync and migration-completed share one callback; every other migration operation maps
     * to its own callback.
     */
    private suspend fun performMigrationOperation(syncEventItem: EventResponse){
        syncEventItem.operationName?.let {
            when(it){
                CloudSyncEvent.Operation.OPERATION_STATUS -> syncAdapter.syncEventHandlingAdapter().onMigrationStatus(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_CUSTOM_REORDER_MIGRATION_RESET -> syncAdapter.syncEventHandlingAdapter().onResetSortOrderMigration(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_CUSTOM_REORDER_MIGRATION_COMPLETED -> syncAdapter.syncEventHandlingAdapter().onGetMigratedSortOrders(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_FULL_SYNC,
                CloudSyncEvent.Operation.OPERATION_EN_MIGRATION_COMPLETED -> syncAdapter.syncEventHandlingAdapter().onFullSync(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_CUSTOM_REORDER_MIGRATION_START -> syncAdapter.syncEventHandlingAdapter().onStartSortOrderMigration(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_START -> syncAdapter.syncEventHandlingAdapter().onMigrationStart(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_FINISHED -> syncAdapter.syncEventHandlingAdapter().onMigrationFinished(syncEventItem)
            }
        }
    }
    /**
     * Handles note events in three stages: find out whether the note exists locally and settle
     * conflicts, dispatch most operations straight to a callback, and run extra freshness and lock
     * checks for the update-style operations that fall through the dispatch.
     */
    private suspend fun performNoteOperation(syncEventItem: EventResponse){
        // Stays false unless the lookup below runs and finds the note; conflict handling, the
        // trash time check, the modified-time check and the lock check all depend on it.
        var isLocalNote = false
        // The local lookup runs only for ids holding at least one ASCII letter. "12345" skips the
        // lookup and leaves isLocalNote false, "ab12" is looked up, and a null id is treated like
        // a numeric one.
        if (syncEventItem.resourceId?.matches(".*[a-zA-Z]+.*".toRegex()) == true) {
            syncEventItem.resourceId?.let { noteRemoteId ->
                isLocalNote = syncAdapter.noteCardSyncAdapter().isNoteCardAvailable(noteRemoteId)
            }
        }
        // Both statuses are fetched for any non-null resourceId, even when the note is not local
        // and they go unused.
        val noteConstructiveSyncStatus =
            syncEventItem.resourceId?.let {
                syncAdapter.noteCardSyncAdapter().getNoteConstructiveSyncStatus(
                    it
                )
            }
        val noteDestructiveSyncStatus =
            syncEventItem.resourceId?.let {
                syncAdapter.noteCardSyncAdapter().getNoteDestructiveSyncStatus(
                    it
                )
            }

        // Chooses which status goes to the conflict handler. If the constructive status is 19 and
        // the destructive one is also 19, no conflict handling runs. If only the constructive
        // status is 19, the destructive status is passed. Otherwise the constructive status is
        // passed. For example, constructive 5 sends 5; constructive 19 with destructive 7 sends 7.
        if (isLocalNote) {
            val conflictState = if (noteConstructiveSyncStatus != null &&
                noteConstructiveSyncStatus == 19
            ) {
                if (noteDestructiveSyncStatus != null &&
                    noteDestructiveSyncStatus == 19
                ) {
                    null
                } else {
                    conflictHandler.handleConflicts(
                        syncEventItem.operationName,
                        noteDestructiveSyncStatus
                    )
                }
            } else {
                conflictHandler.handleConflicts(syncEventItem.operationName, noteConstructiveSyncStatus)
            }

            // The result is read by position, so it must hold at least two strings. Entry 0 may
            // switch the operation to AVOID, and entry 1 may name a replacement operation.
            conflictState?.let {
                // The rewritten name is written into the event itself, so the dispatch below, and
                // any rerun, match on the new name.
                if (it[0].isNotEmpty() && it[0] == "AVOID") {
                    syncEventItem.operationName = CloudSyncEvent.Operation.OPERATION_AVOID
                }
                // The recursive call reruns the whole handler, including the conflict lookup,
                // under the new operation name. When it returns, this call ends without
                // dispatching the event again.
                if (it[1].isNotEmpty() && it[1] != "CONTINUE") {
                    syncEventItem.operationName = it[1]
                    performNoteOperation(syncEventItem)
                    return
                }
            }
        }
        // Most branches forward the event and return. The six update-style names fall through to
        // the checks after the when. The elvis return fires only when operationName is null,
        // because the block otherwise yields Unit or returns.
        syncEventItem.operationName?.let {
            when (it) {
                CloudSyncEvent.Operation.OPERATION_CREATE,
                CloudSyncEvent.Operation.OPERATION_CONTENT_UPLOAD -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteCreate(syncEventItem)
                    return
                }
                // These operations get no direct callback; they continue to the modified-time,
                // lock and property checks at the end of the method.
                CloudSyncEvent.Operation.OPERATION_UPDATE,
                CloudSyncEvent.Operation.OPERATION_META_UPDATE,
                CloudSyncEvent.Operation.OPERATION_MERGE_UPDATE,
                CloudSyncEvent.Operation.OPERATION_PATCH,
                CloudSyncEvent.Operation.OPERATION_SHARED_NOTE_UPDATE,
                CloudSyncEvent.Operation.OPERATION_CONTENT_UPDATE -> {}
                // A present but empty destinationType first triggers a detail fetch, and the type
                // comparisons below still run afterwards; a null destinationType skips the fetch.
                CloudSyncEvent.Operation.OPERATION_MOVE -> {
                    syncEventItem.properties?.destinationType?.let { destinationType ->
                        if (destinationType.isEmpty()) {
                            syncAdapter.syncEventHandlingAdapter().onNoteDetailFetch(syncEventItem)
                        }
                    }
                    if (syncEventItem.properties?.destinationType == CloudSyncEvent.Type.TYPE_NOTEBOOK) {
                        // Without a local note id for the remote id, the move ends here and no
                        // callback runs.
                        val noteId = syncEventItem.resourceId?.let { noteRemoteId ->
                            syncAdapter.noteCardSyncAdapter().getNoteIdByRemoteId(noteRemoteId)
                        } ?: return
                        val noteGroupId = syncAdapter.noteCardSyncAdapter().getNoteGroupIdFromNote(noteId)
                        // Counts as unavailable when the note has no group id or the group adapter
                        // reports the group missing.
                        val isNoteGroupAvailable = noteGroupId?.let { groupId ->
                            syncAdapter.noteGroupSyncAdapter().isNoteGroupAvailable(groupId)
                        } ?: false
                        val notesSize = noteGroupId?.let { groupId ->
                            syncAdapter.noteGroupSyncAdapter().notesSizeInNoteGroup(groupId)
                        }
                        // A note that shares its group with other notes is only removed from that group
                        if (isLocalNote && isNoteGroupAvailable && notesSize != null && notesSize > 1) {
                            syncAdapter.syncEventHandlingAdapter().onRemoveFromGroup(syncEventItem)
                        } else {
                            syncAdapter.syncEventHandlingAdapter().onNoteMove(syncEventItem)
                        }
                    } else if (syncEventItem.properties?.destinationType == CloudSyncEvent.Type.TYPE_COLLECTION) {
                        syncAdapter.syncEventHandlingAdapter().onAddToGroup(syncEventItem)
                    }
                    return
                }
                CloudSyncEvent.Operation.OPERATION_DELETE -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteDelete(syncEventItem)
                    return
                }
                // Commit is consumed without any callback.
                CloudSyncEvent.Operation.OPERATION_COMMIT -> return
                CloudSyncEvent.Operation.OPERATION_MOVE_TO_COLLECTION -> {
                    syncAdapter.syncEventHandlingAdapter().onAddToGroup(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_RESTORE -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteRestore(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_REORDER -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteReorder(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_WRITE_LOCK_REMOVED -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteWriteLockRemoved(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_TAG_DEASSOCIATION -> {
                    syncAdapter.syncEventHandlingAdapter().onTagDeAssociated(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_TAG_ASSOCIATION -> {
                    syncAdapter.syncEventHandlingAdapter().onTagAssociated(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_NOTIFY_COMMIT -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteCommit(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_VERSION_FETCH -> {
                    syncAdapter.syncEventHandlingAdapter().onVersionFetch(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_UPDATE_DURING_VERSION -> {
                    syncAdapter.syncEventHandlingAdapter().onUpdateDuringVersion(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_SHARE_UPDATE -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteShareUpdate(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_UPLOAD_SMART_CONTENT -> {
                    syncAdapter.syncEventHandlingAdapter().onSmartContentUpdate(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_MARK_CONFLICT -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteConflicted(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_AUTO_SAVE -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteAutoSave(syncEventItem)
                    return
                }
                // For local notes, a trash whose operationTime is not after the note's last
                // modified time is logged and skipped. A missing or unparseable local time counts
                // as 0. For example, operationTime 1000 against a local time of 1500 is skipped,
                // and 2000 is trashed.
                CloudSyncEvent.Operation.OPERATION_TRASH -> {
                    try {
                        if (isLocalNote) {
                            // The `!!` throws when operationTime is null, which sends control to
                            // the catch below.
                            if (syncEventItem.operationTime!! <= (syncAdapter.noteCardSyncAdapter().onGetNoteLastModifiedTime(syncEventItem)?.toLongOrNull() ?: 0L)) {
                                syncAdapter.commonNetworkSyncAdapter().sendLog("Ignoring trash operation as operation time is past for note ${syncEventItem.resourceId}")
                                return
                            }
                        }
                        // Any exception thrown in the try, including one raised by this callback
                        // itself, lands in the catch, and the catch calls onNoteTrash.
                        syncAdapter.syncEventHandlingAdapter().onNoteTrash(syncEventItem)
                    } catch (e: Exception) {
                        // Trash the note anyway when the time check fails
                        syncAdapter.syncEventHandlingAdapter().onNoteTrash(syncEventItem)
                    }
                    return
                }
                CloudSyncEvent.Operation.OPERATION_SHARE_DELETE -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteShareDelete(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_SHARE_CREATE -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteShareCreate(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_PARSER_ATTEMPT_FAILED -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteSmartParseFailed(syncEventItem)
                    return
                }
                // Ends early only when either id is an empty string; a null id does not meet the
                // isEmpty() == true test and lets the check continue.
                CloudSyncEvent.Operation.OPERATION_NOTEBOOK_SUGGESTION -> {
                    val notebookRemoteId = syncEventItem.resourceId
                    val parentRemoteId = syncEventItem.properties?.parentId
                    if (notebookRemoteId?.isEmpty() == true || parentRemoteId?.isEmpty() == true) {
                        return
                    }
                    // The suggestion is forwarded only when at least one suggested parent id is
                    // present; a null or empty list drops it.
                    if (syncEventItem.properties?.suggestedParentIds?.isNotEmpty() == true) {
                        syncAdapter.syncEventHandlingAdapter().onNotebookSuggestion(syncEventItem)
                    }
                    return
                }
                CloudSyncEvent.Operation.OPERATION_DETAIL_FETCH -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteDetailFetch(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_REMOVE_FROM_COLLECTION -> {
                    syncAdapter.syncEventHandlingAdapter().onRemoveFromGroup(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_MIND_MAP -> {
                    syncAdapter.syncEventHandlingAdapter().onMindMapCreate(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_ALL_NOTES_REORDER -> {
                    syncAdapter.syncEventHandlingAdapter().onAllNoteReorder(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_ACCESSED -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteAccessedTimeUpdate(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_ALL_NOTES_REORDER_RESET -> {
                    syncAdapter.syncEventHandlingAdapter().onAllNoteReorderReset(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_REORDER_RESET -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteReorderReset(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_FETCH -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteAsNotegroupFetch(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_DOWNLOAD_VERSION -> {
                    syncAdapter.syncEventHandlingAdapter().onVersionDownload(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_DOWNLOAD -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteDownload(syncEventItem)
                    return
                }
                CloudSyncEvent.Operation.OPERATION_DOWNLOAD_THUMB -> {
                    syncAdapter.syncEventHandlingAdapter().onThumbDownloaded(syncEventItem)
                    return
                }
                else -> return
            }
        } ?: return
        // For local notes that carry a modifiedTime, an update older than the local copy is logged
        // and dropped. An unparseable incoming value counts as 0, so it is dropped whenever the
        // local time is positive. For example, incoming "100" against local "200" is dropped, and
        // equal values go on.
        if (isLocalNote && syncEventItem.properties?.modifiedTime != null) {
            if ((syncEventItem.properties?.modifiedTime?.toLongOrNull() ?: 0L) < (syncAdapter.noteCardSyncAdapter().onGetNoteLastModifiedTime(syncEventItem)?.toLongOrNull() ?: 0L)) {
                syncAdapter.commonNetworkSyncAdapter().sendLog("Ignoring update operation as operation time is past")
                return
            }
        }
        // Reports a lock only when the event says locked and the local card is not yet locked, and
        // then goes on to the property update.
        if (isLocalNote && syncEventItem.properties?.isLocked == true) {
            if (!syncAdapter.noteCardSyncAdapter().isNoteCardLocked(syncEventItem)) {
                syncAdapter.syncEventHandlingAdapter().onNoteLocked(syncEventItem)
            }
        }
        // Runs for non-local notes too, as long as the event carries properties; an event without
        // properties ends with no update.
        if (syncEventItem.properties != null) {
            syncAdapter.syncEventHandlingAdapter().onUpdateNote(syncEventItem)
        }
    }
    /**
     * Only delete, restore and trash are gated on the notebook existing locally; update and rename
     * are redirected to create when it does not.
     */
    private suspend fun performNotebookOperation(syncEventItem: EventResponse){
        // A null resourceId counts as not local, so update and rename on it go to the create
        // callback.
        val isLocalNoteBook = syncEventItem.resourceId?.let {
            syncAdapter.notebookSyncAdapter().isNoteBookAvailable(it)
        } ?: false
        syncEventItem.operationName?.let {
            when (it) {
                CloudSyncEvent.Operation.OPERATION_CREATE -> syncAdapter.syncEventHandlingAdapter().onNoteBookCreateSyncEvent(syncEventItem)
                // For example, a rename for a notebook unknown on this device is handled as a
                // notebook create.
                CloudSyncEvent.Operation.OPERATION_UPDATE, CloudSyncEvent.Operation.OPERATION_RENAME -> {
                    if (isLocalNoteBook) {
                        syncAdapter.syncEventHandlingAdapter().onNoteBookUpdateSyncEvent(syncEventItem)
                    } else {
                        syncAdapter.syncEventHandlingAdapter().onNoteBookCreateSyncEvent(syncEventItem)
                    }
                }
                CloudSyncEvent.Operation.OPERATION_REORDER -> syncAdapter.syncEventHandlingAdapter().onNotebookReorder(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_REORDER_RESET -> syncAdapter.syncEventHandlingAdapter().onNotebookReorderReset(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_ACCESSED -> syncAdapter.syncEventHandlingAdapter().onNotebookAccessedTimeUpdate(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_DELETE -> if (isLocalNoteBook) syncAdapter.syncEventHandlingAdapter().onNoteBookDeleteSyncEvent(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_RESTORE -> if (isLocalNoteBook) syncAdapter.syncEventHandlingAdapter().onNoteBookRestoreSyncEvent(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_TRASH -> if (isLocalNoteBook) syncAdapter.syncEventHandlingAdapter().onNoteBookTrashSyncEvent(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_SHARE_CREATE -> syncAdapter.syncEventHandlingAdapter().onNoteBookShareCreateSyncEvent(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_SHARE_UPDATE -> syncAdapter.syncEventHandlingAdapter().onNoteBookShareUpdateSyncEvent(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_SHARE_DELETE -> syncAdapter.syncEventHandlingAdapter().onNoteBookShareDeleteSyncEvent(syncEventItem)
            }
        }
    }
    /**
     * Ids without any ASCII letter are parsed with toLong and checked through the Long overload,
     * while ids with letters use the String overload. A letter-free id that is not a valid number,
     * such as "12-3", makes toLong throw a NumberFormatException that leaves this method. A null
     * id counts as not local.
     */
    private suspend fun performReminderOperation(syncEventItem: EventResponse){
        val isLocalReminder = if (syncEventItem.resourceId?.matches(".*[a-zA-Z]+.*".toRegex()) != true) {
            syncEventItem.resourceId?.let {
                syncAdapter.reminderNetworkSyncAdapter().isReminderAvailable(
                    it.toLong()
                )
            } ?: false
        } else {
            syncEventItem.resourceId?.let {
                syncAdapter.reminderNetworkSyncAdapter().isReminderAvailable(
                    it
                )
            } ?: false
        }
        syncEventItem.operationName?.let {
            when(it){
                // Create is forwarded whether or not the reminder exists; update, delete,
                // completed and read need a local reminder.
                CloudSyncEvent.Operation.OPERATION_CREATE -> syncAdapter.syncEventHandlingAdapter().onReminderCreateSyncEvent(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_UPDATE -> if (isLocalReminder) syncAdapter.syncEventHandlingAdapter().onReminderUpdateSyncEvent(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_DELETE ->if (isLocalReminder) syncAdapter.syncEventHandlingAdapter().onReminderDeleteSyncEvent(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_COMPLETED ->if (isLocalReminder) syncAdapter.syncEventHandlingAdapter().onReminderCompletedSyncEvent(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_READ -> if (isLocalReminder) syncAdapter.syncEventHandlingAdapter().onReminderReadSyncEvent(syncEventItem)
            }
        }
    }
    /**
     * Only ids holding an ASCII letter are looked up. A purely numeric id counts as not local, so
     * delete and update events for it are ignored.
     */
    private suspend fun performResourceOperation(syncEventItem: EventResponse){
        val isLocalResource = if (syncEventItem.resourceId?.matches(".*[a-zA-Z]+.*".toRegex()) == true) {
            syncEventItem.resourceId?.let {
                syncAdapter.resourceNetworkSyncAdapter().isResourceAvailable(
                    it
                )
            } ?: false
        } else {
            false
        }
        syncEventItem.operationName?.let {
            when(it) {
                // Download, keyword fetch and the two upload results are forwarded without the
                // local check; content update and update share the gated update callback.
                CloudSyncEvent.Operation.OPERATION_DOWNLOAD -> syncAdapter.syncEventHandlingAdapter().onResourceDownload(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_DELETE -> if (isLocalResource) syncAdapter.syncEventHandlingAdapter().onResourceDelete(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_KEYWORDS_FETCHED -> syncAdapter.syncEventHandlingAdapter().onResourceDetail(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_CONTENT_UPDATE,
                CloudSyncEvent.Operation.OPERATION_UPDATE -> if (isLocalResource) syncAdapter.syncEventHandlingAdapter().onResourceUpdate(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_UPLOAD_UDS_ERROR -> syncAdapter.syncEventHandlingAdapter().onFileUploadError(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_UPLOAD_UDS -> syncAdapter.syncEventHandlingAdapter().onFileUploadSuccess(syncEventItem)
            }
        }
    }
    /**
     * Three OCR operations (update, download, create) all go to the one download callback.
     */
    private suspend fun performStructuredContentOperation(syncEventItem: EventResponse){
        syncEventItem.operationName?.let {
            when (it){
                CloudSyncEvent.Operation.OPERATION_OCR_UPDATE,CloudSyncEvent.Operation.OPERATION_OCR_DOWNLOAD,CloudSyncEvent.Operation.OPERATION_OCR_CREATE -> syncAdapter.syncEventHandlingAdapter().onOCRDownload(syncEventItem)
            }}
    }
    /**
     * Each of the five subscription operations maps to its own callback; any other name is
     * ignored.
     */
    private suspend fun performSubscriptionOperation(syncEventItem: EventResponse){
        syncEventItem.operationName?.let {
            when (it){
                CloudSyncEvent.Operation.OPERATION_CREATE -> syncAdapter.syncEventHandlingAdapter().onSubscriptionCreate(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_UPDATE -> syncAdapter.syncEventHandlingAdapter().onSubscriptionUpdate(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_DELETE -> syncAdapter.syncEventHandlingAdapter().onSubscriptionDelete(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_RETRY -> syncAdapter.syncEventHandlingAdapter().onSubscriptionRetry(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_RENEW -> syncAdapter.syncEventHandlingAdapter().onSubscriptionRenew(syncEventItem)
                }
            }
        }
    /**
     * Forwards the sync lifecycle operations (start, first start, resume, semi-finished, finished)
     * one to one.
     */
    private suspend fun performSyncOperation(syncEventItem: EventResponse){
        syncEventItem.operationName?.let {
            when(it){
                CloudSyncEvent.Operation.OPERATION_START -> syncAdapter.syncEventHandlingAdapter().onSyncStart(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_FIRST_START -> syncAdapter.syncEventHandlingAdapter().onSyncFirstStart(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_RESUME -> syncAdapter.syncEventHandlingAdapter().onSyncResume(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_SEMI_FINISHED -> syncAdapter.syncEventHandlingAdapter().onSyncSemiFinished(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_FINISHED -> syncAdapter.syncEventHandlingAdapter().onSyncFinished(syncEventItem)
            }
        }
    }
    /**
     * Create is forwarded regardless; delete and update need the tag to exist locally, and a null
     * id counts as not local.
     */
    private suspend fun performTagOperation(syncEventItem: EventResponse){
        val isLocalTag = syncEventItem.resourceId?.let {
            syncAdapter.tagSyncAdapter().isTagAvailable(
                it
            )
        } ?: false
        syncEventItem.operationName?.let {
            when (it){
                CloudSyncEvent.Operation.OPERATION_CREATE -> syncAdapter.syncEventHandlingAdapter().onTagCreateSyncEvent(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_DELETE -> if (isLocalTag) syncAdapter.syncEventHandlingAdapter().onTagDeleteSyncEvent(syncEventItem)
                CloudSyncEvent.Operation.OPERATION_UPDATE -> if (isLocalTag) syncAdapter.syncEventHandlingAdapter().onTagUpdateSyncEvent(syncEventItem)
            }
        }
    }
    /**
     * Only download is handled for temporary resources.
     */
    private suspend fun performTempOperation(syncEventItem: EventResponse){
        syncEventItem.operationName?.let {
            when (it){
                CloudSyncEvent.Operation.OPERATION_DOWNLOAD -> syncAdapter.syncEventHandlingAdapter().onTempResourceDownload(syncEventItem)
            }}
    }
    /**
     * Most user operations forward straight to a callback. Update instead may trigger a preference
     * fetch, and the three password operations fetch the password before notifying the adapter.
     */
    private suspend fun performUserPreferenceOperation(syncEventItem: EventResponse){
        syncEventItem.operationName?.let {
            when (it){
                CloudSyncEvent.Operation.OPERATION_GET_PROFILE_PIC -> {
                    syncAdapter.syncEventHandlingAdapter().onProfilePicDownload(syncEventItem)
                }

                CloudSyncEvent.Operation.OPERATION_UNREGISTER -> {
                    syncAdapter.syncEventHandlingAdapter().onUnRegisterDevice(syncEventItem)
                }

                CloudSyncEvent.Operation.OPERATION_EMAIL_VERIFIED -> {
                    syncAdapter.syncEventHandlingAdapter().onEmailConfirmed(syncEventItem)

                }

                CloudSyncEvent.Operation.OPERATION_EMAIL_VERIFICATION_EXPIRED -> {
                    syncAdapter.syncEventHandlingAdapter().onEmailVerificationExpired(syncEventItem)
                }

                CloudSyncEvent.Operation.OPERATION_UNREGISTER_SYNC -> {
                    syncAdapter.syncEventHandlingAdapter().onUnRegisterSync(syncEventItem)
                }

                CloudSyncEvent.Operation.OPERATION_FETCH -> {
                    syncAdapter.syncEventHandlingAdapter().onRegisteredDevicesFetch(syncEventItem)

                }

                CloudSyncEvent.Operation.OPERATION_GET_PASSWORD -> {
                    syncAdapter.syncEventHandlingAdapter().onGetUserPassword(syncEventItem)
                }

                CloudSyncEvent.Operation.OPERATION_EMAIL_IN_ENABLED -> {
                    syncAdapter.syncEventHandlingAdapter().onUserEmailInEnabled(syncEventItem)
                }

                CloudSyncEvent.Operation.OPERATION_DELETE_PASSWORD -> {
                    syncAdapter.syncEventHandlingAdapter().onUserPasswordDelete(syncEventItem)
                }

                CloudSyncEvent.Operation.OPERATION_PASSWORD_RESET -> {
                    syncAdapter.syncEventHandlingAdapter().onPasswordReset(syncEventItem)
                }

                CloudSyncEvent.Operation.OPERATION_EMAIL_IN_DISABLED -> {
                    syncAdapter.syncEventHandlingAdapter().onUserEmailInDisabled(syncEventItem)
                }

                CloudSyncEvent.Operation.OPERATION_UPDATE -> {
                    // Any non-null result from the lookup skips the refetch; only a null result
                    // calls getUserPreference.
                    val isUserPreferenceUpdateExecuting = sharedDatabase.invoke { syncItemLookup(it) }
                    if (isUserPreferenceUpdateExecuting == null){
                        syncManager.getUserPreference()
                    }
                }

                CloudSyncEvent.Operation.OPERATION_CREATE_PASSWORD -> {
                    // The password fetch is awaited before the adapter is told about the create or
                    // update, so the callback runs after the fetch has returned.
                    syncManager.getUserPassWord()
                    syncAdapter.syncEventHandlingAdapter().onUserPasswordCreateOrUpdate(syncEventItem)

                }

                CloudSyncEvent.Operation.OPERATION_UPDATE_PASSWORD -> {
                    syncManager.getUserPassWord()
                    syncAdapter.syncEventHandlingAdapter().onUserPasswordCreateOrUpdate(syncEventItem)
                }

                CloudSyncEvent.Operation.OPERATION_UPDATE_PASSWORD_SETTING -> {
                    syncManager.getUserPassWord()
                    syncAdapter.syncEventHandlingAdapter().onUserPasswordCreateOrUpdate(syncEventItem)
                }
            }}
    }
   /**
    * Entry point for one event. A null resourceType is ignored, and so is any type not listed.
    * User and user-preference events share one handler, and note image embeds, resources and files
    * all go to the resource handler.
    */
   suspend fun handleSyncEvent(syncEventItem: EventResponse) {
        syncEventItem.resourceType?.let {
            when (it) {
                CloudSyncEvent.Type.TYPE_USER -> performUserPreferenceOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_USER_PREFERENCE -> performUserPreferenceOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_IMAGE_EMBED_OCR -> performStructuredContentOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_NOTE_IMAGE_EMBED -> performResourceOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_AUDIO_EMBED_RESOURCE -> performEmbedResourceOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_RESOURCE -> performResourceOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_SUBSCRIPTION -> performSubscriptionOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_SYNC -> performSyncOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_TAG -> performTagOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_NOTE -> performNoteOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_TEMP_RESOURCE -> performTempOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_NOTEBOOK -> performNotebookOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_REMINDER -> performReminderOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_COLLECTION -> performCollectionOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_NOTEBOOK_IA_BYOK -> performByokOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_FILE -> performResourceOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_FILE_CARD_PATCH -> performFilePatchOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_EXPORT -> performExportOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_ERROR -> performErrorOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_MIGRATION -> performMigrationOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_COVER -> performCoverOperation(syncEventItem)
                CloudSyncEvent.Type.TYPE_HTML -> performHtmlOperation(syncEventItem)
            }
        }

    }
}
