/*
 * Mirrors a local note group to Google Drive as a folder under its notebook's Drive folder. The
 * folder holds a JSON serialization of the group, and the group's note folders are moved into it.
 * createOrUpdateNotegroup starts a chain of createNotegroupFolder, then
 * createOrUpdateNotegroupJson, then moveNotesToNotegroup, and each step calls the next only after
 * its own Drive request. Drive ids are saved through zNoteDataHelper by name with type 2, and
 * finished work deletes the sync capsule. Failures are logged and passed to
 * DriveBackupErrorHandler with the capsule; moveNotegroup falls back to creation when a needed
 * folder id is missing.
 */
package com.zoho.notebook.gdrivebackup

import android.text.TextUtils
import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.gson.Gson
import com.zoho.notebook.export_import.model.DriveNotegroup
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.utils.SyncCommandUtils

/**
 * mDriveService, zNoteDataHelper and mDriveHelper come from BaseDriveOperationHandler; when
 * mDriveService is null, each safe-call chain ends in null without making a request.
 */
class DriveNotegroupOperationsHandler(drive: Drive?): BaseDriveOperationHandler(drive){

    private val mSyncCapsuleHelper by lazy { ZSyncCapsuleHelper(NoteBookBaseApplication.getContext(), zNoteDataHelper) }

    private fun createNotegroupFolder(notegroup: DriveNotegroup, notebookFolderId: String, syncCapsule: ZSyncCapsule) {
        try {
            // An empty notegroup_id means the group has no Drive folder yet; otherwise the
            // existing folder is kept and only the JSON step runs.
            if (TextUtils.isEmpty(notegroup.notegroup_id)) {
                val fileMetadata = File()
                fileMetadata.name = notegroup.name
                fileMetadata.mimeType = "application/vnd.google-apps.folder"
                fileMetadata.parents = listOf(notebookFolderId)
                // Only the id field is requested, since the id is all that is stored and used as
                // the JSON file's parent.
                val file = mDriveService?.files()?.create(fileMetadata)?.setFields("id")?.execute()
                // If Drive returns no id, nothing is saved, the JSON step is skipped and the
                // capsule stays in place.
                if (file != null && !TextUtils.isEmpty(file.id)) {
                    Log.d("DriveBackup", "Notegroup Folder Created")
                    // The id is saved locally and copied into notegroup before the JSON step,
                    // which uses notegroup_id as the JSON file's parent and serializes it with the
                    // rest of the group.
                    zNoteDataHelper.updateDriveItemFolderId(2, notegroup.name, file.id)
                    notegroup.notegroup_id = file.id
                    createOrUpdateNotegroupJson(notegroup, syncCapsule)
                }
            } else {
                createOrUpdateNotegroupJson(notegroup, syncCapsule)
            }
        } catch (e: Exception) {
            Log.logException(e)
            DriveBackupErrorHandler.handleError(e, syncCapsule)
            Log.d("DriveBackup", "Notegroup create failed")
        }
    }

    private fun createOrUpdateNotegroupJson(notegroup: DriveNotegroup, syncCapsule: ZSyncCapsule) {
        try {
            // Gson serializes every field of the DriveNotegroup, including its Drive ids as they
            // stand at this point.
            val jsonStr = Gson().toJson(notegroup)
            val content = ByteArrayContent.fromString("text/json", jsonStr)
            val model = File()
            model.name = notegroup.name
            // With no stored JSON id, a new JSON file is created inside the group folder;
            // otherwise the existing file's content is overwritten in place.
            if (TextUtils.isEmpty(notegroup.driveJsonFileId)) {
                model.mimeType = "text/json"
                model.parents = listOf(notegroup.notegroup_id)
                val file2 = mDriveService?.files()
                        ?.create(model, content)
                        ?.setFields("id")
                        ?.execute()
                // The returned id is saved so that later runs take the update branch; without an
                // id, nothing is saved, but the notes are still moved.
                if (file2 != null && !TextUtils.isEmpty(file2.id)) {
                    zNoteDataHelper.insertOrUpdateDriveItemJsonIdByModelName(2, notegroup.name,
                            file2.id)
                }
                Log.d("DriveBackup", "Notegroup Json Created")
                moveNotesToNotegroup(notegroup, syncCapsule)
            } else {
                // The metadata sent carries only the name, so the file's type and parents stay
                // unchanged while its name follows the group's name.
                val file2 = mDriveService?.files()
                        ?.update(notegroup.driveJsonFileId, model, content)
                        ?.execute()
                Log.d("DriveBackup", "Notegroup Json Updated")
                moveNotesToNotegroup(notegroup, syncCapsule)
            }
        } catch (e: Exception) {
            Log.logException(e)
            DriveBackupErrorHandler.handleError(e, syncCapsule)
            Log.d("DriveBackup", "Notegroup json create/update failed")
        }

    }

    private fun moveNotesToNotegroup(notegroup: DriveNotegroup, syncCapsule: ZSyncCapsule) {
        try {
            // The group is looked up by name, not id, so groups sharing a name resolve to
            // whichever one the helper returns.
            val notegroupToMove = zNoteDataHelper.getNotegroupByProperty(ZNoteGroupDao.Properties.NAME, notegroup.name)
            if (notegroupToMove != null) {
                val notesInGroup = notegroupToMove.allNotes
                notesInGroup.forEach {
                    val dbNote = zNoteDataHelper.getDriveBackupItemByName(it.name)
                    // Only notes that already have a Drive folder can be moved; for the others, a
                    // sync command is sent so the note gets backed up.
                    if (dbNote != null && dbNote.driveFolderId.isValidString()) {
                        // Only the parents field is fetched, which lists every folder that
                        // currently contains the note's folder.
                        val moveNoteFolderFile: File = mDriveService?.files()?.get(dbNote.driveFolderId)?.setFields("parents")?.execute()!!
                        // Comma-separated list of the folder's current parents, removed on the move
                        val previousParents: StringBuilder = StringBuilder()
                        // Parents are joined with commas, for example [a, b] becomes "a,b", which
                        // is the format setRemoveParents takes.
                        moveNoteFolderFile.parents.forEachIndexed { index, eachParent ->
                            previousParents.append(eachParent)
                            if (index != moveNoteFolderFile.parents.size - 1) {
                                previousParents.append(',')
                            }
                        }
                        if (dbNote.driveFolderId.isValidString()) {
                            // One metadata-only update, with null content, adds the group folder
                            // and removes all earlier parents, so the note folder ends up only
                            // under the group.
                            mDriveService?.files()?.update(dbNote.driveFolderId, null)
                                ?.setAddParents(notegroup.notegroup_id)
                                ?.setRemoveParents(previousParents.toString())
                                ?.setFields("id, parents")
                                ?.execute()
                        }
                    } else {
                        SyncCommandUtils.sendDriveSyncCommand(301, it.id.toLong())
                        Log.d("DriveBackup", "Note not yet created")
                    }
                    // The capsule is deleted once per note; for a group with no notes the loop
                    // never runs and the capsule is kept.
                    zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
                }
            } else {
                Log.d("DriveBackup", "Notegroup not found")
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            }
        } catch (e: Exception) {
            // An exception on one note ends the loop, so the remaining notes are not moved.
            DriveBackupErrorHandler.handleError(e, syncCapsule)
            Log.logException(e)
            Log.d("DriveBackup", "Move note to notegroup failed")
        }
    }

    fun createOrUpdateNotegroup(syncCapsule: ZSyncCapsule) {
        val notegroupToCreate = zNoteDataHelper.getNoteGroupForId(syncCapsule.modelId)
        if (notegroupToCreate != null) {
            // When the preconditions fail, the method returns before any Drive call and leaves the
            // capsule to BackupPreconditions.
            val isValid = BackupPreconditions.checkNotegroupPreconditions(notegroupToCreate, syncCapsule)
            if (!isValid) return
            val dbNotebook = zNoteDataHelper.getDriveBackupItemByName(notegroupToCreate.zNotebook.name)
            // A group folder can only be created under its notebook's Drive folder, so that folder
            // id must exist first.
            if (dbNotebook != null && dbNotebook.driveFolderId.isValidString()) {
                val dbNoteGroup = zNoteDataHelper.getDriveBackupItemByName(notegroupToCreate.name)
                // The saved backup item for the group may be null and is passed along with the
                // group to build the DriveNotegroup.
                createNotegroupFolder(mDriveHelper.getDriveNotegroup(dbNoteGroup, notegroupToCreate), dbNotebook.driveFolderId!!,
                        syncCapsule)
            } else {
                val parentNotebook = zNoteDataHelper.getNotebookByName(notegroupToCreate.zNotebook.name)
                // The parent notebook is queued for backup and the capsule is kept, so the group
                // can be processed again later.
                SyncCommandUtils.sendDriveSyncCommand(104, parentNotebook.id.toLong())
                Log.d("DriveBackup", "Notebook not yet created for group")
            }
        } else {
            Log.d("DriveBackup", "Notegroup not found")
            zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
        }
    }

    fun deleteNotegroup(syncCapsule: ZSyncCapsule) {
        try {
            val notegroupToDelete = zNoteDataHelper.getNoteGroupForId(syncCapsule.modelId)
            if (notegroupToDelete != null) {
                val dbItem = zNoteDataHelper.getDriveBackupItemByName(notegroupToDelete.name)
                // The Drive folder is deleted only when a folder id is on record.
                if (dbItem != null && !dbItem.driveFolderId.isNullOrEmpty()) {
                    mDriveService?.files()?.delete(dbItem.driveFolderId)?.execute()
                } else {
                    Log.d("DriveBackup", "Notegroup not found in drive")
                }
                // The capsule and the local group are removed whether or not a Drive folder
                // existed.
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
                zNoteDataHelper.removeNoteGroup(notegroupToDelete)
            } else {
                Log.d("DriveBackup", "Notegroup not found")
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            }
        } catch (e: Exception) {
            Log.logException(e)
            DriveBackupErrorHandler.handleError(e, syncCapsule)
            Log.d("DriveBackup", "Notegroup delete failed")
        }
    }

    fun moveNotegroup(syncCapsule: ZSyncCapsule) {
        try {
            val notegroupToBeMoved = zNoteDataHelper.getNoteGroupForId(syncCapsule.modelId)
            if (notegroupToBeMoved != null) {
                val isValid = BackupPreconditions.checkNotegroupPreconditions(notegroupToBeMoved, syncCapsule)
                if (!isValid) return

                val dbGroupLocal = zNoteDataHelper.getDriveBackupItemByName(notegroupToBeMoved.name)
                // Without a group folder there is nothing to move, so the group is created
                // directly under its current notebook.
                if (dbGroupLocal != null && dbGroupLocal.driveFolderId.isValidString()) {
                    val notebookDbItem = zNoteDataHelper.getDriveBackupItemByName(notegroupToBeMoved.zNotebook.name)
                    if (notebookDbItem != null && notebookDbItem.driveFolderId.isValidString()
                            && dbGroupLocal.driveFolderId.isValidString()) {
                        val moveGroupFolderFile: File = mDriveService?.files()?.get(dbGroupLocal.driveFolderId)?.setFields("parents")?.execute()!!
                        val previousParents: StringBuilder = StringBuilder()
                        moveGroupFolderFile.parents.forEachIndexed { index, eachParent ->
                            previousParents.append(eachParent)
                            if (index != moveGroupFolderFile.parents.size - 1) {
                                previousParents.append(',')
                            }
                        }
                        // The group folder is moved to the notebook folder, and all earlier
                        // parents are dropped in the same request.
                        mDriveService?.files()?.update(dbGroupLocal.driveFolderId, null)
                            ?.setAddParents(notebookDbItem.driveFolderId)
                            ?.setRemoveParents(previousParents.toString())
                            ?.setFields("id, parents")
                            ?.execute()
                        Log.d("DriveBackup", "Notegroup moved")
                        zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
                    } else {
                        // If the notebook has no Drive folder, createOrUpdateNotegroup runs the
                        // preconditions again and sends the notebook sync command.
                        createOrUpdateNotegroup(syncCapsule)
                    }
                } else {
                    createOrUpdateNotegroup(syncCapsule)
                }
            } else {
                Log.d("DriveBackup", "Note group not found")
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            }
        } catch (e : Exception) {
            DriveBackupErrorHandler.handleError(e, syncCapsule)
            Log.logException(e)
            Log.d("DriveBackup", "Notegroup move failed")
        }
    }

}
