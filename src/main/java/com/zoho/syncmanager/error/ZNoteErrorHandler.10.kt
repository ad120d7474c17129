/*
 * Routes sync-failure responses to handlers chosen by the sync item's sync_type: tag types,
 * attachment-delete types and note updates each have their own branch, and any other type falls
 * back to the shared handleErrors. On a note-update failure, one code only drops the failed item.
 * A group of codes that say the note is gone or out of reach instead marks the note deleted
 * locally, queues an immediate DeleteNoteCard item for it, and then drops the failed item.
 */
package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.SyncUseCase
import com.zoho.syncmanager.helper.getSyncCapsule
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.repo.updateSyncItemData
import kotlinx.coroutines.delay


class ZNoteErrorHandler(
    internal val syncUseCase: SyncUseCase,
    internal val syncAdapter: BaseSyncAdapter
) : BaseErrorHandler(syncAdapter) {

    /**
     * Handles note-related sync errors, deciding whether to delete, trash or mark
     * a note as deleted.
     */
    fun handleTagErrors(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse?){
        // Dispatch uses only syncItem.sync_type; errorResponse, which may be null, is passed
        // through unchanged to whichever handler is picked.
        when (syncItem.sync_type) {
            DownloadTagList -> handleDownloadTagListError(errorResponse,syncItem)
            CreateTag -> handleCreateTagError(errorResponse,syncItem)
            UpdateTag -> handleUpdateTagError(errorResponse,syncItem)
            ChangeTag -> handleChangeTagError(errorResponse,syncItem)
            DeleteTag -> handleDeleteTagError(errorResponse,syncItem)
            else -> handleErrors(errorResponse,syncItem)
        }
    }


    fun handleAttachmentErrors(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse?){
        when (syncItem.sync_type) {
            DeleteNoteImage -> handleDeleteNoteImageError(errorResponse,syncItem)
            DeleteNoteAudio -> handleDeleteNoteAudioError(errorResponse,syncItem)
            DeleteNoteFile -> handleDeleteNoteFileError(errorResponse,syncItem)
            else -> handleErrors(errorResponse,syncItem)
        }
    }


    private fun handleUpdateNoteError(errorResponse: ErrorResponse?, syncItem: SYNC_CAPSULE) {
        // A null errorResponse makes the code null, so no listed case matches and the item goes to
        // handleErrors.
        when (errorResponse?.code) {
            notedeleted -> {
                deleteSyncItem(syncItem)
            }
            // The two numeric codes get the same treatment as the named ones.
            notefullyDeleted, noteNotShared, notFound, noteInBin, noteMovedtoBin, 1189,701 -> {
                // data_id is used as the note id when present; model_id is used only when data_id
                // is null.
                val noteId = syncItem.data_id ?: syncItem.model_id
                runInThread {
                    with(syncAdapter.noteCardSyncAdapter()) {
                        setNoteStatus(noteId, Status.NOTE_DELETED_LOCAL)
                        markNoteDeleted(noteId)
                    }
                }
                syncUseCase.run {
                    val deleteSyncCapsule = DbUtil.mSerilize().getSyncCapsule(
                        DeleteNoteCard, noteId,
                        0, isImp = false,
                        hashmap = null, priority = DbUtil.Priority.IMMEDIATE
                    )
                    // The replacement delete item is inserted before the failed item is removed,
                    // so the note always has a delete item queued.
                    insertSyncItem(deleteSyncCapsule)
                }
                deleteSyncItem(syncItem)
            }
            else -> handleErrors(errorResponse, syncItem)
        }
    }
}
