package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.SyncUseCase
import com.zoho.syncmanager.helper.getSyncCapsule

/**
 * Handles note-related sync errors, deciding whether to delete, trash or mark
 * a note as deleted.
 */
class ZNoteErrorHandler(private val syncUseCase : SyncUseCase,
                        internal val syncAdapter: BaseSyncAdapter) : BaseErrorHandler() {

    /**
     * Each tag sync type goes to its own handler, and any other type falls back to handleErrors.
     */
    fun handleTagErrors(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse?){
        when (syncItem.sync_type) {
            DownloadTagList -> handleDownloadTagListError(errorResponse,syncItem)
            CreateTag -> handleCreateTagError(errorResponse,syncItem)
            UpdateTag -> handleUpdateTagError(errorResponse,syncItem)
            ChangeTag -> handleChangeTagError(errorResponse,syncItem)
            DeleteTag -> handleDeleteTagError(errorResponse,syncItem)
            else -> handleErrors(errorResponse,syncItem)
        }
    }

    /*
 * Logs errors that are common to all sync items.
 */
    internal fun handleCommonErrors(syncItem: SYNC_CAPSULE?, errorResponse: ErrorResponse){
        // Logging happens on another thread, so the log line may appear after later sync work has
        // already started.
        runInThread {
            logE(errorResponse.toString())
        }
    }

    fun ziaPostHelper(tagerror: Int? = null, error: Int? = null){

    }

    fun handleReminderErrors(syncItem: SYNC_CAPSULE?, errorResponse: ErrorResponse?){

    }

    fun handleShareErrors(syncItem: SYNC_CAPSULE?, errorResponse: ErrorResponse?){

    }

    /**
     * Only the delete operations for image, audio and file attachments have dedicated handlers;
     * every other attachment sync type falls back to handleErrors.
     */
    fun handleAttachmentErrors(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse?){
        when (syncItem.sync_type) {
            DeleteNoteImage -> handleDeleteNoteImageError(errorResponse,syncItem)
            DeleteNoteAudio -> handleDeleteNoteAudioError(errorResponse,syncItem)
            DeleteNoteFile -> handleDeleteNoteFileError(errorResponse,syncItem)
            else -> handleErrors(errorResponse,syncItem)
        }
    }

    fun handleSmartContentErrors(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse){
        when (syncItem.sync_type) {
            DownloadSmartContent -> handleDownloadSmartContent(errorResponse,syncItem)
            DownloadNote_FromVersion -> handleDownloadNoteFromVersionError(errorResponse,syncItem)
            else -> handleErrors(errorResponse,syncItem)
        }
    }

    fun handleNoteErrors(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse){
        when (syncItem.sync_type) {
            GenerateSmartContent -> handleGenerateSmartContentError(errorResponse,syncItem)
            DownloadNote -> handleDownloadNoteError(errorResponse,syncItem)
            UpdateNote -> handleUpdateNoteError(errorResponse,syncItem)
            GetNoteTags -> handleGetNoteTagsError(errorResponse,syncItem)
            else -> handleErrors(errorResponse,syncItem)
        }
    }

    private fun handleDownloadNoteError(errorResponse: ErrorResponse,
                                        syncItem: SYNC_CAPSULE){
        when(errorResponse.code){
            // 1051 and 1065 remove the local card outright, while 1050 only marks it deleted, so a
            // note can still be reached locally after 1050.
            1051,1065 ->{
                // The local change runs on another thread, so the sync item is deleted without
                // waiting for it; a later step must not assume the card is gone yet.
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
            // Status 8004 is set before the note is marked deleted, so the note keeps that status
            // after the delete flag is set.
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
                // In the default case the note gets status 8004 and the item still goes to
                // handleErrors, so the sync item is not dropped here.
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
        // This mapping is the reverse of the other handlers: only 1050 goes to the generic
        // handler, and every other code drops the sync item.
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
        when(errorResponse.code){
            1050 -> {
                runInThread {
                    syncAdapter.noteCardSyncAdapter().setNoteAsTrashed(syncItem.model_id)
                }
                deleteSyncItem(syncItem)
            }
            // For 1132 a new item of type 320 is queued at IMMEDIATE priority for the same model
            // before the failed item is removed. Inserting first keeps the model from being left
            // with nothing queued.
            1132 -> {
                val dbSyncItem = getSyncCapsule(320,
                    syncItem.model_id,0, priority = DbUtil.Priority.IMMEDIATE)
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
        // errorResponse may be null here; a null code falls through to handleErrors.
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

    private fun handleUpdateNoteError(errorResponse: ErrorResponse?, syncItem: SYNC_CAPSULE) {
        // A null errorResponse gives a null code, which matches no branch and goes to
        // handleErrors.
        when (errorResponse?.code) {
            notedeleted -> {
                deleteSyncItem(syncItem)
            }
            // All of these codes, including 1189 and 701, are treated as the note being gone on
            // the server.
            notefullyDeleted, noteNotShared, notFound, noteInBin, noteMovedtoBin, 1189,701 -> {
                // data_id is used as the note id when it is present; otherwise model_id is used.
                val noteId = syncItem.data_id ?: syncItem.model_id
                // The note is set to NOTE_DELETED_LOCAL and marked deleted on a separate thread.
                runInThread {
                    with(syncAdapter.noteCardSyncAdapter()) {
                        setNoteStatus(noteId, Status.NOTE_DELETED_LOCAL)
                        markNoteDeleted(noteId)
                    }
                }
                // A DeleteNoteCard item is queued at IMMEDIATE priority for the same note id
                // before the failed update item is removed.
                syncUseCase.run {
                    val deleteSyncCapsule = DbUtil.mSerilize().getSyncCapsule(
                        DeleteNoteCard, noteId,
                        0, isImp = false,
                        hashmap = null, priority = DbUtil.Priority.IMMEDIATE
                    )
                    insertSyncItem(deleteSyncCapsule)
                }
                deleteSyncItem(syncItem)
            }
            else -> handleErrors(errorResponse, syncItem)
        }
    }



}
