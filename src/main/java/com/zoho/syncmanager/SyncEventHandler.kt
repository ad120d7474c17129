package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.EventResponse
import com.zoho.syncmanager.db.SharedDatabase
import com.zoho.syncmanager.util.SyncUtil

/**
 * Routes one server sync event to the handler for its resourceType, then to the adapter callback
 * for its operationName. Events with a null or unknown type or operation are dropped without any
 * callback.
 */
internal class SyncEventHandler(
    private val syncManager: SyncManager,
    private val syncAdapter: BaseSyncAdapter,
    private val conflictHandler: ConflictHandler,
    private val sharedDatabase: SharedDatabase
) {
    private suspend fun performByokOperation(syncEventItem: EventResponse){
        // Only UPDATE, CREATE and DELETE are handled. Any other operation name is ignored.
        syncEventItem.operationName?.let {
            when(it){
                Keys.UPDATE -> syncAdapter.syncEventHandlingAdapter().onByokUpdate(syncEventItem)
                Keys.CREATE -> syncAdapter.syncEventHandlingAdapter().onByokCreate(syncEventItem)
                Keys.DELETE -> syncAdapter.syncEventHandlingAdapter().onByokDelete(syncEventItem)
            }
        }
    }
    private suspend fun performCollectionOperation(syncEventItem: EventResponse){
        syncEventItem.operationName?.let {
            when (it){
            Keys.UPDATE -> {
                sharedDatabase.invoke {
                    with(it.syncCapsuleQueries) {
                        val collectionModelId =
                            syncAdapter.noteGroupSyncAdapter().getCollectionModelId(
                                syncEventItem.resourceId
                            )
                        // The pending sync items for this collection are checked against code 704.
                        // When the UPDATE_NOTE_GROUP condition holds for them, the remote update
                        // is not applied here.
                        val list = syncItemsPreCheckBeforeExecution(
                            listOf(704L),
                            collectionModelId,
                            emptyList()
                        ).executeAsList()
                        val checkConditionMet =
                            SyncUtil.checkConditionMet(list, SyncUtil.PreCheckConditionType.UPDATE_NOTE_GROUP)
                        if (checkConditionMet.not()){
                            syncAdapter.syncEventHandlingAdapter().onCollectionUpdateSyncEvent(syncEventItem)
                        }
                    }
                }
            }
            Keys.REORDER_RESET -> syncAdapter.syncEventHandlingAdapter().onNotegroupReorderReset(syncEventItem)
            Keys.ACCESSED -> syncAdapter.syncEventHandlingAdapter().onCollectionAccessedTimeUpdate(syncEventItem)
            Keys.SHARE_CREATE -> syncAdapter.syncEventHandlingAdapter().onCollectionShareCreateSyncEvent(syncEventItem)
            Keys.SHARE_DELETE -> syncAdapter.syncEventHandlingAdapter().onCollectionShareDeleteSyncEvent(syncEventItem)
            Keys.MOVE -> syncAdapter.syncEventHandlingAdapter().onCollectionMoveSyncEvent(syncEventItem)
            Keys.TRASH -> {
                sharedDatabase.invoke {
                    with(it.syncCapsuleQueries) {
                        val collectionModelId =
                            syncAdapter.noteGroupSyncAdapter().getCollectionModelId(
                                syncEventItem.resourceId
                            )
                        // The same pre-check runs with code 710 and TRASH_NOTE_GROUP. When that
                        // condition holds, the remote trash is skipped.
                        val list = syncItemsPreCheckBeforeExecution(
                            listOf(710L),
                            collectionModelId,
                            emptyList()
                        ).executeAsList()
                        val checkConditionMet =
                            SyncUtil.checkConditionMet(list, SyncUtil.PreCheckConditionType.TRASH_NOTE_GROUP)
                        if (checkConditionMet.not()){
                            syncAdapter.syncEventHandlingAdapter().onCollectionTrashSyncEvent(syncEventItem)
                        }
                    }
                }
            }
            Keys.SHARE_UPDATE -> syncAdapter.syncEventHandlingAdapter().onCollectionShareUpdateSyncEvent(syncEventItem)
            Keys.REORDER -> syncAdapter.syncEventHandlingAdapter().onNotegroupReorder(syncEventItem)
            Keys.RESTORE -> syncAdapter.syncEventHandlingAdapter().onCollectionRestoreSyncEvent(syncEventItem)
            Keys.CREATE -> syncAdapter.syncEventHandlingAdapter().onCollectionCreateSyncEvent(syncEventItem)
            Keys.DELETE -> syncAdapter.syncEventHandlingAdapter().onCollectionDeleteSyncEvent(syncEventItem)
        }
    }
    }
    private suspend fun performCoverOperation(syncEventItem: EventResponse){
        // coverId is null when the resourceId is null. Otherwise it is whatever the lookup
        // returns, and UPLOAD and CREATE below treat -1 and null as different results.
        val coverId = syncEventItem.resourceId?.let {
            syncAdapter.coverSyncAdapter().getCoverIdFromRemoteId(it)
        }
        syncEventItem.operationName?.let {
            val coverLocalId: Long? = when (it) {
                Keys.UPLOAD -> {
                    // UPLOAD creates a cover only when the lookup returned -1. Any other value
                    // returns early, so nothing is downloaded.
                    if (coverId == -1L) {
                        syncAdapter.coverSyncAdapter().createCoverUsingSyncEvent(syncEventItem)
                    } else return
                }
                Keys.CREATE -> {
                    // CREATE creates a cover only when the lookup gave null, which includes the
                    // case of an event with no resourceId.
                    if (coverId == null) {
                        syncAdapter.coverSyncAdapter().createCoverUsingSyncEvent(syncEventItem)
                    } else return
                }
                Keys.DELETE -> {
                    syncEventItem.resourceId?.let { coverRemoteId ->
                        syncAdapter.syncEventHandlingAdapter().handleSyncEventCoverDelete(coverRemoteId)
                    }
                    // DELETE returns before the download step, so a deleted cover is never
                    // fetched.
                    return
                }
                else -> return
            }
            // A cover is downloaded only when creation returned a local id.
            coverLocalId?.let { localId ->
                syncManager.downloadCover(localId)
            }
        }
    }
    private suspend fun performEmbedResourceOperation(syncEventItem: EventResponse){
        syncEventItem.operationName?.let {
            when (it) {
                Keys.TRANSCRIPT -> syncAdapter.syncEventHandlingAdapter().onTranscript(syncEventItem)
            }
        }
    }
    private suspend fun performErrorOperation(syncEventItem: EventResponse){
        // Errors are forwarded whatever their operationName is, including null.
        syncAdapter.syncEventHandlingAdapter().onError(syncEventItem)
    }
    private suspend fun performExportOperation(syncEventItem: EventResponse){
        // Only a COMPLETED export is forwarded. Other export states are dropped.
        if (Keys.COMPLETED == syncEventItem.operationName){
            syncAdapter.syncEventHandlingAdapter().onExportComplete(syncEventItem)
        }
    }
    private suspend fun performFilePatchOperation(syncEventItem: EventResponse){
        // Only START_RE_UPLOAD is acted on for file patches.
        if (Keys.START_RE_UPLOAD == syncEventItem.operationName){
            syncAdapter.syncEventHandlingAdapter().onReUploadResource(syncEventItem)
        }
    }
    private suspend fun performHtmlOperation(syncEventItem: EventResponse){

        syncEventItem.operationName?.let {
            when (it) {
                Keys.DOWNLOAD -> syncAdapter.syncEventHandlingAdapter().onDownloadHtmlFromUrl(syncEventItem)
            }
        }
    }
    private suspend fun performMigrationOperation(syncEventItem: EventResponse){
        syncEventItem.operationName?.let {
            when(it){
                Keys.STATUS -> syncAdapter.syncEventHandlingAdapter().onMigrationStatus(syncEventItem)
                Keys.CUSTOM_REORDER_MIGRATION_RESET -> syncAdapter.syncEventHandlingAdapter().onResetSortOrderMigration(syncEventItem)
                Keys.CUSTOM_REORDER_MIGRATION_COMPLETED -> syncAdapter.syncEventHandlingAdapter().onGetMigratedSortOrders(syncEventItem)
                // A full-sync request and a completed EN migration are handled by the same
                // full-sync callback.
                Keys.FULL_SYNC,
                Keys.EN_MIGRATION_COMPLETED -> syncAdapter.syncEventHandlingAdapter().onFullSync(syncEventItem)
                Keys.CUSTOM_REORDER_MIGRATION_START -> syncAdapter.syncEventHandlingAdapter().onStartSortOrderMigration(syncEventItem)
                Keys.START -> syncAdapter.syncEventHandlingAdapter().onMigrationStart(syncEventItem)
                Keys.FINISHED -> syncAdapter.syncEventHandlingAdapter().onMigrationFinished(syncEventItem)
            }
        }
    }
    private suspend fun performNoteOperation(syncEventItem: EventResponse){
        var isLocalNote = false
        // Only resource ids that contain at least one letter are checked for a local note card. A
        // purely numeric or null id leaves isLocalNote false. That skips the conflict handling,
        // the group-size check on move, the trash time check, the stale-update check and the lock
        // sync below.
        if (syncEventItem.resourceId?.matches(".*[a-zA-Z]+.*".toRegex()) == true) {
            syncEventItem.resourceId?.let { noteRemoteId ->
                isLocalNote = syncAdapter.noteCardSyncAdapter().isNoteCardAvailable(noteRemoteId)
            }
        }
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

        if (isLocalNote) {
            // If both the constructive and destructive statuses are 19, there is no conflict to
            // resolve. If only the constructive status is 19, the destructive status decides the
            // conflict. Otherwise the constructive status decides it.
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

            conflictState?.let {
                // The conflict result is read by position: index 0 may ask to avoid the event, and
                // index 1 may name a replacement operation. Both entries must exist, or this
                // indexing throws.
                if (it[0].isNotEmpty() && it[0] == "AVOID") {
                    // AVOID matches no branch in the dispatch below, so the event ends at the else
                    // -> return, unless index 1 replaces the name again.
                    syncEventItem.operationName = Keys.AVOID
                }
                // The recursive call reruns the whole handler, including the conflict lookup,
                // under the new operation name. When it returns, this call goes on into the
                // dispatch below with that same replaced name.
                if (it[1].isNotEmpty() && it[1] != "CONTINUE") {
                    syncEventItem.operationName = it[1]
                    performNoteOperation(syncEventItem)
                }
            }
        }
        // A null operationName ends handling here, and no update steps run.
        syncEventItem.operationName?.let {
            when (it) {
                Keys.CREATE,
                Keys.CONTENT_UPLOAD -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteCreate(syncEventItem)
                    return
                }
                // These update-style operations leave the when without returning, so they fall
                // through to the modified-time, lock and onUpdateNote steps after it. Every other
                // handled operation returns here.
                Keys.UPDATE,
                Keys.META_UPDATE,
                Keys.MERGE_UPDATE,
                Keys.PATCH,
                Keys.SHARED_NOTE_UPDATE,
                Keys.CONTENT_UPDATE -> {}
                Keys.MOVE -> {
                    // An empty destinationType only triggers a detail fetch. It matches neither
                    // NOTEBOOK nor COLLECTION below, so no move or group change follows.
                    syncEventItem.properties?.destinationType?.let { destinationType ->
                        if (destinationType.isEmpty()) {
                            syncAdapter.syncEventHandlingAdapter().onNoteDetailFetch(syncEventItem)
                        }
                    }
                    if (syncEventItem.properties?.destinationType == ModuleType.NOTEBOOK) {
                        val noteId = syncEventItem.resourceId?.let { noteRemoteId ->
                            syncAdapter.noteCardSyncAdapter().getNoteIdByRemoteId(noteRemoteId)
                        } ?: return
                        val noteGroupId = syncAdapter.noteCardSyncAdapter().getNoteGroupIdFromNote(noteId)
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
                    } else if (syncEventItem.properties?.destinationType == ModuleType.COLLECTION) {
                        syncAdapter.syncEventHandlingAdapter().onAddToGroup(syncEventItem)
                    }
                    return
                }
                Keys.DELETE -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteDelete(syncEventItem)
                    return
                }
                Keys.COMMIT -> return
                Keys.MOVE_TO_COLLECTION -> {
                    syncAdapter.syncEventHandlingAdapter().onAddToGroup(syncEventItem)
                    return
                }
                Keys.RESTORE -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteRestore(syncEventItem)
                    return
                }
                Keys.REORDER -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteReorder(syncEventItem)
                    return
                }
                Keys.WRITE_LOCK_REMOVED -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteWriteLockRemoved(syncEventItem)
                    return
                }
                Keys.TAG_DEASSOCIATION -> {
                    syncAdapter.syncEventHandlingAdapter().onTagDeAssociated(syncEventItem)
                    return
                }
                Keys.TAG_ASSOCIATION -> {
                    syncAdapter.syncEventHandlingAdapter().onTagAssociated(syncEventItem)
                    return
                }
                Keys.NOTIFY_COMMIT -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteCommit(syncEventItem)
                    return
                }
                Keys.VERSION_FETCH -> {
                    syncAdapter.syncEventHandlingAdapter().onVersionFetch(syncEventItem)
                    return
                }
                Keys.UPDATE_DURING_VERSION -> {
                    syncAdapter.syncEventHandlingAdapter().onUpdateDuringVersion(syncEventItem)
                    return
                }
                Keys.SHARE_UPDATE -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteShareUpdate(syncEventItem)
                    return
                }
                Keys.SMART_UPLOAD -> {
                    syncAdapter.syncEventHandlingAdapter().onSmartContentUpdate(syncEventItem)
                    return
                }
                Keys.CONFLICT -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteConflicted(syncEventItem)
                    return
                }
                Keys.AUTO_SAVE -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteAutoSave(syncEventItem)
                    return
                }
                Keys.TRASH -> {
                    try {
                        if (isLocalNote) {
                            // operationTime!! throws when the time is missing, and the catch then
                            // trashes the note anyway. A missing or non-numeric local modified
                            // time counts as 0. An operation time equal to the local time is
                            // ignored as well as an older one.
                            if (syncEventItem.operationTime!! <= (syncAdapter.noteCardSyncAdapter().onGetNoteLastModifiedTime(syncEventItem)?.toLongOrNull() ?: 0L)) {
                                syncAdapter.commonNetworkSyncAdapter().sendLog("Ignoring trash operation as operation time is past for note ${syncEventItem.resourceId}")
                                return
                            }
                        }
                        // onNoteTrash is inside the try, so if it throws, the catch calls it a
                        // second time.
                        syncAdapter.syncEventHandlingAdapter().onNoteTrash(syncEventItem)
                    } catch (e: Exception) {
                        // Trash the note anyway when the time check fails
                        syncAdapter.syncEventHandlingAdapter().onNoteTrash(syncEventItem)
                    }
                    return
                }
                Keys.SHARE_DELETE -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteShareDelete(syncEventItem)
                    return
                }
                Keys.SHARE_CREATE -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteShareCreate(syncEventItem)
                    return
                }
                Keys.PARSER_ATTEMPT_FAILED -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteSmartParseFailed(syncEventItem)
                    return
                }
                Keys.NOTEBOOK_SUGGESTION -> {
                    val notebookRemoteId = syncEventItem.resourceId
                    val parentRemoteId = syncEventItem.properties?.parentId
                    // Only empty strings stop the suggestion here. A null resourceId or parentId
                    // passes this check.
                    if (notebookRemoteId?.isEmpty() == true || parentRemoteId?.isEmpty() == true) {
                        return
                    }
                    // The suggestion is forwarded only when at least one suggested parent id is
                    // present.
                    if (syncEventItem.properties?.suggestedParentIds?.isNotEmpty() == true) {
                        syncAdapter.syncEventHandlingAdapter().onNotebookSuggestion(syncEventItem)
                    }
                    return
                }
                Keys.DETAIL_FETCH -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteDetailFetch(syncEventItem)
                    return
                }
                Keys.REMOVE_FROM_COLLECTION -> {
                    syncAdapter.syncEventHandlingAdapter().onRemoveFromGroup(syncEventItem)
                    return
                }
                Keys.MIND_MAP -> {
                    syncAdapter.syncEventHandlingAdapter().onMindMapCreate(syncEventItem)
                    return
                }
                Keys.ALL_NOTES_REORDER -> {
                    syncAdapter.syncEventHandlingAdapter().onAllNoteReorder(syncEventItem)
                    return
                }
                Keys.ACCESSED -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteAccessedTimeUpdate(syncEventItem)
                    return
                }
                Keys.ALL_NOTES_REORDER_RESET -> {
                    syncAdapter.syncEventHandlingAdapter().onAllNoteReorderReset(syncEventItem)
                    return
                }
                Keys.REORDER_RESET -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteReorderReset(syncEventItem)
                    return
                }
                Keys.FETCH -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteAsNotegroupFetch(syncEventItem)
                    return
                }
                Keys.DOWNLOAD_VERSION -> {
                    syncAdapter.syncEventHandlingAdapter().onVersionDownload(syncEventItem)
                    return
                }
                Keys.DOWNLOAD -> {
                    syncAdapter.syncEventHandlingAdapter().onNoteDownload(syncEventItem)
                    return
                }
                Keys.THUMB -> {
                    syncAdapter.syncEventHandlingAdapter().onThumbDownloaded(syncEventItem)
                    return
                }
                else -> return
            }
        } ?: return
        // This check only runs when the event carries a modifiedTime. An unparsable value counts
        // as 0, which is older than any positive local time. Equal times are not treated as stale,
        // so the update goes on.
        if (isLocalNote && syncEventItem.properties?.modifiedTime != null) {
            if ((syncEventItem.properties?.modifiedTime?.toLongOrNull() ?: 0L) < (syncAdapter.noteCardSyncAdapter().onGetNoteLastModifiedTime(syncEventItem)?.toLongOrNull() ?: 0L)) {
                syncAdapter.commonNetworkSyncAdapter().sendLog("Ignoring update operation as operation time is past")
                return
            }
        }
        // The lock is applied only when the local card is not already locked. An unlock is never
        // handled here.
        if (isLocalNote && syncEventItem.properties?.isLocked == true) {
            if (!syncAdapter.noteCardSyncAdapter().isNoteCardLocked(syncEventItem)) {
                syncAdapter.syncEventHandlingAdapter().onNoteLocked(syncEventItem)
            }
        }
        // onUpdateNote runs only when properties are present. An update-style event without
        // properties is dropped after the checks.
        if (syncEventItem.properties != null) {
            syncAdapter.syncEventHandlingAdapter().onUpdateNote(syncEventItem)
        }
    }
    private suspend fun performNotebookOperation(syncEventItem: EventResponse){
        val isLocalNoteBook = syncEventItem.resourceId?.let {
            syncAdapter.notebookSyncAdapter().isNoteBookAvailable(it)
        } ?: false
        syncEventItem.operationName?.let {
            when (it) {
                Keys.CREATE -> syncAdapter.syncEventHandlingAdapter().onNoteBookCreateSyncEvent(syncEventItem)
                // An update or rename for a notebook that is not stored locally is handled as a
                // create, so the notebook is added rather than lost.
                Keys.UPDATE, Keys.RENAME -> {
                    if (isLocalNoteBook) {
                        syncAdapter.syncEventHandlingAdapter().onNoteBookUpdateSyncEvent(syncEventItem)
                    } else {
                        syncAdapter.syncEventHandlingAdapter().onNoteBookCreateSyncEvent(syncEventItem)
                    }
                }
                Keys.REORDER -> syncAdapter.syncEventHandlingAdapter().onNotebookReorder(syncEventItem)
                Keys.REORDER_RESET -> syncAdapter.syncEventHandlingAdapter().onNotebookReorderReset(syncEventItem)
                Keys.ACCESSED -> syncAdapter.syncEventHandlingAdapter().onNotebookAccessedTimeUpdate(syncEventItem)
                // Delete, restore and trash are ignored for notebooks that are not stored locally.
                Keys.DELETE -> if (isLocalNoteBook) syncAdapter.syncEventHandlingAdapter().onNoteBookDeleteSyncEvent(syncEventItem)
                Keys.RESTORE -> if (isLocalNoteBook) syncAdapter.syncEventHandlingAdapter().onNoteBookRestoreSyncEvent(syncEventItem)
                Keys.TRASH -> if (isLocalNoteBook) syncAdapter.syncEventHandlingAdapter().onNoteBookTrashSyncEvent(syncEventItem)
                Keys.SHARE_CREATE -> syncAdapter.syncEventHandlingAdapter().onNoteBookShareCreateSyncEvent(syncEventItem)
                Keys.SHARE_UPDATE -> syncAdapter.syncEventHandlingAdapter().onNoteBookShareUpdateSyncEvent(syncEventItem)
                Keys.SHARE_DELETE -> syncAdapter.syncEventHandlingAdapter().onNoteBookShareDeleteSyncEvent(syncEventItem)
            }
        }
    }
    private suspend fun performReminderOperation(syncEventItem: EventResponse){
        // An id with no letters is parsed with toLong. An empty id, or a number too large for
        // Long, throws NumberFormatException, and it is not caught here. Ids with letters are
        // looked up as strings.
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
                // Create always runs. The other reminder operations act only on reminders that
                // exist locally.
                Keys.CREATE -> syncAdapter.syncEventHandlingAdapter().onReminderCreateSyncEvent(syncEventItem)
                Keys.UPDATE -> if (isLocalReminder) syncAdapter.syncEventHandlingAdapter().onReminderUpdateSyncEvent(syncEventItem)
                Keys.DELETE ->if (isLocalReminder) syncAdapter.syncEventHandlingAdapter().onReminderDeleteSyncEvent(syncEventItem)
                Keys.COMPLETED ->if (isLocalReminder) syncAdapter.syncEventHandlingAdapter().onReminderCompletedSyncEvent(syncEventItem)
                Keys.READ -> if (isLocalReminder) syncAdapter.syncEventHandlingAdapter().onReminderReadSyncEvent(syncEventItem)
            }
        }
    }
    private suspend fun performResourceOperation(syncEventItem: EventResponse){
        // A resource id with no letters is never treated as local, so DELETE, UPDATE and
        // CONTENT_UPDATE do nothing for it.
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
                // Download, keyword, and upload success or error events are forwarded whether or
                // not the resource is local.
                Keys.DOWNLOAD -> syncAdapter.syncEventHandlingAdapter().onResourceDownload(syncEventItem)
                Keys.DELETE -> if (isLocalResource) syncAdapter.syncEventHandlingAdapter().onResourceDelete(syncEventItem)
                Keys.KEYWORDS_FETCHED -> syncAdapter.syncEventHandlingAdapter().onResourceDetail(syncEventItem)
                Keys.CONTENT_UPDATE,
                Keys.UPDATE -> if (isLocalResource) syncAdapter.syncEventHandlingAdapter().onResourceUpdate(syncEventItem)
                Keys.UPLOAD_UDS_ERROR -> syncAdapter.syncEventHandlingAdapter().onFileUploadError(syncEventItem)
                Keys.UPLOAD_UDS -> syncAdapter.syncEventHandlingAdapter().onFileUploadSuccess(syncEventItem)
            }
        }
    }
    private suspend fun performStructuredContentOperation(syncEventItem: EventResponse){
        syncEventItem.operationName?.let {
            when (it){
                Keys.OCR_UPDATE,Keys.OPERATION_OCR_DOWNLOAD,Keys.OCR_CREATE -> syncAdapter.syncEventHandlingAdapter().onOCRDownload(syncEventItem)
            }}
    }
    private suspend fun performSubscriptionOperation(syncEventItem: EventResponse){
        syncEventItem.operationName?.let {
            when (it){
                Keys.CREATE -> syncAdapter.syncEventHandlingAdapter().onSubscriptionCreate(syncEventItem)
                Keys.UPDATE -> syncAdapter.syncEventHandlingAdapter().onSubscriptionUpdate(syncEventItem)
                Keys.DELETE -> syncAdapter.syncEventHandlingAdapter().onSubscriptionDelete(syncEventItem)
                Keys.RETRY -> syncAdapter.syncEventHandlingAdapter().onSubscriptionRetry(syncEventItem)
                Keys.RENEW -> syncAdapter.syncEventHandlingAdapter().onSubscriptionRenew(syncEventItem)
                }
            }
        }
    private suspend fun performSyncOperation(syncEventItem: EventResponse){
        syncEventItem.operationName?.let {
            when(it){
                Keys.START -> syncAdapter.syncEventHandlingAdapter().onSyncStart(syncEventItem)
                Keys.FIRST_START -> syncAdapter.syncEventHandlingAdapter().onSyncFirstStart(syncEventItem)
                Keys.RESUME -> syncAdapter.syncEventHandlingAdapter().onSyncResume(syncEventItem)
                Keys.SEMI_FINISHED -> syncAdapter.syncEventHandlingAdapter().onSyncSemiFinished(syncEventItem)
                Keys.FINISHED -> syncAdapter.syncEventHandlingAdapter().onSyncFinished(syncEventItem)
            }
        }
    }
    private suspend fun performTagOperation(syncEventItem: EventResponse){
        val isLocalTag = syncEventItem.resourceId?.let {
            syncAdapter.tagSyncAdapter().isTagAvailable(
                it
            )
        } ?: false
        syncEventItem.operationName?.let {
            when (it){
                Keys.CREATE -> syncAdapter.syncEventHandlingAdapter().onTagCreateSyncEvent(syncEventItem)
                // Delete and update apply only to tags that exist locally. Create always runs.
                Keys.DELETE -> if (isLocalTag) syncAdapter.syncEventHandlingAdapter().onTagDeleteSyncEvent(syncEventItem)
                Keys.UPDATE -> if (isLocalTag) syncAdapter.syncEventHandlingAdapter().onTagUpdateSyncEvent(syncEventItem)
            }
        }
    }
    private suspend fun performTempOperation(syncEventItem: EventResponse){
        syncEventItem.operationName?.let {
            when (it){
                Keys.DOWNLOAD -> syncAdapter.syncEventHandlingAdapter().onTempResourceDownload(syncEventItem)
            }}
    }
    private suspend fun performUserPreferenceOperation(syncEventItem: EventResponse){
        syncEventItem.operationName?.let {
            when (it){
                Keys.GET_PROFILE_PIC -> {
                    syncAdapter.syncEventHandlingAdapter().onProfilePicDownload(syncEventItem)
                }

                Keys.UNREGISTER -> {
                    syncAdapter.syncEventHandlingAdapter().onUnRegisterDevice(syncEventItem)
                }

                Keys.EMAIL_VERIFIED -> {
                    syncAdapter.syncEventHandlingAdapter().onEmailConfirmed(syncEventItem)

                }

                Keys.EMAIL_VERIFICATION_EXPIRED -> {
                    syncAdapter.syncEventHandlingAdapter().onEmailVerificationExpired(syncEventItem)
                }

                Keys.UNREGISTER_SYNC -> {
                    syncAdapter.syncEventHandlingAdapter().onUnRegisterSync(syncEventItem)
                }

                Keys.FETCH -> {
                    syncAdapter.syncEventHandlingAdapter().onRegisteredDevicesFetch(syncEventItem)

                }

                Keys.GET_PASSWORD -> {
                    syncAdapter.syncEventHandlingAdapter().onGetUserPassword(syncEventItem)
                }

                Keys.EMAIL_IN_ENABLED -> {
                    syncAdapter.syncEventHandlingAdapter().onUserEmailInEnabled(syncEventItem)
                }

                Keys.DELETE_PASSWORD -> {
                    syncAdapter.syncEventHandlingAdapter().onUserPasswordDelete(syncEventItem)
                }

                Keys.PASSWORD_RESET -> {
                    syncAdapter.syncEventHandlingAdapter().onPasswordReset(syncEventItem)
                }

                Keys.EMAIL_IN_DISABLED -> {
                    syncAdapter.syncEventHandlingAdapter().onUserEmailInDisabled(syncEventItem)
                }

                Keys.UPDATE -> {
                    // The preference is fetched only when this query returns null. A non-null
                    // result skips the fetch, so an update already in progress is not started
                    // again.
                    val isUserPreferenceUpdateExecuting = sharedDatabase.invoke(userPreferenceSyncItem())
                    if (isUserPreferenceUpdateExecuting == null){
                        syncManager.getUserPreference()
                    }
                }

                Keys.CREATE_PASSWORD -> {
                    // The password is fetched before the adapter is notified. All three password
                    // operations share this same order.
                    syncManager.getUserPassWord()
                    syncAdapter.syncEventHandlingAdapter().onUserPasswordCreateOrUpdate(syncEventItem)

                }

                Keys.CHANGE_PASSWORD -> {
                    syncManager.getUserPassWord()
                    syncAdapter.syncEventHandlingAdapter().onUserPasswordCreateOrUpdate(syncEventItem)
                }

                Keys.UPDATE_PASSWORD_SETTINGS -> {
                    syncManager.getUserPassWord()
                    syncAdapter.syncEventHandlingAdapter().onUserPasswordCreateOrUpdate(syncEventItem)
                }
            }}
    }
   suspend fun handleSyncEvent(syncEventItem: EventResponse) {
        syncEventItem.resourceType?.let {
            when (it) {
                // USER and USER_PREFERENCE events share one handler.
                ModuleType.USER -> performUserPreferenceOperation(syncEventItem)
                ModuleType.USER_PREFERENCE -> performUserPreferenceOperation(syncEventItem)
                ModuleType.NOTE_IMAGE_EMBED_OCR_HTML -> performStructuredContentOperation(syncEventItem)
                // Image embeds, files and plain resources all go through performResourceOperation,
                // so they get the same local-id rules.
                ModuleType.NOTE_IMAGE_EMBED -> performResourceOperation(syncEventItem)
                ModuleType.NOTE_AUDIO_EMBED -> performEmbedResourceOperation(syncEventItem)
                ModuleType.RESOURCE -> performResourceOperation(syncEventItem)
                ModuleType.SUBSCRIPTION -> performSubscriptionOperation(syncEventItem)
                ModuleType.SYNC -> performSyncOperation(syncEventItem)
                ModuleType.TAG -> performTagOperation(syncEventItem)
                ModuleType.NOTE -> performNoteOperation(syncEventItem)
                ModuleType.TEMP_RESOURCE -> performTempOperation(syncEventItem)
                ModuleType.NOTEBOOK -> performNotebookOperation(syncEventItem)
                ModuleType.REMINDER -> performReminderOperation(syncEventItem)
                ModuleType.COLLECTION -> performCollectionOperation(syncEventItem)
                ModuleType.NOTEBOOK_IA_BYOK -> performByokOperation(syncEventItem)
                ModuleType.FILE -> performResourceOperation(syncEventItem)
                ModuleType.FILE_CARD_PATCH -> performFilePatchOperation(syncEventItem)
                ModuleType.EXPORT -> performExportOperation(syncEventItem)
                ModuleType.ERROR -> performErrorOperation(syncEventItem)
                ModuleType.MIGRATION -> performMigrationOperation(syncEventItem)
                ModuleType.COVER -> performCoverOperation(syncEventItem)
                ModuleType.HTML -> performHtmlOperation(syncEventItem)
            }
        }

    }
}
