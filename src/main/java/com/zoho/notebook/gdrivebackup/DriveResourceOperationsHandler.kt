/*
 * Backs up note resources and their OCR structured content to Google Drive, one queued
 * ZSyncCapsule at a time. Each operation loads the local model by the capsule's modelId, passes
 * BackupPreconditions, and then looks up stored Drive backup items by name: a note's item holds
 * its Drive folder id and a file's item holds its Drive file id. When the Drive call succeeds, or
 * the local model is gone, the capsule is removed with deleteSyncedGDriveItem. Any exception is
 * logged and passed to DriveBackupErrorHandler along with the capsule.
 */
package com.zoho.notebook.gdrivebackup

import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.utils.SyncCommandUtils
import java.util.Collections

open class DriveResourceOperationsHandler(drive: Drive?) : BaseDriveOperationHandler(drive) {

    private val mSyncCapsuleHelper by lazy { ZSyncCapsuleHelper(NoteBookBaseApplication.getContext(),
            zNoteDataHelper
    ) }

    /**
     * Uploads a resource file into its note's Drive folder, creating it only if no Drive file id
     * is stored for the resource name yet.
     */
    fun createResource(syncCapsule: ZSyncCapsule) {
        val resource = zNoteDataHelper.getResourceForId(syncCapsule.modelId)
        try {
            if (resource != null && isValidFilePath(resource.path)) {
                val isDRiveOperationReadyToPerform: Boolean = BackupPreconditions.checkResourcePreconditions(resource, syncCapsule)
                if (!isDRiveOperationReadyToPerform) {
                    // The capsule is not deleted on this path, so it stays queued.
                    return
                }

                val resourceBackupItem = zNoteDataHelper.getDriveBackupItemByName(resource.name)
                val noteBackupItem = zNoteDataHelper.getDriveBackupItemByName(resource.zNote.name)


                if (noteBackupItem != null && isValidString(noteBackupItem.driveFolderId)) {
                    // A stored file id means the upload already happened, so a repeated create
                    // only drops the capsule and makes no Drive call.
                    if (resourceBackupItem != null && isValidString(resourceBackupItem.driveFileId)) {
                        Log.d("DriveBackup", "Resource Already Created")
                        zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
                        return
                    }

                    val fileMetadata = File()
                    fileMetadata.name = resource.name
                    val mediaContent = FileContent(resource.mimeType, java.io.File(resource.path!!))
                    // The parent is the note's folder id, so the file is created inside that
                    // folder in Drive.
                    fileMetadata.parents = Collections.singletonList(noteBackupItem.driveFolderId)

                    var response: File? = null

                    // setFields("id") limits the response to the new file's id. If mDriveService
                    // is null, the response is null and the capsule is kept.
                    response = mDriveService?.files()?.create(fileMetadata, mediaContent)?.setFields("id")?.execute()

                    // The capsule is deleted only when Drive returned a non-empty id. An empty
                    // result leaves it queued.
                    if (response != null && !response.id.isNullOrEmpty()) {
                        // Saves the new id under the resource name, so later creates take the
                        // "already created" path and deleteResource can find the file.
                        zNoteDataHelper.updateDriveItemFileId(7, resource.name, response.id)
                        zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
                    }

                    Log.d("DriveBackup", "Resource Created")


                } else {
                    // The note has no Drive folder yet, so a 301 sync command is sent for the
                    // note. This capsule is not deleted.
                    SyncCommandUtils.sendDriveSyncCommand(301, resource.zNote.id!!)
                    Log.d("DriveBackup", "Note not yet created")
                }

            } else {
                // Either the resource is gone or its file path is invalid, so there is nothing to
                // upload and the capsule is dropped.
                Log.d("DriveBackup", "Resource not found")
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            }

        } catch (e: Exception) {
            Log.logException(e)
            DriveBackupErrorHandler.handleError(e, syncCapsule)
            Log.d("DriveBackup", "Create Resource Failed")
        }
    }

    /**
     * Deletes the resource's Drive file, found through the backup item stored under the resource
     * name. The local resource must still exist for that name lookup to work.
     */
    fun deleteResource(syncCapsule: ZSyncCapsule) {
        val resourceForId = zNoteDataHelper.getResourceForId(syncCapsule.modelId)
        try {
            if (resourceForId != null) {
                val itemToDelete = zNoteDataHelper.getDriveBackupItemByName(resourceForId.name)
                if (itemToDelete != null && isValidString(itemToDelete.driveFileId)) {
                    if (mDriveService == null) return
                    mDriveService?.files()?.delete(itemToDelete.driveFileId)?.execute()
                }
                // With no Drive service and a stored file id the capsule stays queued; otherwise it
                // is deleted, as with nothing uploaded there is nothing to remove remotely.
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            } else {
                Log.d("DriveBackup", "Resource Not found")
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            }
        } catch (e: Exception) {
            Log.logException(e)
            DriveBackupErrorHandler.handleError(e, syncCapsule)
            Log.d("DriveBackup", "Delete Resource Failed")
        }
    }

    /**
     * Uploads the OCR HTML for a structured content item into the Drive folder of its resource's
     * note. The item's modelId points to its resource, so both the content and resource
     * preconditions must pass.
     */
    fun createOrUpdateOCRResource(syncCapsule: ZSyncCapsule) {
        val contentForId = zNoteDataHelper.getStructureContentForId(syncCapsule.modelId)
        try {
            if (contentForId != null) {
                val isDRiveOperationReadyToPerform = BackupPreconditions.checkStructuredContentPreconditions(contentForId, syncCapsule)
                if (!isDRiveOperationReadyToPerform) {
                    return
                }

                val ocrResourceBackupItem = zNoteDataHelper.getDriveBackupItemByName(contentForId.name)
                val resource = zNoteDataHelper.getResourceForId(contentForId.modelId)

                if (resource != null) {

                    val isDRiveResourceReadyToPerform = BackupPreconditions.checkResourcePreconditions(resource, syncCapsule)
                    if (!isDRiveResourceReadyToPerform) {
                        return
                    }

                    val associatedNoteItem = zNoteDataHelper.getDriveBackupItemByName(resource.zNote.name)

                    if (isValidFilePath(contentForId.path)) {
                        if (associatedNoteItem != null && isValidString(associatedNoteItem.driveFolderId)) {
                            val fileMetadata = File()
                            fileMetadata.name = contentForId.name
                            val mediaContent = FileContent("text/html", java.io.File(contentForId.path!!))

                            // A stored file id means the Drive copy already exists, so its content
                            // and name are replaced in place. The parents set below apply only to
                            // a new file.
                            if (ocrResourceBackupItem != null && isValidString(ocrResourceBackupItem.driveFileId)) {
                                if (mDriveService == null) return
                                mDriveService?.files()?.update(ocrResourceBackupItem.driveFileId, fileMetadata, mediaContent)?.execute()
                                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
                                Log.d("DriveBackup", "OCR Resource Updated")
                                return
                            }

                            fileMetadata.parents = Collections.singletonList(associatedNoteItem.driveFolderId)

                            var response: File? = null

                            response = mDriveService?.files()?.create(fileMetadata, mediaContent)?.setFields("id")?.execute()

                            if (response != null && !response.id.isNullOrEmpty()) {
                                // Saves the new id under the content name, so the next call for
                                // this content updates the file instead of creating a second one.
                                zNoteDataHelper.updateDriveItemFileId(9, contentForId.name, response.id)
                                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
                            }
                            Log.d("DriveBackup", "OCR Resource Created")


                        } else {
                            // The note folder is missing, so a sync command is sent for the note
                            // and the capsule is kept.
                            SyncCommandUtils.sendDriveSyncCommand(301, resource.zNote.id!!)
                            Log.d("DriveBackup", "Note not yet created")
                        }

                    } else {
                        // Without a local HTML file nothing can be uploaded, so the capsule is
                        // dropped.
                        Log.d("DriveBackup", "ZStrucutured Content file not found")
                        zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
                    }

                } else {
                    Log.d("DriveBackup", "Resource Not found")
                    zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
                }
            } else {
                Log.d("DriveBackup", "Structured content Not found")
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            }

        } catch (e: Exception) {
            Log.logException(e)
            DriveBackupErrorHandler.handleError(e, syncCapsule)
            Log.d("DriveBackup", "Create/Update OCR Resource Failed")
        }
    }
}
