package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.usecase.ZNoteBookUseCase
import com.zoho.notebook.usecase.ZNoteGroupUseCase
import com.zoho.notebook_api_kit.data_classes.UpdateOrPushNoteRequest
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.NoteCardSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues
import java.io.File

/**
 * Note card sync adapter: looks up notes and resources by id, resolves their notebook
 * server ids and builds the push request for a note, creating a missing notebook or
 * group on the server when needed.
 */
class ZNoteCardSyncUseCase(
    val userRepo: UserDBRepoHelper,
    val zEntityUCHelper: ZEntityUCHelper,
    val zNoteBookUseCase: ZNoteBookUseCase,
    val zNoteGroupUseCase: ZNoteGroupUseCase
) : NoteCardSyncAdapter() {

    override suspend fun getFilePathForSmartHtml(modelId: Long): String? {
        // Returns null when no note has this id, when no "_ofc" file for it exists in the
        // temporary storage folder, or when building the path throws.
        val zNote = userRepo.zNoteRepo.getNoteForId(modelId) ?: return null
        try {
            // The file name comes from the note's name plus the "_ofc" suffix, so notes sharing a
            // name resolve to the same file.
            val cardFilePath =
                StorageUtils.getInstance().temporaryStorageFolderPath + File.separator + zNote.name + "_ofc"
            val file = File(cardFilePath)
            return if (file.exists()) {
                file.absolutePath
            } else {
                Log.e("ZNoteCardSyncUseCase", "Attachment file does not exist at path: $cardFilePath")
                null
            }
        } catch (e: Exception) {
            Log.logException(e)
            return null
        }
    }

    override suspend fun getIsPredictNotebook(modelId: Long): Boolean {
        // Treats a missing note, or a null flag on it, as false.
        return userRepo.zNoteRepo.getNoteForId(modelId)?.isPredictNotebook ?: false
    }

    override suspend fun getNoteBookServerIdFromNote(modelId: Long): String? {
        val zNote = userRepo.zNoteRepo.getNoteForId(modelId) ?: return null
        // Null when the note, its notebook or the notebook's server id is missing.
        return zNote.zNotebook?.remoteId
    }

    override suspend fun getNoteBookServerIdFromResource(modelId: Long): String? {
        val zResource = userRepo.zResourceRepo.getById(modelId) ?: return null
        // Follows resource to note to notebook; null if any link in the chain is missing.
        return zResource.zNote?.zNotebook?.remoteId
    }

    override suspend fun getNoteCardPushRequest(modelId: Long): UpdateOrPushNoteRequest? {
        val zNote = userRepo.zNoteRepo.getNoteForId(modelId) ?: return null
        val noteGroupServerId: String? = zNote.zNoteGroup?.remoteId
        val noteBookServerId: String? = zNote.zNotebook?.remoteId

        // A note that already has a server id is sent as an update without notebookId or
        // collectionId, so an existing note's location is never changed by this request.
        if (zNote.remoteId != null && zNote.remoteId?.isNotEmpty() == true) {
            val updateOrPushNoteRequest = UpdateOrPushNoteRequest()
            updateOrPushNoteRequest.modifiedTime = zNote.lastModifiedDate?.time
            updateOrPushNoteRequest.lastAccessedTime = zNote.lastViewedDate?.time
            updateOrPushNoteRequest.notes = versionNote
            updateOrPushNoteRequest.locked = zNote.isLocked ?: false
            updateOrPushNoteRequest.favorite = zNote.favorite ?: false
            updateOrPushNoteRequest.parseSmart = zNote.canParse
            updateOrPushNoteRequest.order = zNote.sortOrder
            updateOrPushNoteRequest.all_notes_order = zNote.allNotesOrder
            // dataConflict is set only when conflicted is true; otherwise the request keeps
            // whatever default it holds.
            if (zNote.conflicted == true) {
                updateOrPushNoteRequest.dataConflict = zNote.conflicted
            }
            updateOrPushNoteRequest.additionalNotes = zNote.additionalNotes
            return updateOrPushNoteRequest
        }

        val zNoteGroup = zNote.zNoteGroup
        // Only groups with createdBy equal to 1 take this path; a note in any other group falls
        // through and is pushed with its notebook alone, with no collectionId.
        if (zNoteGroup != null && zNote.zNoteGroup?.createdBy == 1) {
            // Both the notebook and the group must already exist on the server
            val notebookServerId = zNote.zNotebook?.remoteId
            // The notebook is checked before the group because the group's creation and the note's
            // push both need the notebook's server id first.
            if (zNote.zNotebook == null || notebookServerId.isNullOrEmpty()) {
                if (zNote.zNotebook == null) {
                    Log.d("Notes", "Notebook ID empty or Notebook null. Can't do push. Attempting to create notebook")
                    return null
                }
                val notebook = zNote.zNotebook
                // The notebook is marked and saved before its creation is queued, and null is
                // returned so the note push is skipped this round and retried once the notebook
                // has a server id.
                notebook.constructiveSyncStatus = 2
                zEntityUCHelper.zNoteBookUseCase.saveNoteBook(notebook)
                syncManager.createNoteBook(
                    zNote.zNotebook.id,
                    DbUtil.Priority.IMMEDIATE,
                    TableColumnValues.UDStatus.DOWNLOAD
                )
                return null
            }

            val groupId = zNote.zNoteGroup?.remoteId
            if (zNote.zNoteGroup != null && !groupId.isNullOrEmpty()) {
                val updateOrPushNoteRequest = UpdateOrPushNoteRequest()
                updateOrPushNoteRequest.modifiedTime = zNote.lastModifiedDate?.time
                updateOrPushNoteRequest.lastAccessedTime = zNote.lastViewedDate?.time
                updateOrPushNoteRequest.notes = versionNote
                updateOrPushNoteRequest.locked = zNote.isLocked ?: false
                updateOrPushNoteRequest.favorite = zNote.favorite ?: false
                updateOrPushNoteRequest.parseSmart = zNote.canParse
                if (zNote.conflicted == true) {
                    updateOrPushNoteRequest.dataConflict = zNote.conflicted
                }
                updateOrPushNoteRequest.notebookId = noteBookServerId
                updateOrPushNoteRequest.collectionId = noteGroupServerId
                updateOrPushNoteRequest.order = zNote.sortOrder
                updateOrPushNoteRequest.all_notes_order = zNote.allNotesOrder
                updateOrPushNoteRequest.additionalNotes = zNote.additionalNotes
                return updateOrPushNoteRequest
            } else if (zNote.zNoteGroup == null) {
                Log.d("Notes", "Notegroup ID empty or Notegroup null. Can't do push")
            }
            // Reached whenever the group has no server id; the earlier log only adds detail when
            // the group is null, and execution always continues here.
            Log.d("Notes", "Notegroup ID empty or Notegroup null. Can't do push. Attempting to create notegroup")
            val noteGroup = zNote.zNoteGroup
            // Mirrors the notebook case: the group is saved with status 2, its creation is queued
            // at immediate priority, and this push returns null until the group exists on the
            // server.
            noteGroup.constructiveSyncStatus = 2
            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(noteGroup)
            syncManager.createGroup(
                zNote.zNoteGroup.id,
                DbUtil.Priority.IMMEDIATE,
                TableColumnValues.UDStatus.DOWNLOAD
            )
            return null
        }

        // Only the notebook must already exist on the server
        val notebookId = zNote.zNotebook?.remoteId
        if (zNote.zNotebook != null && !notebookId.isNullOrEmpty()) {
            val updateOrPushNoteRequest = UpdateOrPushNoteRequest()
            updateOrPushNoteRequest.modifiedTime = zNote.lastModifiedDate?.time
            updateOrPushNoteRequest.lastAccessedTime = zNote.lastViewedDate?.time
            updateOrPushNoteRequest.notes = versionNote
            updateOrPushNoteRequest.locked = zNote.isLocked ?: false
            updateOrPushNoteRequest.favorite = zNote.favorite ?: false
            updateOrPushNoteRequest.parseSmart = zNote.canParse
            if (zNote.conflicted == true) {
                updateOrPushNoteRequest.dataConflict = zNote.conflicted
            }
            updateOrPushNoteRequest.order = zNote.sortOrder
            updateOrPushNoteRequest.all_notes_order = zNote.allNotesOrder
            updateOrPushNoteRequest.notebookId = noteBookServerId
            updateOrPushNoteRequest.additionalNotes = zNote.additionalNotes
            return updateOrPushNoteRequest
        } else if (zNote.zNotebook == null) {
            Log.d("Notes", "Notebook null. Can't do push")
            return null
        }
        Log.d("Notes", "Notebook ID empty or Notebook null. Can't do push. Attempting to create notebook")
        val notebook = zNote.zNotebook
        notebook.constructiveSyncStatus = 2
        zEntityUCHelper.zNoteBookUseCase.saveNoteBook(notebook)
        syncManager.createNoteBook(
            zNote.zNotebook.id,
            DbUtil.Priority.IMMEDIATE,
            TableColumnValues.UDStatus.DOWNLOAD
        )
        return null
    }

}
