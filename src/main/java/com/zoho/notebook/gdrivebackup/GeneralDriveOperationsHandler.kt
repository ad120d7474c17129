/*
 * Backs up app data to Google Drive as small JSON files and cover images. The files hold item
 * counts, user preferences, the tag list, per-note tag and reminder data, and the key store. Each
 * writer first looks up a Drive id kept in user preferences or in the local drive-item table. If
 * the id is present it updates that file; otherwise it creates the file under a parent folder and
 * stores the returned id so the next call updates instead. Methods given a sync capsule remove it
 * through deleteSyncedGDriveItem once the work is done or the local model is gone, and on an
 * exception they pass it to DriveBackupErrorHandler. Per-note files need the note's Drive folder
 * first; without it a note sync command is queued and the capsule stays.
 */
package com.zoho.notebook.gdrivebackup

import android.text.TextUtils

import com.google.api.client.http.ByteArrayContent
import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File as GoogleFile
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.notebook.export_import.model.Meta
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.notebook.nb_data.zusermodel.ZKeyStore
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.utils.SyncCommandUtils

import java.io.IOException
import java.util.Collections

import org.json.JSONObject

/**
 * Every Drive call is chained with ?. on mDriveService. When it is null the request is skipped
 * without an exception, and the method carries on as if the call had worked, including deleting
 * the capsule where that follows.
 */
class GeneralDriveOperationsHandler(drive: Drive?) : BaseDriveOperationHandler(drive) {
    private val mSyncCapsuleHelper by lazy {
        ZSyncCapsuleHelper(NoteBookBaseApplication.getContext(), zNoteDataHelper)
    }

    @Throws(IOException::class)
    fun getActiveDeviceId(): String? {
        var activeDeviceFileId: String? = null
        // The get request is only built, never executed here; its fileId carries the stored id
        // into activeDeviceFileId.
        mDriveService?.files()?.get(NoteBookBaseApplication.getInstance().userPreferences.getStringValue("driveDeviceMetaJsonId", null))
                ?.run {
                    activeDeviceFileId = fileId
                }
        // The return inside let exits the whole function. The elvis "" therefore applies only when
        // no request was built and activeDeviceFileId stayed null.
        return activeDeviceFileId?.let {
            val activeDeviceJSON = downloadFileContents(it)
            val meta = Gson().fromJson<Meta>(activeDeviceJSON, Meta::class.java)
            return meta.deviceId
        } ?: ""
    }

    /**
     * Publishes local item counts as a single filesCount JSON in the device folder. Failures are
     * only logged, since no capsule is involved.
     */
    fun updateFileCount() {
        // Drive item types: 1 notebooks, 3 notes, 2 note groups
        val noteBookCount = zNoteDataHelper.getDriveItemCountByType(1)
        val noteCount = zNoteDataHelper.getDriveItemCountByType(3)
        val groupCount = zNoteDataHelper.getDriveItemCountByType(2)
        val resourceCount = zNoteDataHelper.driveResourceCount
        try {
            val jsonObject = JSONObject()
            // For example, 2 notebooks, 10 notes, 1 group and 5 resources give
            // {"notebooks_count":2,"notes_count":10,"notegroup_count":1,"resources_count":5}.
            jsonObject.put("notebooks_count", noteBookCount)
            jsonObject.put("notes_count", noteCount)
            jsonObject.put("notegroup_count", groupCount)
            jsonObject.put("resources_count", resourceCount)
            val JSONString = jsonObject.toString()
            val driveFilesCountFileId = NoteBookBaseApplication.getInstance().userPreferences.getStringValue("driveFilesCountFileId", null)
            // The same metadata goes with update and create, so the name and MIME type are sent
            // again on every update.
            val googleFile = GoogleFile()
            val requestBody = ByteArrayContent.fromString("text/json", JSONString)
            googleFile.name = "filesCount"
            googleFile.mimeType = "text/json"
            val file: GoogleFile?
            if (driveFilesCountFileId.isValidString()) {
                mDriveService?.files()?.update(driveFilesCountFileId, googleFile, requestBody)
                        ?.run {
                            execute()
                        }
                Log.d(TAG, "Files count Json Updated")
            } else {
                // Parents are set only on create; the update branch leaves the file in whichever
                // folder it already sits.
                googleFile.parents = Collections.singletonList(getDriveDeviceFolderId())
                // setFields("id") limits the response to the id, the only field read afterwards.
                file = mDriveService?.files()?.create(googleFile, requestBody)
                        ?.setFields("id")?.execute()
                if (file != null && file.id.isValidString()) {
                    NoteBookBaseApplication.getInstance().userPreferences.setStringValue("driveFilesCountFileId", file.id)
                }
                Log.d(TAG, "Files count JSON created")
            }
        } catch (e: Exception) {
            Log.logException(e)
            Log.d(TAG, "File count update failed")
        }
    }

    /**
     * Serializes the Drive user preferences from mDriveHelper with Gson into a userpreferences
     * file. The id is tracked in the drivePreferenceFileId preference. With a null capsule,
     * success leaves nothing to delete and failure is only logged.
     */
    fun updateUserPreferences(syncCapsule: ZSyncCapsule?) {
        try {
            val userPreferences = mDriveHelper.getDriveUserPreferences()
            val requestBody = ByteArrayContent.fromString("text/json", Gson().toJson(userPreferences))
            var file: GoogleFile?
            val googleFile = GoogleFile()
            googleFile.name = "userpreferences"
            googleFile.mimeType = "text/json"
            val drive_preference_file_ID = NoteBookBaseApplication.getInstance().userPreferences.getStringValue("drivePreferenceFileId", null)
            if (drive_preference_file_ID.isEmpty()) { // Create preference file if it doesn't exist in Drive
                googleFile.parents = Collections.singletonList(getDriveDeviceFolderId())
                file = mDriveService?.files()?.create(googleFile, requestBody)
                        ?.setFields("id")
                        ?.execute()
                if (file != null && !TextUtils.isEmpty(file.id)) {
                    NoteBookBaseApplication.getInstance().userPreferences.setStringValue("drivePreferenceFileId", file.id)
                }
                Log.d(TAG, "User Preference Json Created")
            } else { // Or update the file if it exists in Drive
                // The preference is read again here; it returns the same id already checked above.
                mDriveService?.files()?.update(NoteBookBaseApplication.getInstance().userPreferences.getStringValue("drivePreferenceFileId", null), googleFile, requestBody)
                        ?.run {
                            file = this.execute()
                        }
                Log.d(TAG, "User Preference Json Updated")
            }
            // The capsule is removed only after the create or update call returned without
            // throwing.
            syncCapsule?.let { zNoteDataHelper.deleteSyncedGDriveItem(it) }
        } catch (e: Exception) {
            syncCapsule?.let { DriveBackupErrorHandler.handleError(e, it) }
            Log.logException(e)
            Log.d(TAG, "User Preference create/ update failed")
        }
    }

    /**
     * Writes the note's tag associations, from mDriveHelper.getTagsJSONForNote, as a tags JSON
     * inside that note's own Drive folder. When checkNotePreconditions returns false, the method
     * returns without touching the capsule.
     */
    fun associateOrDissociateTags(syncCapsule: ZSyncCapsule) {
        val noteId = syncCapsule.getModelId()
        val note = zNoteDataHelper.getNoteForId(noteId)
        try {
            if (note != null) {
                if (!BackupPreconditions.checkNotePreconditions(note, syncCapsule)) return

                // Type 8: the note's tag association json
                val tagsFileId = zNoteDataHelper.getDriveBackupItemByTypeAndModelId(
                    8,
                    noteId
                )
                // The note's backup record is matched by note name. Its driveFolderId is the
                // parent for a new tags file, and an empty folder id means the note itself is not
                // yet on Drive.
                val onDriveNote = zNoteDataHelper.getDriveBackupItemByName(note.name)
                if (onDriveNote != null && onDriveNote.driveFolderId.isValidString()) {
                    val requestBody =
                        ByteArrayContent.fromString(
                            "text/json",
                            mDriveHelper.getTagsJSONForNote(note)
                        )
                    val googleFile = GoogleFile()
                    googleFile.name = "tags"
                    googleFile.mimeType = "text/json"
                    // A type 8 record with a driveJsonId means this note's tags file exists, so
                    // its content is overwritten in place.
                    if (tagsFileId != null && !TextUtils.isEmpty(tagsFileId.driveJsonId)) {
                        mDriveService?.files()
                            ?.update(tagsFileId.driveJsonId, googleFile, requestBody)?.run {
                                execute()
                            }
                        Log.d(TAG, "Tag association Json Updated")
                    } else {
                        googleFile.parents =
                            Collections.singletonList(onDriveNote.driveFolderId)
                        val driveFile = mDriveService?.files()
                            ?.create(googleFile, requestBody)?.setFields("id")?.execute()
                        if (driveFile != null && !TextUtils.isEmpty(driveFile.id)) {
                            // Storing the new id under type 8 and the note id makes the next
                            // association change take the update branch.
                            zNoteDataHelper.insertOrUpdateDriveItemJsonIdByModelId(
                                8,
                                noteId,
                                driveFile.id
                            )
                        }
                        Log.d(TAG, "Tag association Json Created")
                    }
                    // Reached after either branch, so the capsule is dropped once the tags file is
                    // written.
                    zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
                } else {
                    // The capsule is not deleted on this path, so it remains for a later attempt
                    // once the note has been uploaded.
                    Log.d(TAG, "Note not yet created in Drive")
                    // Queue a drive sync command for the note
                    SyncCommandUtils.sendDriveSyncCommand(
                        301,
                        note.id
                    )
                }
            } else {
                Log.d(TAG, "Note not found")
                // With the note gone locally there is nothing to write, so the capsule is
                // discarded.
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            }
        } catch (e: Exception) {
            DriveBackupErrorHandler.handleError(e, syncCapsule)
            Log.logException(e)
            Log.d(TAG, "Tag Association/Dissociation failed")
        }
    }

    /**
     * Uploads the full tag list, from mDriveHelper.getTagsJSON, as one tags file in the device
     * folder, tracked by the driveTagsFileId preference.
     */
    fun createOrDeleteTag(syncCapsule: ZSyncCapsule) {
        val noteBookTags = zNoteDataHelper.allTags
        try {
            // With no local tags the method returns before any Drive call, so an existing Drive
            // tags file keeps its previous content.
            if (noteBookTags == null || noteBookTags.isEmpty()) {
                Log.d(TAG, "No Tags found")
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
                return
            }

            val tagFileId = NoteBookBaseApplication.getInstance().userPreferences.getStringValue("driveTagsFileId", null)
            val googleFile = GoogleFile()
            val requestBody = ByteArrayContent.fromString("text/json", mDriveHelper.getTagsJSON()
            )
            googleFile.name = "tags"
            googleFile.mimeType = "text/json"
            var file: GoogleFile?
            if (tagFileId.isValidString()) {
                mDriveService?.files()?.update(tagFileId, googleFile, requestBody)
                        ?.run {
                            file = execute()
                        }
                Log.d(TAG, "Tags Json Updated")
            } else {
                googleFile.parents = Collections.singletonList(getDriveDeviceFolderId())
                file = mDriveService?.files()
                        ?.create(googleFile, requestBody)?.setFields("id")?.execute()
                // The !! operators are needed because file is a var also assigned inside the run
                // lambda, which prevents a smart cast.
                if (file != null && file!!.id.isValidString()) {
                    NoteBookBaseApplication.getInstance().userPreferences.setStringValue("driveTagsFileId", file!!.id)
                }
                Log.d(TAG, "Tags JSON created")
            }
            zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
        } catch (e: Exception) {
            DriveBackupErrorHandler.handleError(e, syncCapsule)
            Log.logException(e)
            Log.d(TAG, "Tag creation failed")
        }
    }

    /**
     * Deletes the reminder's type 6 JSON from Drive. The lookup needs the local reminder, so if it
     * is already gone the capsule is dropped without any Drive call.
     */
    fun deleteReminder(syncCapsule: ZSyncCapsule) {
        val reminder = zNoteDataHelper.getReminderForId(syncCapsule.getModelId())
        try {
            if (reminder != null) {
                // Type 6: reminder json
                val driveReminder = zNoteDataHelper.getDriveBackupItemByTypeAndModelId(
                    6,
                    reminder.id.toLong()
                )
                // No stored driveJsonId means the reminder was never uploaded, so there is nothing
                // to delete. The capsule is still removed below.
                if (driveReminder != null && driveReminder.driveJsonId.isValidString()) {
                    mDriveService?.files()?.delete(driveReminder.driveJsonId)?.run {
                        execute()
                    }
                } else Log.d(TAG, "Reminder not created in drive")
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            } else {
                Log.d(TAG, "Reminder not found")
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            }
        } catch (e: Exception) {
            DriveBackupErrorHandler.handleError(e, syncCapsule)
            Log.logException(e)
            Log.d(TAG, "Delete Reminder failed")
        }
    }

    /**
     * Removes a cover image from Drive using the backup record matched by the cover's name. On
     * failure the capsule goes to the error handler; no message is logged besides the exception.
     */
    fun deleteCover(syncCapsule: ZSyncCapsule) {
        val coverId = syncCapsule.getModelId()
        val cover = zNoteDataHelper.getNoteBookCoverForId(coverId)
        try {
            if (cover != null) {
                val driveReminder = zNoteDataHelper.getDriveBackupItemByName(cover.name)
                if (driveReminder != null && driveReminder.driveFileId.isValidString()) {
                    driveReminder.driveFileId.also {
                        mDriveService?.files()?.delete(it)?.run {
                            execute()
                        }
                    }
                } else {
                    Log.d(TAG, "Cover not created in drive")
                }
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            } else {
                Log.d(TAG, "Cover not found")
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            }
        } catch (e: Exception) {
            DriveBackupErrorHandler.handleError(e, syncCapsule)
            Log.logException(e)
        }
    }

    /**
     * Uploads a cover when it still exists locally; otherwise the capsule is dropped.
     */
    fun createCover(syncCapsule: ZSyncCapsule) {
        val coverId = syncCapsule.getModelId()
        val cover = zNoteDataHelper.getNoteBookCoverForId(coverId)
        if (cover != null) {
            createCoverFileInDrive(cover, syncCapsule)
        } else {
            Log.d(TAG, "Cover Not found")
            zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
        }
    }

    /**
     * Ensures the cover folder exists, then uploads the cover file into it as image/jpeg. The
     * capsule is removed only when the upload returns an id or the cover was already uploaded.
     */
    private fun createCoverFileInDrive(cover: ZCover, capsule: ZSyncCapsule) {
        createCoverFolder()
        val activeUser = NoteBookBaseApplication.getInstance().userPreferences
        var file: GoogleFile? = null
        // Read after createCoverFolder so an id saved by that call is seen. If folder creation
        // failed, the id is still empty, and the method logs without deleting the capsule or
        // calling the error handler.
        val driveCoverFolderId = activeUser.getStringValue("driveCoverFolderId", null)
        try {
            if (driveCoverFolderId.length > 0) {
                val onDriveCover = zNoteDataHelper.getDriveBackupItemByName(cover.name)
                // A record with a valid driveFileId means the image is already on Drive, so a
                // second copy is not uploaded.
                if (onDriveCover == null || !onDriveCover.driveFileId.isValidString()) {
                    val coverCreateRequest = GoogleFile()
                    coverCreateRequest.name = cover.name
                    // FileContent streams the local file at cover.path and labels it image/jpeg
                    // whatever its actual format.
                    val mediaContent = FileContent("image/jpeg", java.io.File(cover.path))
                    coverCreateRequest.parents = Collections.singletonList(driveCoverFolderId

                    )
                    file = mDriveService?.files()
                            ?.create(coverCreateRequest, mediaContent)?.setFields("id")?.execute()
                    // If the response carries no id, the type 4 record is not updated and the
                    // capsule is left in place.
                    if (file != null && file.id?.isNotEmpty() == true) {
                        // Type 4: cover image
                        zNoteDataHelper.updateDriveItemFileId(
                            4,
                            cover.name,
                            file.id
                        )
                        zNoteDataHelper.deleteSyncedGDriveItem(capsule)
                    }
                } else {
                    Log.d(TAG, "Cover already created in Drive")
                    zNoteDataHelper.deleteSyncedGDriveItem(capsule)
                }
            } else Log.d(TAG, "Cover folder not created in drive")
        } catch (e: Exception) {
            Log.d(TAG, "Create cover failed")
            DriveBackupErrorHandler.handleError(e, capsule)
            Log.logException(e)
        }
    }

    /**
     * Writes a reminder JSON, built from the note fetched by reminder.modelId, into the Drive
     * folder of the reminder's note. The Drive id is kept under type 6 and the reminder's own id.
     * Returns without touching the capsule when checkReminderPreconditions fails.
     */
    fun createOrUpdateReminder(syncCapsule: ZSyncCapsule) {
        try {
            val reminder = zNoteDataHelper.getReminderForId(syncCapsule.getModelId())
            if (reminder != null) {
                if (!BackupPreconditions.checkReminderPreconditions(reminder, syncCapsule)) return

                // Type 6: reminder json
                val driveReminder = zNoteDataHelper.getDriveBackupItemByTypeAndModelId(
                    6,
                    reminder.id.toLong()
                )
                // The parent folder comes from the backup record matched by the name of the
                // reminder's note.
                val notebookNote = zNoteDataHelper.getDriveBackupItemByName(reminder.zNote.name)
                if (notebookNote != null && notebookNote.driveFolderId.isValidString()) {
                    val reminderNote = zNoteDataHelper.getNoteForId(reminder.modelId)
                    val requestBody = ByteArrayContent.fromString(
                        "text/json",
                        mDriveHelper.getReminderJSONForNote(reminderNote)
                    )
                    val googleFile = GoogleFile()
                    googleFile.name = "reminder"
                    // On update only the name is sent, with no MIME type. On create the type is
                    // set to text/json just below, before the file is made.
                    if (driveReminder != null && !TextUtils.isEmpty(driveReminder.driveJsonId)) {
                        mDriveService?.files()?.update(driveReminder.driveJsonId, googleFile, requestBody)
                                ?.run {
                                    execute()
                                }
                        Log.d(TAG, "Reminder Json Updated")
                    } else {
                        googleFile.mimeType =
                            "text/json"
                        googleFile.parents = Collections.singletonList(notebookNote.driveFolderId)
                        val driveFile = mDriveService?.files()?.create(googleFile, requestBody)?.setFields("id")?.execute()
                        if (driveFile != null && !TextUtils.isEmpty(driveFile.id)) {
                            zNoteDataHelper.insertOrUpdateDriveItemJsonIdByModelId(6, reminder.id.toLong(), driveFile.id)
                        }
                        Log.d(TAG, "Reminder Json Created")
                    }
                    zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
                } else {
                    // Like the tag association path, the capsule is kept while a sync command for
                    // the reminder's note is queued.
                    Log.d(TAG, "Note not yet created in Drive")
                    // Queue a drive sync command for the note

                    SyncCommandUtils.sendDriveSyncCommand(301, reminder.zNote.id)
                }
            } else {
                Log.d(TAG, "Reminder Not found")
                zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
            }
        } catch (e: Exception) {
            DriveBackupErrorHandler.handleError(e, syncCapsule)
            Log.logException(e)
            Log.d(TAG, "Reminder json create/update failed")
        }
    }

    /**
     * Stores every ZKeyStore row as one keystore JSON in the device folder, tracked by the
     * keyStoreFileId preference. An empty key store writes nothing, and the capsule is still
     * removed.
     */
    fun saveKeyPairs(syncCapsule: ZSyncCapsule) {
        try {
            val allKeyStore = zNoteDataHelper.allKeyStore
            if (!allKeyStore.isNullOrEmpty()) {
                // TypeToken keeps the List<ZKeyStore> element type, which Gson cannot recover from
                // the erased runtime list type.
                val listType = object : TypeToken<List<ZKeyStore>>() {}.type
                val requestBody = ByteArrayContent.fromString("text/json", Gson().toJson(allKeyStore, listType))
                val googleFile = GoogleFile()
                googleFile.name = "keystore"
                googleFile.mimeType = "text/json"
                val driveFile: GoogleFile?
                val driveKeystoreJsonId = NoteBookBaseApplication.getInstance().userPreferences.getStringValue("keyStoreFileId", null)
                if (driveKeystoreJsonId.isEmpty()) {
                    googleFile.parents = Collections.singletonList(getDriveDeviceFolderId())
                    driveFile = mDriveService?.files()
                            ?.create(googleFile, requestBody)?.setFields("id")?.execute()
                    if (driveFile != null && !TextUtils.isEmpty(driveFile.id)) {
                        NoteBookBaseApplication.getInstance().userPreferences.setStringValue("keyStoreFileId", driveFile.id)
                    }
                    Log.d(TAG, "KeyStore Json Created")
                } else {
                    mDriveService?.files()
                            ?.update(NoteBookBaseApplication.getInstance().userPreferences.getStringValue("keyStoreFileId", null),
                                    googleFile, requestBody)?.run {
                                driveFile = execute()
                            }
                    Log.d(TAG, "KeyStore Json Updated")
                }
            } else Log.d(TAG, "Keystore is empty")
            // Reached after both the written and the empty-store branches, so only an exception
            // leaves the capsule for the error handler.
            zNoteDataHelper.deleteSyncedGDriveItem(syncCapsule)
        } catch (e: Exception) {
            DriveBackupErrorHandler.handleError(e, syncCapsule)
            Log.logException(e)
            Log.d(TAG, "Keystore create/ update failed")
        }
    }

    /**
     * Creates the coverFolder Drive folder under the device folder when no id is stored, and saves
     * its id in driveCoverFolderId. Exceptions, including a missing id in the response, are only
     * logged and the preference stays empty. Callers must therefore read the preference again to
     * see whether the folder exists.
     */
    private fun createCoverFolder() {
        try {
            val driveCoverFolderId = NoteBookBaseApplication.getInstance().userPreferences.getStringValue("driveCoverFolderId", null)
            if (driveCoverFolderId.length == 0) {
                val coverFolder = GoogleFile()
                coverFolder.name = "coverFolder"
                // This MIME type makes Drive create a folder instead of a file, so the request is
                // sent without content.
                coverFolder.mimeType = "application/vnd.google-apps.folder"
                coverFolder.parents = Collections.singletonList(getDriveDeviceFolderId())
                val newFile = mDriveService?.files()?.create(coverFolder)?.setFields("id")?.execute()
                NoteBookBaseApplication.getInstance().userPreferences.setStringValue("driveCoverFolderId", newFile?.id!!)
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    companion object {
        private const val TAG = "DriveBackup"
    }
}
