package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter

class ZNoteErrorHandler constructor(
    private val syncAdapter: BaseSyncAdapter
) : BaseErrorHandler<ErrorResponse, SYNC_CAPSULE>() {

    private fun handledTrashedByParent(
        errorResponse: ErrorResponse,
        syncItem: SYNC_CAPSULE
    ) {
    }

    /**
     * Only codes 1133 and 1050 are handled here. Every other code goes to the generic
     * handleErrors.
     */
    private fun handleUpdateSmartContentError(errorResponse: ErrorResponse, syncItem: SYNC_CAPSULE) {
        when (errorResponse.code) {
            // For 1133 the sync item is not deleted here. Only the note's status is recorded.
            1133 -> runInThread {
                val modelId = syncItem.model_id
                syncAdapter.noteCardSyncAdapter().apply {
                    setNoteStatus(modelId, 1133)
                    setConstructiveSyncStatus(modelId, 19)
                }
            }
            // deleteSyncItem runs on the calling thread, outside runInThread, so it can happen
            // before the note is marked trashed.
            1050 -> {
                runInThread {
                    val modelId = syncItem.model_id
                    syncAdapter.noteCardSyncAdapter().run {
                        setNoteAsTrashed(modelId)
                        setConstructiveSyncStatus(modelId, 19)
                    }
                }
                deleteSyncItem(syncItem)
            }

            // Generic handling for any other error code
            else -> handleErrors(errorResponse, syncItem)
        }
    }


    /**
     * Code 1050 marks the note deleted and then removes the sync item. Both steps run inside the
     * same runInThread block, in that order.
     */
    private fun handleUploadHtmlForParseError(errorResponse: ErrorResponse, item: SYNC_CAPSULE) {
        when (errorResponse.code) {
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

    /**
     * Code 1051 deletes the local note card and the sync item. As with 1050 in
     * handleUpdateSmartContentError, the sync item is removed outside runInThread.
     */
    private fun hanldeGetNoteRemindersError(errorResponse: ErrorResponse, item: SYNC_CAPSULE) {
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

    /**
     * Routes a failed sync call to the handler for its sync type. A null errorResponse only logs,
     * so the sync item is kept. The result is whatever runInThread or addLog returns, hence the
     * Any type.
     */
    fun handleError(errorResponse: ErrorResponse?, syncItem: SYNC_CAPSULE): Any {
        return errorResponse?.let { response ->
            runInThread {
                val notesOps = syncAdapter.noteCardSyncAdapter()
                val model_id = syncItem.model_id

                // If the note no longer exists locally, the sync item is dropped before any
                // type-specific handling, so no handler runs for it.
                val isNoteAvailable = notesOps.isNoteAvailable(model_id)
                if (!isNoteAvailable) {
                    deleteSyncItem(syncItem)
                    addLog("ErrorHandler : Note not available, hence deleting the syncCapsule")
                    return@runInThread
                }
                addLog("ErrorHandler : ApiError: ${errorResponse.code}")
                // The stack trace is sent with the note id before dispatch, so it is reported
                // whichever handler runs.
                if (errorResponse.exception != null) {
                    val exceptionText = errorResponse.exception?.stackTraceToString()
                    notesOps.sendNoteErrorException(model_id, exceptionText)

                }

                // Dispatch is on the sync type the response carries, not on the item, and any
                // unlisted type falls back to handleCommonNoteError.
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
