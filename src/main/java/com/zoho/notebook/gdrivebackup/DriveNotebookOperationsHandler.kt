/*
 * Mirrors notebooks to Google Drive as one folder per notebook, under the device folder, holding a
 * JSON file of the notebook's fields. The public create, update and delete methods each load the
 * notebook by the capsule's model id, find its stored backup item by notebook name, then call the
 * Drive service. A folder must exist before its JSON file, because the JSON file's parent is the
 * folder id. Drive folder and JSON ids are saved locally by notebook name with type 1. Exceptions
 * are passed with the capsule to DriveBackupErrorHandler rather than rethrown.
 */
package com.zoho.notebook.gdrivebackup

import android.text.TextUtils
import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.gson.Gson
import com.zoho.notebook.export_import.model.DriveNotebook
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import java.util.Collections

open class DriveNotebookOperationsHandler(drive: Drive?) : BaseDriveOperationHandler(drive) {

    /**
     * An empty notebook_id means no Drive folder exists yet. The new folder's id goes into
     * notebook_id before the JSON step, since that id becomes the JSON file's parent. If Drive
     * returns no id, nothing is saved, no JSON is written and the capsule is not deleted here.
     */
    private fun createNotebookFolder(notebook: DriveNotebook, capsule: ZSyncCapsule) {
        try {
            if (TextUtils.isEmpty(notebook.notebook_id)) {
                val fileMetaData = File()
                fileMetaData.name = notebook.name
                fileMetaData.mimeType = "application/vnd.google-apps.folder"
                fileMetaData.parents = Collections.singletonList(getDriveDeviceFolderId())

                val file = mDriveService?.files()
                    ?.create(fileMetaData)
                    ?.setFields("id")
                    ?.execute()
                if (file != null && !TextUtils.isEmpty(file.getId())) {
                    Log.d("DriveBackup", "Notebook Folder Created")
                    // Stores the folder id under type 1, the same type used for the JSON file id,
                    // so later lookups by name find both.
                    zNoteDataHelper.updateDriveItemFolderId(1, notebook.name, file.getId())
                    notebook.notebook_id = file.getId()
                    createOrUpdateNotebookJson(notebook, capsule)
                }
            } else {
                createOrUpdateNotebookJson(notebook, capsule)
            }
        } catch (e: Exception) {
            Log.logException(e)
            DriveBackupErrorHandler.handleError(e, capsule)
            Log.d("DriveBackup", "Notebook create failed")
        }

    }

    /**
     * When the preconditions fail it returns with the capsule still in place. A notebook that no
     * longer exists locally just has its capsule deleted.
     */
    fun createNotebook(syncCapsule: ZSyncCapsule) {
        val notebook = zNoteDataHelper.getNoteBookForId(syncCapsule.modelId.toLong())
        if (notebook != null) {
            if (!BackupPreconditions.checkNotebookPreconditions(notebook, syncCapsule)) return
            val backupItem = zNoteDataHelper.getDriveBackupItemByName(notebook.name)
            val driveNotebook = mDriveHelper.getDriveNotebook(backupItem, notebook)
            createNotebookFolder(driveNotebook, syncCapsule)
        } else {
            Log.d("DriveBackup", "Notebook not found")
            zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
        }

    }

    /**
     * The Drive folder is deleted only when a folder id is stored. Either way the capsule and
     * local notebook are then removed. If the Drive call throws, those local removals are skipped
     * and the error handler gets the capsule.
     */
    fun deleteNotebook(syncCapsule: ZSyncCapsule) {
        try {
            val notebook = zNoteDataHelper.getNoteBookForId(syncCapsule.modelId.toLong())
            if (notebook != null) {
                val backupItem = zNoteDataHelper.getDriveBackupItemByName(notebook.name)
                if (backupItem != null
                    && !TextUtils.isEmpty(backupItem.driveFolderId)) {
                    mDriveService?.files()
                        ?.delete(backupItem.driveFolderId)
                        ?.execute()
                } else {
                    Log.d("DriveBackup", "Notebook delete skipped. Not found in Drive")
                }
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
                zNoteDataHelper.removeNotebook(notebook)
            } else {
                Log.d("DriveBackup", "Notebook not found")
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            }
        } catch (e: Exception) {
            DriveBackupErrorHandler.handleError(e, syncCapsule)
            Log.logException(e)
            Log.d("DriveBackup", "Notebook delete failed")
        }

    }

    /**
     * Serializes the whole DriveNotebook with Gson. With no stored JSON id it creates a new file
     * in the notebook's folder and saves the returned id. Otherwise it overwrites the existing
     * file's content, sending only the name as metadata.
     */
    private fun createOrUpdateNotebookJson(notebook: DriveNotebook, capsule: ZSyncCapsule) {
        try {
            val notebookJson = Gson().toJson(notebook)
            val mediaContent = ByteArrayContent.fromString("text/json", notebookJson)

            val jsonForDrive = File()
            jsonForDrive.name = notebook.name

            if (TextUtils.isEmpty(notebook.driveJsonFileId)) {
                jsonForDrive.mimeType = "text/json"
                jsonForDrive.parents = Collections.singletonList(notebook.notebook_id)

                val file = mDriveService?.files()
                    ?.create(jsonForDrive, mediaContent)
                    ?.setFields("id")
                    ?.execute()
                if (file != null && !TextUtils.isEmpty(file.getId())) {
                    zNoteDataHelper.insertOrUpdateDriveItemJsonIdByModelName(1, notebook.name, file.getId())
                }
                Log.d("DriveBackup", "Notebook Json Created")
            } else {
                mDriveService?.files()
                    ?.update(notebook.driveJsonFileId, jsonForDrive, mediaContent)
                    ?.execute()
                Log.d("DriveBackup", "Notebook Json Updated")
            }
            // Runs after a create even when Drive returned no id, so that capsule is not retried
            // with a saved JSON id.
            zNoteDataHelper.deleteSyncedGDriveItem(capsule)
        } catch (e: Exception) {
            Log.logException(e)
            DriveBackupErrorHandler.handleError(e, capsule)
            Log.d("DriveBackup", "Notebook json create/update failed")
        }

    }

    /**
     * A notebook with a stored folder id only has its JSON rewritten. With no stored folder id it
     * falls back to createNotebook, which checks the preconditions again and builds the folder
     * first.
     */
    fun updateNotebook(syncCapsule: ZSyncCapsule) {
        val notebook = zNoteDataHelper.getNoteBookForId(syncCapsule.modelId.toLong())
        if (notebook != null) {
            if (!BackupPreconditions.checkNotebookPreconditions(notebook, syncCapsule)) return
            // Sync type 106 on a notebook that is not trashed
            if (syncCapsule.syncType != null && syncCapsule.syncType == 106
                && !notebook.trashed) {
                Log.d("DriveBackup", "Notebook not trashed")
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
                return
            }
            val backupItem = zNoteDataHelper.getDriveBackupItemByName(notebook.name)
            if (backupItem != null
                && !TextUtils.isEmpty(backupItem.driveFolderId)) {
                val driveNotebook = mDriveHelper.getDriveNotebook(backupItem, notebook)
                createOrUpdateNotebookJson(driveNotebook, syncCapsule)
            } else {
                createNotebook(syncCapsule)
            }
        } else {
            Log.d("DriveBackup", "Notebook not found")
            zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
        }
    }

}
