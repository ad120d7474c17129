/*
 * Reacts to a server error code returned while syncing a note. handleError looks up the local note
 * for the capsule's modelId and switches on the API error code. For most codes it repairs local
 * data by removing, trashing, copying or re-linking notes, notebooks and note groups, queues
 * follow-up sync capsules, and tells the SyncHandler to resume, resume with failure or mark the
 * item as errored. Many codes go to private handlers that switch again on the capsule's syncType
 * and pass any type they do not list to failureHandle. Codes with no branch of their own reach the
 * base class handleError, and a capsule whose note no longer exists locally is deleted.
 */
package com.zoho.notebook.nb_sync.sync.errorhandler

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.BuildConfig
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.models.APIError
import java.io.File
import retrofit2.Call

/**
 * The constructor parameters are not properties, so the context and noteDataHelper used in the
 * methods below are members inherited from BaseErrorHandler.
 */
class NoteErrorHandler(context: Context, noteDataHelper: ZNoteDataHelper) : BaseErrorHandler(context, noteDataHelper) {

    // Dispatches on the error code returned by the server for a note sync item.
    override fun handleError(call: Call<*>, apiError: APIError?, syncItem: ZSyncCapsule?, syncHandler: SyncHandler?) {
        // Both syncItem and its modelId are asserted non-null, so a capsule without a model id
        // throws before any handling; a null note skips the whole when and runs the run block at
        // the end instead.
        noteDataHelper.getNoteForId(syncItem!!.modelId!!)?.also {
            Log.d("Sync Manager", "ApiError Code - ${apiError?.code}")
            when (apiError?.code) {
                1049 -> {
                    // For 1049 the local note is dropped outright and the queue continues with
                    // false.
                    noteDataHelper.removeNote(it)
                    syncHandler?.resume(syncItem, false)
                }
                1029 -> {
                    Log.d("ErrorHandler", "Invalid ZNML. Note Type: ${it.zNoteTypeTemplate.type}")
                    syncHandler?.resume(syncItem, false)
                }
                1126 -> {
                    // For 1126 the notecard_id carried in the error becomes the note's remote id
                    // and constructiveSyncStatus is set to 19 before saving; unlike the
                    // neighbouring branches, this one resumes with true.
                    it.remoteId = apiError?.notecard_id
                    it.constructiveSyncStatus = 19
                    noteDataHelper.saveNote(it)
                    syncHandler?.resume(syncItem, true)
                }
                1093 -> {
                    // For 1093 the id parsed from the error message is first looked up as a note's
                    // remote id. Only if such a note exists is it removed, and a notebook with
                    // that same remote id is found or created and queued with sync type 107.
                    val idFromErrorMsg = getIdFromErrorMsg(apiError?.message)
                    val noteForRemoteId = noteDataHelper.getNoteForRemoteId(idFromErrorMsg)
                    if (noteForRemoteId != null) {
                        Log.d("ErrorHandler", "Notebook ID set for note. Deleting the note and creating the NB")
                        noteDataHelper.removeNote(noteForRemoteId)
                        var noteBookForRemoteId: ZNotebook? = noteDataHelper.getNoteBookForRemoteId(idFromErrorMsg)
                        if (noteBookForRemoteId == null) {
                            noteBookForRemoteId = noteDataHelper.createNotebook(idFromErrorMsg)
                        }
                        // This check covers a null from either the lookup or createNotebook, so
                        // nothing is queued when neither yields a notebook.
                        if (noteBookForRemoteId != null) {
                            val capsule = ZSyncCapsule()
                            capsule.syncType = 107
                            capsule.modelId = noteBookForRemoteId.id
                            syncHandler!!.addNewSyncItem(capsule)
                        }
                    }
                    // Runs whether or not a note matched the parsed id.
                    syncHandler?.resume(syncItem, false)
                }
                1090 -> {
                    // For 1090 the parsed id is treated as a notebook's remote id. That notebook's
                    // remote id is cleared locally and the notebook is queued with sync type 104,
                    // and the current capsule is then resumed as a failure rather than resumed
                    // normally.
                    val idFromErrorMsg = getIdFromErrorMsg(apiError?.message)
                    val noteBookForRemoteId = noteDataHelper.getNoteBookForRemoteId(idFromErrorMsg)
                    if (noteBookForRemoteId != null) {
                        noteDataHelper.clearNotebookRemoteId(noteBookForRemoteId)
                        Log.d("ErrorHandler", "Collection ID set for notebook. Cleared it. Attempting to create Notebook")
                        val capsule = ZSyncCapsule()
                        capsule.syncType = 104
                        capsule.modelId = noteBookForRemoteId.id
                        syncHandler!!.addNewSyncItem(capsule)
                    }
                    syncHandler?.resumeWithFailure(syncItem)
                }
                1081, 1085 -> {
                    // For 1081 and 1085 the action depends on the capsule's sync type; every path
                    // through this inner when ends at the markError call after it.
                    when (syncItem.syncType) {
                        303 -> {
                            removeNote(it.id, syncItem.syncType)
                        }
                        341, 344, 342 -> {
                            Log.d("Notes", "Note Error handle, NoteId Invalid: ${it.constructiveSyncStatus}")
                            // A note whose constructiveSyncStatus is 19 is removed without a copy.
                            // Any other status first saves a copy into the default notebook, with
                            // the copy and its note group un-removed and un-trashed and the copy
                            // marked action-conflicted, so the local content survives the removal
                            // below.
                            if (it.constructiveSyncStatus != 19) {
                                Log.d("Notes", "Conflict note creation on update pending note, unshared")
                                val copiedNote = noteDataHelper.copyNoteCard(it.id, noteDataHelper.defaultNoteBook, null, null)
                                copiedNote.setRemoved(false)
                                copiedNote.setTrashed(false)
                                noteDataHelper.saveNote(copiedNote)
                                copiedNote.zNoteGroup.setRemoved(false)
                                copiedNote.zNoteGroup.setTrashed(false)
                                noteDataHelper.saveNoteGroup(copiedNote.zNoteGroup)
                                // Each image resource of the copy gets a display-sized thumbnail
                                // generated from path into previewPath. thumbPath points at
                                // previewPath when a file comes back and falls back to the full
                                // image path on null, and PNG handling is chosen by an exact
                                // "image/png" mime match.
                                copiedNote.resources.forEach { resource ->
                                    if (ZResource.isImage(resource.mimeType)) {
                                        val thumbFile = noteDataHelper.generateThumbImage(File(resource.path),
                                                File(resource.previewPath), DisplayUtils.getDisplayWidth(context, false),
                                                DisplayUtils.getDisplayHeight(context), resource.mimeType == "image/png")
                                        if (thumbFile != null) {
                                            resource.thumbPath = resource.previewPath
                                        } else {
                                            resource.thumbPath = resource.path
                                        }
                                        noteDataHelper.saveResource(resource)
                                    }
                                }
                                noteDataHelper.markNoteAsActionConflicted(copiedNote, true)
                                // Resources of the original note that never reached the server are dropped
                                it.resources.forEach { resource ->
                                    if (resource.remoteId.isNullOrEmpty()) {
                                        noteDataHelper.removeResource(resource)
                                    }
                                }
                            }
                            // The original note is removed in both cases, and the UI is told with
                            // the fixed values 1081 and 341 whichever of the two codes and three
                            // sync types occurred.
                            removeNote(it.id, syncItem.syncType)
                            informErrorToUI(1081, 341, syncHandler)
                        }
                        else -> {
                            // For any other sync type, unless the build flag
                            // DUPLICATE_ACCOUNT_VERIFIED_AS_SAME_USER is set, a sync type 622
                            // capsule carrying the note's remote id in stringExtra is queued; with
                            // the flag set only a log line is written.
                            if (BuildConfig.DUPLICATE_ACCOUNT_VERIFIED_AS_SAME_USER.not()) {
                                Log.d("ErrorHandler", "Getting User detail for ID")
                                val capsule = ZSyncCapsule()
                                capsule.syncType = 622
                                capsule.stringExtra = it.remoteId
                                syncHandler!!.addNewSyncItem(capsule)
                            } else {
                                Log.d("ErrorHandler", "Recreate data in this account, Impl pending")
                            }
                        }
                    }
                    syncHandler?.markError(syncItem)
                }
                1080 -> {
                    // For 1080 a 622 request is queued like the one above, but it carries the
                    // remote id of the note's notebook and a priority of 30, and the capsule is
                    // then marked as errored.
                    Log.d("ErrorHandler", "Getting User detail for ID")
                    val capsule = ZSyncCapsule()
                    capsule.syncType = 622
                    capsule.stringExtra = it.zNotebook.remoteId
                    capsule.priority = 30
                    syncHandler!!.addNewSyncItem(capsule)
                    syncHandler.markError(syncItem)
                }
                1096 -> {
                    // Each of the codes from here to 1143 is handed to a handler that switches on
                    // syncType and sends any unlisted type to failureHandle.
                    handleActiveNote(call, apiError, syncItem, syncHandler)
                }
                1076 -> {
                    handleDestinationNotebookTrashed(call, apiError, syncItem, syncHandler)
                }
                1077, 1075 -> {
                    handleDestinationNotebookDeleted(call, apiError, syncItem, syncHandler)
                }
                1044 -> {
                    handleTrashedNotebook(call, apiError, syncItem, syncHandler)
                }
                1059, 1045 -> {
                    handleDeletedNotebook(call, apiError, syncItem, syncHandler)
                }
                1050 -> {
                    handleTrashedNotecard(call, apiError, syncItem, syncHandler)
                }
                1051, 1060 -> {
                    handleDeleteNotecard(call, apiError, syncItem, syncHandler)
                }
                1065 -> {
                    Log.d("ErrorHandler", "Notecard deleted by parent handled")
                    handleDeletedByParent(call, apiError, syncItem, syncHandler)
                }
                1064 -> {
                    handleTrashedByParent(call, apiError, syncItem, syncHandler)
                }
                1143 -> {
                    handleShareDetails(call, apiError, syncItem, syncHandler)
                }
                4521 -> {
                    Log.d("ErrorHandler", "Note size exceeded. Cannot sync")
                    // For 4521 the capsule is kept with its error code recorded and saved, then
                    // sync moves on with false.
                    syncItem.errorCode = 4521L
                    getSyncCapsuleHelper().saveSyncCapsule(syncItem)
                    resumeSync(syncItem, false, syncHandler)
                }
                else -> {
                    Log.d("ErrorHandler", "Error handler - else part handled")
                    // For any unlisted code with sync type 301, the server message is stored on
                    // the note and constructiveSyncStatus is set to 2; other sync types mark the
                    // capsule as errored, and both then fall through to the base class handling.
                    if (syncItem.syncType == 301) {
                        it.errorMsg = apiError?.message
                        it.constructiveSyncStatus = 2
                        noteDataHelper.saveNote(it)
                    } else {
                        syncHandler?.markError(syncItem)
                    }
                    super.handleError(call, apiError, syncItem, syncHandler)
                }
            }
        } ?: run {
            // Without a local note there is nothing to repair, so the capsule is deleted rather
            // than retried.
            getSyncCapsuleHelper().delete(syncItem)
            Log.d("SyncManager", "Note null, hence deleting the capsule.")
        }
    }

    /**
     * Handles code 1143. Sync type 325 resumes with true, while 324 first queues a 323 capsule for
     * the same modelId and then resumes with true.
     */
    private fun handleShareDetails(call: Call<*>, apiError: APIError?, syncItem: ZSyncCapsule, syncHandler: SyncHandler?) {
        when (syncItem.syncType) {
            325 -> {
                resumeSync(syncItem, true, syncHandler)
            }
            324 -> {
                addNewSyncItem(syncItem.modelId, 323, syncHandler)
                resumeSync(syncItem, true, syncHandler)
            }
            else -> failureHandle(call, apiError, syncItem, syncHandler)
        }
    }

    /**
     * Trashes the note group or notebook named in the error message.
     */
    private fun handleTrashedByParent(call: Call<*>, apiError: APIError?, syncItem: ZSyncCapsule, syncHandler: SyncHandler?) {
        val modelId = getIdFromErrorMsg(apiError?.message)
        val zNoteGroup = noteDataHelper.getNoteGroupForRemoteId(modelId)
        val zNoteBook = noteDataHelper.getNoteBookForRemoteId(modelId)
        when (syncItem.syncType) {
            312, 311, 310, 323, 324, 325 -> {
                // The note group lookup wins, and the notebook is trashed only when no note group
                // has that remote id; these sync types then notify the UI and resume with false.
                zNoteGroup?.let {
                    trashNotegroup(it)
                } ?: zNoteBook?.let {
                    trashNotebook(it)
                }
                informErrorToUI(apiError?.code, syncItem.syncType, syncHandler)
                resumeSync(syncItem, false, syncHandler)
            }
            330, 331, 332, 329, 308 -> {
                // These sync types only trash the parent; this method makes no UI or resume call
                // for them.
                zNoteGroup?.let {
                    trashNotegroup(it)
                } ?: zNoteBook?.let {
                    trashNotebook(it)
                }
            }
            else -> failureHandle(call, apiError, syncItem, syncHandler)
        }
    }

    /**
     * Removes the note group or notebook named in the error message.
     */
    private fun handleDeletedByParent(call: Call<*>, apiError: APIError?, syncItem: ZSyncCapsule, syncHandler: SyncHandler?) {
        val modelId = getIdFromErrorMsg(apiError?.message)
        val zNoteGroup = noteDataHelper.getNoteGroupForRemoteId(modelId)
        val zNoteBook = noteDataHelper.getNoteBookForRemoteId(modelId)

        when (syncItem.syncType) {
            // For sync type 315 the note's copySyncStatus is set to 19 and constructiveSyncStatus
            // to 2. One log line is written per resource not yet downloaded, and a new 301 capsule
            // is queued for the note before resuming.
            315 -> {
                noteDataHelper.getNoteForId(syncItem.modelId).also {
                    it.copySyncStatus = 19
                    it.constructiveSyncStatus = 2
                    noteDataHelper.saveNote(it)
                    it.resources.forEach { resource ->
                        if (!resource.isDownloaded()) {
                            addLog("CopyNote: Resource not downloaded", 315)
                        }
                    }
                    addNewSyncItem(it.id, 301, syncHandler)
                    resumeSync(syncItem, false, syncHandler)
                }
            }
            305, 322, 311 -> {
                // As in the trashed case, a matching note group is removed in preference to a
                // notebook with the same remote id.
                zNoteGroup?.let {
                    removeNotgroup(it)
                } ?: zNoteBook?.let {
                    removeNotebook(it)
                }
                // The note is copied to the default notebook, the original is removed after a delay
                val noteForId = noteDataHelper.getNoteForId(syncItem.modelId)
                noteDataHelper.copyNoteCard(noteForId.id, noteDataHelper.defaultNoteBook, null, null)
                // The removal runs one second later on the main thread, after copyNoteCard has
                // returned. It uses the original note captured here, while informErrorToUI and
                // resumeSync run at once without waiting for it.
                Handler(Looper.getMainLooper()).postDelayed({
                    removeNoteDeletedByParent(noteForId, syncItem)
                }, 1000L)
                val errorCode = apiError?.code
                informErrorToUI(errorCode, syncItem.syncType, syncHandler)
                resumeSync(syncItem, false, syncHandler)
            }
            312, 310, 323, 324, 325 -> {
                zNoteGroup?.let {
                    removeNotgroup(it)
                } ?: zNoteBook?.let {
                    removeNotebook(it)
                }
                val errorCode = apiError?.code
                informErrorToUI(errorCode, syncItem.syncType, syncHandler)
                resumeSync(syncItem, false, syncHandler)
            }
            330, 331, 332, 329, 309, 308 -> {
                zNoteGroup?.let {
                    removeNotgroup(it)
                } ?: zNoteBook?.let {
                    removeNotebook(it)
                }
            }
            else -> failureHandle(call, apiError, syncItem, syncHandler)
        }
    }

    /**
     * Called from the delayed runnable so the removal is made by the original note's id and the
     * capsule's sync type.
     */
    private fun removeNoteDeletedByParent(clientNote: ZNote, syncItem: ZSyncCapsule) {
        removeNote(clientNote.id, syncItem.syncType)
    }

    private fun handleDeletedNotebook(call: Call<*>, apiError: APIError?, syncItem: ZSyncCapsule, syncHandler: SyncHandler?) {
        // Only sync type 300 is handled here: the notebook named by modelId is removed locally and
        // sync resumes with false.
        when (syncItem.syncType) {
            300 -> {
                noteDataHelper.getNoteBookForId(syncItem.modelId).also {
                    removeNotebook(it)
                }
                addLog("move unsynced note, remove that notebook", syncItem.syncType)
                resumeSync(syncItem, false, syncHandler)
            }
            else -> failureHandle(call, apiError, syncItem, syncHandler)
        }
    }

    private fun handleTrashedNotebook(call: Call<*>, apiError: APIError?, syncItem: ZSyncCapsule, syncHandler: SyncHandler?) {
        when (syncItem.syncType) {
            301, 338 -> {
                // Inside getNote's callback, resumeSync is called before the note is touched. The
                // note is then moved to the default notebook without syncing, a fresh create sync
                // is queued for it, and its former notebook is removed.
                getNote(syncItem.modelId) { note ->
                    resumeSync(syncItem, false, syncHandler)
                    note?.let {
                        // The notebook is looked up before the move so that it refers to the
                        // notebook the note was in.
                        val noteBook = noteDataHelper.getNoteBookForId(it.notebookId)
                        moveNoteToDefaultNbWithoutSync(it)
                        createNoteSync(it.id, syncHandler)
                        removeNotebook(noteBook)
                        addLog("Move to default notebook and delete/trash that notebook", syncItem.syncType)
                    }
                }
            }
            300 -> {
                // For sync type 300 modelId names a notebook, which is trashed instead of removed.
                noteDataHelper.getNoteBookForId(syncItem.modelId).also {
                    trashNotebook(it)
                }
                addLog("trash that notebook", syncItem.syncType)
                resumeSync(syncItem, false, syncHandler)
            }
            else -> failureHandle(call, apiError, syncItem, syncHandler)
        }
    }

    private fun handleDeleteNotecard(call: Call<*>, apiError: APIError?, syncItem: ZSyncCapsule, syncHandler: SyncHandler?) {
        when (syncItem.syncType) {
            // Same handling of sync type 315 as in handleDeletedByParent: the statuses are reset,
            // undownloaded resources are logged, and a 301 capsule is queued.
            315 -> {
                noteDataHelper.getNoteForId(syncItem.modelId).also {
                    it.copySyncStatus = 19
                    it.constructiveSyncStatus = 2
                    noteDataHelper.saveNote(it)
                    it.resources.forEach { resource ->
                        if (!resource.isDownloaded()) {
                            addLog("CopyNote: Resource not downloaded", 315)
                        }
                    }
                    addNewSyncItem(it.id, 301, syncHandler)
                    resumeSync(syncItem, false, syncHandler)
                }
            }
            // These sync types remove the note and also notify the UI; the list below removes it
            // without a UI notice.
            312, 311, 310, 323, 324, 325 -> {
                removeNote(syncItem.modelId, syncItem.syncType)
                val errorCode = apiError?.code
                informErrorToUI(errorCode, syncItem.syncType, syncHandler)
                resumeSync(syncItem, false, syncHandler)
            }
            314, 322, 305, 338, 330, 331, 332, 329, 303, 309, 308 -> {
                removeNote(syncItem.modelId, syncItem.syncType)
                resumeSync(syncItem, false, syncHandler)
            }
            else -> failureHandle(call, apiError, syncItem, syncHandler)
        }
    }

    private fun handleTrashedNotecard(call: Call<*>, apiError: APIError?, syncItem: ZSyncCapsule, syncHandler: SyncHandler?) {
        when (syncItem.syncType) {
            // These sync types trash the note and notify the UI, while the next list trashes it
            // silently.
            312, 311, 310, 323, 324, 325 -> {
                trashNote(syncItem.modelId, syncItem.syncType)
                val errorCode = apiError?.code
                informErrorToUI(errorCode, syncItem.syncType, syncHandler)
                resumeSync(syncItem, false, syncHandler)
            }
            330, 331, 332, 329, 303, 309, 308 -> {
                trashNote(syncItem.modelId, syncItem.syncType)
                resumeSync(syncItem, false, syncHandler)
            }
            344 -> {
                // Within apply, constructiveSyncStatus is the note's own field. Only a note at
                // status 19 is acted on, and it is removed rather than trashed; any other status
                // gets no action or resume call in this method.
                noteDataHelper.getNoteForId(syncItem.modelId).apply {
                    if (constructiveSyncStatus == 19) {
                        removeNote(syncItem.modelId, syncItem.syncType)
                        val errorCode = apiError?.code
                        informErrorToUI(errorCode, syncItem.syncType, syncHandler)
                        resumeSync(syncItem, false, syncHandler)
                    }
                }
            }
            else -> failureHandle(call, apiError, syncItem, syncHandler)
        }
    }

    /**
     * Trashes through markNoteDeleted and logs it; if getNote yields null, nothing happens.
     */
    private fun trashNote(noteId: Long?, syncType: Int) {
        getNote(noteId) {
            it?.let {
                noteDataHelper.markNoteDeleted(it)
                addLog("Trash note", syncType)
            }
        }
    }

    /**
     * Removes the note entirely through removeNote; a null result from getNote is ignored.
     */
    private fun removeNote(noteId: Long?, syncType: Int) {
        getNote(noteId) {
            it?.let {
                noteDataHelper.removeNote(it)
                addLog("Delete note", syncType)
            }
        }
    }

    /**
     * Sends every sync type straight to failureHandle, as does handleDestinationNotebookDeleted
     * below.
     */
    private fun handleDestinationNotebookTrashed(call: Call<*>, apiError: APIError?, syncItem: ZSyncCapsule, syncHandler: SyncHandler?) {
        failureHandle(call, apiError, syncItem, syncHandler)
    }

    private fun handleDestinationNotebookDeleted(call: Call<*>, apiError: APIError?, syncItem: ZSyncCapsule, syncHandler: SyncHandler?) {
        failureHandle(call, apiError, syncItem, syncHandler)
    }

    private fun handleActiveNote(call: Call<*>, apiError: APIError?, syncItem: ZSyncCapsule, syncHandler: SyncHandler?) {
        when (syncItem.syncType) {
            // For code 1096 with sync type 506, capsules of types 303 and then 506 are queued for
            // the note in that order; resumeSync is called even when the note is null.
            506 -> {
                getNote(syncItem.modelId) {
                    it?.let {
                        addNewSyncItem(it.id, 303, syncHandler)
                        addNewSyncItem(it.id, 506, syncHandler)
                        addLog("Trash and Delete note", syncItem.syncType)
                    }
                    resumeSync(syncItem, false, syncHandler)
                }
            }
            502 -> {
                getNote(syncItem.modelId) {
                    it?.let {
                        // For sync type 502 the note's destructive status is marked as synced
                        // instead of queuing more work.
                        markAsDestructiveStatusSynced(it)
                        addLog("Mark as synced", syncItem.syncType)
                    }
                    resumeSync(syncItem, false, syncHandler)
                }
            }
            else -> failureHandle(call, apiError, syncItem, syncHandler)
        }
    }
}
