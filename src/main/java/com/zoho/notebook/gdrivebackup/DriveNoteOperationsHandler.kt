/*
 * Mirrors local notes into Google Drive. Each note gets a folder inside its notebook's Drive
 * folder, holding a Gson JSON copy of its DriveNote and an HTML rendering of the note. Each public
 * method takes a ZSyncCapsule whose modelId names the note. Creation runs createNoteFolder, then
 * createOrUpdateNoteJson, then uploadNoteContents, and Drive ids are kept in GDriveBackupItem
 * records looked up by model name. A finished run deletes the capsule's pending item, while a
 * missing notebook folder queues sync command 104 for the notebook instead. Caught exceptions go
 * to DriveBackupErrorHandler, which stores an error code on the capsule.
 */
package com.zoho.notebook.gdrivebackup

import android.text.TextUtils
import com.google.api.client.http.AbstractInputStreamContent
import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.gson.Gson
import com.zoho.notebook.export_import.ZNELParser
import com.zoho.notebook.export_import.model.DriveNote
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.GDriveBackupItem
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.utils.SyncCommandUtils
import java.util.Collections
import kotlin.collections.listOf

open class DriveNoteOperationsHandler(drive: Drive?) : BaseDriveOperationHandler(drive) {

    private val mSyncCapsuleHelper: ZSyncCapsuleHelper by lazy {
        ZSyncCapsuleHelper(NoteBookBaseApplication.getContext(), zNoteDataHelper)
    }

    /**
     * note.notebookId serves as the name for the notebook's backup record, and without a folder id
     * there the notebook gets command 104 and nothing is uploaded. With a notebook folder present,
     * an empty noteId means the note has no Drive folder yet, so one is created under the notebook
     * folder. A non-empty noteId skips straight to the JSON step.
     */
    private fun createNoteFolder(note: DriveNote?, capsule: ZSyncCapsule) {
        note ?: return
        try {
            val notebookRecord: GDriveBackupItem? = zNoteDataHelper.getDriveBackupItemByName(note.notebookId)
            if (notebookRecord == null || !isValidString(notebookRecord.driveFolderId)) {
                val notebook: ZNotebook = zNoteDataHelper.getNotebookByName(note.notebookId)
                SyncCommandUtils.sendDriveSyncCommand(104, notebook.id.toLong())
                Log.d("DriveBackup", "Notebook not created yet")
            } else if (TextUtils.isEmpty(note.noteId)) {
                val fileMetadata = File()
                fileMetadata.setName(note.name)
                fileMetadata.setMimeType("application/vnd.google-apps.folder")
                fileMetadata.setParents(Collections.singletonList(notebookRecord.driveFolderId))

                val file = mDriveService?.files()?.create(fileMetadata)
                        ?.setFields("id")
                        ?.execute()
                if (file != null && !TextUtils.isEmpty(file.id)) {
                    Log.d("DriveBackup", "Note Folder Created")
                    // The new folder id is saved in the record and also put into note.noteId,
                    // because the JSON step uses noteId as the parent of the JSON file and passes
                    // it on as the parent of the HTML file.
                    zNoteDataHelper.updateDriveItemFolderId(3, note.name, file.id)
                    note.noteId = file.id
                    createOrUpdateNoteJson(note, capsule)
                } else {
                    Log.d("DriveBackup", "Note create error")
                }
            } else {
                createOrUpdateNoteJson(note, capsule)
            }
        } catch (e: Exception) {
            Log.logException(e)
            DriveBackupErrorHandler.handleError(e, capsule)
            Log.d("DriveBackup", "Note create failed")
        }
    }

    /**
     * The whole DriveNote, including the folder id in noteId, is serialized with Gson as the file
     * body. An empty driveJsonFileId leads to a new JSON file in the note folder, with its id
     * recorded. Otherwise the existing file is overwritten by id, and both paths go on to upload
     * the HTML contents.
     */
    private fun createOrUpdateNoteJson(note: DriveNote?, capsule: ZSyncCapsule) {
        note ?: return

        try {
            val gContent: AbstractInputStreamContent = ByteArrayContent.fromString("text/json", Gson().toJson(note))

            val fileMetadata = File();
            fileMetadata.setName(note.name)
            if (TextUtils.isEmpty(note.driveJsonFileId)) {
                // Create Note Json
                fileMetadata.setMimeType("text/json")
                fileMetadata.setParents(Collections.singletonList(note.noteId))

                val file = mDriveService?.files()?.create(fileMetadata, gContent)
                        ?.setFields("id")
                        ?.execute()

                // The contents upload follows only when Drive returned an id, so an empty response
                // or a null service leaves the pending item in place.
                if (file != null && !TextUtils.isEmpty(file.id)) {
                    zNoteDataHelper.insertOrUpdateDriveItemJsonIdByModelName(1, note.name, file.id)
                    // createNoteFolder calls this only with a non-empty noteId. A null here would
                    // throw and reach the catch below.
                    uploadNoteContents(note.name, note.noteId!!, capsule)
                }
                Log.d("DriveBackup", "Note Json Created")
            } else {
                // Update Note Json
                val file = mDriveService?.files()?.update(note.driveJsonFileId, fileMetadata, gContent)?.execute()
                Log.d("DriveBackup", "Note Json Updated")
                uploadNoteContents(note.name, note.noteId!!, capsule)
            }
        } catch (e: java.lang.Exception) {
            Log.logException(e)
            DriveBackupErrorHandler.handleError(e, capsule)
            Log.d("DriveBackup", "Note Json update/create failed")
        }
    }

    /**
     * The note is reloaded by name and rendered to HTML by ZNELParser.getZNELForDriveBackup. A
     * stored driveFileId means the contents file is overwritten in place. Otherwise a text/html
     * file is created in the folder fileId, and its id is saved. Both branches end by deleting the
     * pending item. The lookup sits outside the try, so its exceptions reach the caller's catch.
     */
    private fun uploadNoteContents(noteName: String, fileId: String, capsule: ZSyncCapsule) {
        val note = zNoteDataHelper.getNoteForName(noteName)
        try {
            val gItemName = zNoteDataHelper.getDriveBackupItemByName(noteName)
            val gContent: AbstractInputStreamContent = ByteArrayContent.fromString("text/html", ZNELParser.getZNELForDriveBackup(note))
            val fileMetadata = File()
            fileMetadata.setName(noteName)

            if (isValidString(gItemName.driveFileId)) {
                mDriveService?.files()?.update(gItemName.driveFileId, fileMetadata, gContent)?.execute()
                Log.d("DriveBackup", "Note Contents Updated")
                zNoteDataHelper.deleteSyncedGDriveItem(capsule)
            } else {
                fileMetadata.setMimeType("text/html")
                fileMetadata.setParents(Collections.singletonList(fileId))
                val file = mDriveService?.files()?.create(fileMetadata, gContent)
                        ?.setFields("id")
                        ?.execute()
                zNoteDataHelper.updateDriveItemFileId(3, noteName, file?.id)
                Log.d("DriveBackup", "Note Contents File Created")
                zNoteDataHelper.deleteSyncedGDriveItem(capsule)
            }
        } catch (e: Exception) {
            DriveBackupErrorHandler.handleError(e, capsule)
            Log.d("DriveBackup", "Note contents upload failed")
        }
    }

    /**
     * Copies the Drive folder of the note named by prevnoteId into the target notebook's folder
     * rather than uploading again. It falls back to a full createOrUpdateNote if the source note,
     * the source notebook or the target notebook is missing locally, or if any of their records
     * lacks a folder id.
     */
    fun copyNote(syncCapsule: ZSyncCapsule) {
        try {
            val note: ZNote = zNoteDataHelper.getNoteForId(syncCapsule.modelId)
            val sectionNote: ZNote? = zNoteDataHelper.getNoteForId(note.prevnoteId)
            val sourceZNotebook: ZNotebook? = zNoteDataHelper.getNoteBookForId(note.prevnotebookId.toLong())
            val targetZNotebook: ZNotebook? = zNoteDataHelper.getNoteBookForId(note.notebookId.toLong())
            if (sectionNote == null || sourceZNotebook == null || targetZNotebook == null) {
                createOrUpdateNote(syncCapsule)
                return
            }
            val sectionNoteRecord: GDriveBackupItem? = zNoteDataHelper.getDriveBackupItemByName(sectionNote.name)
            val sourceNotebookRecord: GDriveBackupItem? = zNoteDataHelper.getDriveBackupItemByName(sourceZNotebook.name)
            val targetNotebookRecord: GDriveBackupItem? = zNoteDataHelper.getDriveBackupItemByName(targetZNotebook.name)
            if (sectionNoteRecord == null || !isValidString(sectionNoteRecord.driveFolderId) ||
                    sourceNotebookRecord == null || !isValidString(sourceNotebookRecord.driveFolderId) ||
                    targetNotebookRecord == null || !isValidString(targetNotebookRecord.driveFolderId)) {
                createOrUpdateNote(syncCapsule)
                return
            }
            val f = File()
            // Only the parent is set on the copy's metadata, which places the copy in the target
            // notebook folder. The pending item is deleted once execute returns.
            f.parents = listOf(targetNotebookRecord.driveFolderId)
            mDriveService?.files()?.copy(sectionNoteRecord.driveFolderId, f)?.execute()
            zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
        } catch (e: java.lang.Exception) {
            Log.logException(e)
            DriveBackupErrorHandler.handleError(e, syncCapsule)
        }
    }

    /**
     * A missing note just drops the pending item, while failed preconditions return without
     * touching it. The folder, JSON and HTML chain catches its own errors, so the resource loop
     * below runs whatever that chain did.
     */
    fun createOrUpdateNote(syncCapsule: ZSyncCapsule) {
        val note: ZNote? = zNoteDataHelper.getNoteForId(syncCapsule.modelId)
        try {
            if (note == null) {
                Log.d("DriveBackup", "Note not found")
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
                return
            }
            if (!BackupPreconditions.checkNotePreconditions(note, syncCapsule)) {
                return
            }

            val itemName = zNoteDataHelper.getDriveBackupItemByName(note.name)
            createNoteFolder(mDriveHelper.getDriveNote(itemName, note), syncCapsule)
            for (noteResource: ZResource in note.resources) {
                val gItemName = zNoteDataHelper.getDriveBackupItemByName(noteResource.name)
                // A resource whose constructiveSyncStatus is 2 and that has no Drive file id yet
                // is queued by id with command 401. Resources that already hold a file id are
                // skipped.
                if (noteResource.constructiveSyncStatus != null && noteResource.constructiveSyncStatus.toInt() == 2) {
                    if (gItemName == null || !isValidString(gItemName.driveFileId)) {
                        SyncCommandUtils.sendDriveSyncCommand(401, noteResource.id!!)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Log.d("DriveBackup", "Create or update note failed")
            Log.logException(e)
            DriveBackupErrorHandler.handleError(e, syncCapsule)
        }
    }

    /**
     * The Drive folder is deleted first, and only if a folder id is recorded. If that call throws,
     * neither the pending item nor the local note is removed, and the capsule gets an error code
     * instead.
     */
    fun deleteNote(syncCapsule: ZSyncCapsule) {
        try {
            val note: ZNote? = zNoteDataHelper.getNoteForId(syncCapsule.modelId)
            if (note != null) {
                val itemName = zNoteDataHelper.getDriveBackupItemByName(note.name)
                if (itemName != null && !itemName.driveFolderId.isNullOrEmpty()) {
                    mDriveService?.files()?.delete(itemName.driveFolderId)?.execute()
                }
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
                zNoteDataHelper.removeNote(note)
                Log.d("DriveBackup", "Note deleted Successfully")
            } else {
                Log.d("DriveBackup", "Note not found")
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            }
        } catch (e: Exception) {
            Log.logException(e)
            DriveBackupErrorHandler.handleError(e, syncCapsule)
            Log.d("DriveBackup", "Note delete failed")
        }
    }

    /**
     * A note with no Drive folder is created in full instead of moved. When the notebook has a
     * folder, the note folder's parents are swapped for it in a single update. When it doesn't,
     * the notebook gets command 104 and the pending item stays.
     */
    fun moveNote(syncCapsule: ZSyncCapsule) {
        try {
            val note: ZNote? = zNoteDataHelper.getNoteForId(syncCapsule.modelId)
            if (note == null) {
                Log.d("DriveBackup", "Note not found")
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
                return
            }
            if (!BackupPreconditions.checkNotePreconditions(note, syncCapsule)) {
                return
            }
            val itemName = zNoteDataHelper.getDriveBackupItemByName(note.name)
            if (itemName == null || !isValidString(itemName.driveFolderId)) {
                createOrUpdateNote(syncCapsule)
                return
            }
            val notebookItemName = zNoteDataHelper.getDriveBackupItemByName(note.zNotebook.name)
            if (notebookItemName != null && isValidString(notebookItemName.driveFolderId) && isValidString(itemName.driveFolderId)) {
                val file: File? = mDriveService?.files()?.get(itemName.driveFolderId)?.setFields("parents")?.execute()
                // removeParents takes a comma-separated list, so parents [p1, p2] become "p1,p2",
                // with no comma after the last one. Removing these while adding the notebook
                // folder leaves it as the only parent.
                val previousParents = StringBuilder()
                val parents = file?.parents!!
                for (i in 0 until parents.size) {
                    previousParents.append(parents[i])
                    if (i != parents.size - 1) {
                        previousParents.append(',')
                    }
                }
                // Move the file to the new folder
                mDriveService?.files()
                    ?.update(itemName.driveFolderId, null)
                    ?.setAddParents(notebookItemName.driveFolderId)
                    ?.setRemoveParents(previousParents.toString())
                    ?.setFields("id, parents")
                    ?.execute()
                Log.d("DriveBackup", "Note moved")
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            } else {
                val notebook: ZNotebook = zNoteDataHelper.getNotebookByName(note.zNotebook.name)
                SyncCommandUtils.sendDriveSyncCommand(104, notebook.id.toLong())
                Log.d("DriveBackup", "Notebook not created yet")
            }
        } catch (e: Exception) {
            Log.logException(e)
            DriveBackupErrorHandler.handleError(e, syncCapsule)
            Log.d("DriveBackup", "Note move failed")
        }
    }

    /**
     * Rewrites only the JSON file, and through it the HTML contents, when the record already holds
     * a JSON id; otherwise it runs the full createOrUpdateNote. It has no catch of its own, so
     * exceptions from these lookups and the precondition check reach the caller.
     */
    fun updateNotePatch(syncCapsule: ZSyncCapsule) {
        val note: ZNote? = zNoteDataHelper.getNoteForId(syncCapsule.modelId)
        if (note == null) {
            Log.d("DriveBackup", "Note not found")
            zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            return
        }
        if (!BackupPreconditions.checkNotePreconditions(note, syncCapsule)) {
            return
        }
        val itemName = zNoteDataHelper.getDriveBackupItemByName(note.name)
        if (itemName == null || !isValidString(itemName.driveJsonId)) {
            createOrUpdateNote(syncCapsule)
            return
        }
        createOrUpdateNoteJson(mDriveHelper.getDriveNote(itemName, note), syncCapsule)
    }
}
