/*
 * Restores a backup kept in the Drive app-data space into the local notebook database. Each step
 * lists a Drive folder's children by parent id, downloads the JSON, HTML or media files, and
 * passes the parsed models to mDriveHelper and zNoteDataHelper, which come from
 * BaseDriveOperationHandler. restoreAllNotebooks creates the notebook and then walks its
 * subfolders through restoreFolder. restoreFolder restores each note's content, reminder, tags,
 * resources and OCR files, and for a notegroup it recurses into the group's subfolders.
 * restoreFileCount sets the total that incrementRestoredObjects divides by to report progress, and
 * each step records the Drive ids it used in user preferences or in GDriveBackupItem rows.
 */
package com.zoho.notebook.gdrivebackup

import androidx.work.Data
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nb.db.app.helper.ZAppDataHelper
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.export_import.ZNELParser
import com.zoho.notebook.export_import.model.DriveNote
import com.zoho.notebook.export_import.model.DriveNotebook
import com.zoho.notebook.export_import.model.DriveNotegroup
import com.zoho.notebook.export_import.model.UserPreference
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_data.zusermodel.GDriveBackupItem
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.notebook.nb_data.zusermodel.ZKeyStore
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZResource
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class RestoreOperationHandler(drive: Drive?): BaseDriveOperationHandler(drive) {
    /**
     * restoreFileCount fills these four counts from the backup's count file, and their sum becomes
     * totalObjects.
     */
    var notebookCount = 0
    var notegroupCount = 0
    var notesCount = 0
    var resourcesCount = 0
    /**
     * Only restoreFileCount sets this, so it has to run before anything calls
     * incrementRestoredObjects.
     */
    var totalObjects = 0
    /**
     * Only incrementRestoredObjects raises this, once per restored notebook, note, resource or
     * notegroup subfolder.
     */
    var restoredObjectCount = 0
    /**
     * When this is set, progress goes to the worker through setProgressAsync; when it is null,
     * only the notification is updated.
     */
    var restoreWorker: GDriveWorkManager? = null

    /**
     * The application's helper is fetched on first use; it supplies and bumps the notebook order.
     */
    private val zAppDataHelper: ZAppDataHelper by lazy {
        NoteBookApplication.getInstance().appDataHelper
    }

    fun incrementRestoredObjects() {
        // The count is raised before dividing, and the division is on integers: with 3 already
        // restored and totalObjects 12, this gives (4 * 100) / 12 = 33.
        val progress = (++restoredObjectCount * 100) / totalObjects
        restoreWorker?.setProgressAsync(
            Data.Builder()
                .putInt("progress", progress)
                .build())
        val applicationContext = NoteBookApplication.getContext()
        // If no application context is available, the fixed English caption is shown instead of
        // the string resource.
        val caption = applicationContext?.getString(R.string.caption_restore_in_progress) ?: "Restore in Progress…"
        // The title is the bare percentage, for example "33%"; Locale.ENGLISH keeps the digits
        // ASCII whatever the device locale.
        val updatedTitle = String.format(Locale.ENGLISH, "%d%%", progress)
        mDriveHelper.showRestoreNotification(applicationContext, caption, updatedTitle, true, progress)
    }

    fun restoreAllCovers(coverFolderId: String) {
        val attributes = NoteBookBaseApplication.getInstance().userPreferences
        // The folder id is stored before listing, so it is saved even when the folder turns out to
        // be empty.
        attributes.setStringValue("driveCoverFolderId", coverFolderId)
        // The query returns only the folder's direct children in the appDataFolder space.
        val result = mDriveService?.files()?.list()?.setQ("'${coverFolderId}' in parents")?.setSpaces("appDataFolder")?.execute() as FileList?
        if(result != null && result.size > 0 && result.files != null && result.files.size > 0)
            for (driveCover in result.files) {
                val restoredCover: ZCover? = mDriveHelper.restoreDriveCover(driveCover)
                // Media is downloaded to the local cover's path only when the Drive file has an id
                // and restoreDriveCover returned a cover.
                if (!driveCover.id.isNullOrEmpty() && restoredCover != null) {
                    downloadAndSaveMediaFile(driveCover, restoredCover.path!!)
                }
                // This line logs for every listed file, whether or not a cover was restored.
                Log.d("DriveBackup", "Cover Restored")
            }
    }

    fun restoreAllNotebooks(notebookFolder: File) {
        var notebookJson: ZNotebook? = null
        // Only the JSON files sitting directly in the notebook folder are read here; subfolders
        // are handled below.
        var query = "'${notebookFolder.id}' in parents and mimeType = 'text/json'"
        val result = mDriveService?.files()?.list()?.setQ(query)?.setSpaces("appDataFolder")?.execute() as FileList?
        if (result != null && result.size > 0 && result.files != null && result.files.size > 0)
            for(driveNotebook in result.files) {
                // Each pass overwrites notebookJson, so the last file's result decides whether
                // subfolders are restored and under which notebook name.
                notebookJson = restoreNotebookJSON(driveNotebook, notebookFolder.id, driveNotebook.id )
            }
        if(notebookJson != null) {
            // Each subfolder is restored as a folder of this notebook, with no notegroup name.
            query = "'${notebookFolder.id}' in parents and mimeType = 'application/vnd.google-apps.folder'"
            val folders = mDriveService?.files()?.list()?.setQ(query)?.setSpaces("appDataFolder")?.execute() as FileList?
            if(folders != null && folders.size > 0 && folders.files != null && folders.files.size > 0)
                for(folder in folders.files) {
                    restoreFolder(folder, notebookJson!!.name, null)
                }
        }
    }

    fun restoreDriveNotebook(driveNotebook: DriveNotebook, notebookFolderId: String, notebookJsonId: String): ZNotebook? {
        // A GDriveBackupItem already saved for this Drive folder means the notebook was restored
        // before.
        val notebookItem = zNoteDataHelper.getDriveBackupItemByFolderId(notebookFolderId)
        if(notebookItem != null) {
            Log.d("DriveBackup", "Notebook already exists")
            // An existing notebook is looked up by the stored model name and returned; no new
            // notebook, backup item or progress step is created.
            return zNoteDataHelper.getNotebookByName(notebookItem.modelName)
        }
        val localNotebook = ZNotebook()
        localNotebook.title = driveNotebook.title
        localNotebook.createdDate = DateUtils.convertRemoteDateStringToDate(driveNotebook.created_date)
        localNotebook.isDeletable = true
        localNotebook.lastModifiedDate = DateUtils.convertRemoteDateStringToDate(driveNotebook.modified_date)
        val soverCover = driveNotebook.cover

        // A private cover is found by its name and a shared cover by its remote id; when neither
        // lookup succeeds, a random cover is used.
        val notebookCover = if (soverCover.is_private) {
            zNoteDataHelper.getNotebookCoverForName(soverCover.cover_id)
        } else {
            zNoteDataHelper.getNoteBookCoverForRemoteId(soverCover.cover_id)
        }
        if (notebookCover != null) {
            localNotebook.zCover = notebookCover
        } else {
            localNotebook.zCover = zNoteDataHelper.getRandomNoteBookCover()
        }
        localNotebook.isTrashed = driveNotebook.isTrashed
        localNotebook.isRemoved = false
        localNotebook.name = driveNotebook.name
        localNotebook.constructiveSyncStatus = 2
        localNotebook.destructiveSyncStatus = 19
        // The notebook takes the current maximum order, and the counter is raised only after the
        // save.
        localNotebook.order = zAppDataHelper.getNotebookMaxOrder(accountUtil.zuid)
        zNoteDataHelper.saveNoteBook(localNotebook)
        zAppDataHelper.incrementMaxOrder(accountUtil.zuid)

        zNoteDataHelper.updateViewPojoAndSearchPojo(localNotebook)
        // This row links the Drive JSON and folder ids to the new local id; the folder-id check at
        // the top of this method finds it on a later restore.
        val driveItem = GDriveBackupItem()
        driveItem.driveJsonId = notebookJsonId
        driveItem.driveFolderId = notebookFolderId
        driveItem.modelType = 1
        driveItem.modelName = driveNotebook.name
        driveItem.modelId = localNotebook.id
        zNoteDataHelper.saveDriveBackupItem(driveItem)
        incrementRestoredObjects()
        return localNotebook
    }

    fun restoreFileCount(filesCountFile: File) {
        val metadataJSON = downloadFileContents(filesCountFile)
        if(isValidString(metadataJSON)) {
            // optInt returns 0 for any count key that is missing or not a number.
            val backupFileMetadata = JSONObject(metadataJSON!!)
            notebookCount = backupFileMetadata.optInt("notebooks_count", 0)
            notesCount = backupFileMetadata.optInt("notes_count", 0)
            notegroupCount = backupFileMetadata.optInt("notegroup_count", 0)
            resourcesCount = backupFileMetadata.optInt("resources_count", 0)
            // For example, 2 notebooks, 10 notes, 1 notegroup and 5 resources give totalObjects
            // 18.
            totalObjects = notebookCount + notesCount + notegroupCount + resourcesCount
            Log.d("Notebook Count", notebookCount.toString())
            Log.d("Notes Count", notesCount.toString())
            Log.d("Notegroup Count", notegroupCount.toString())
            Log.d("Resources Count", resourcesCount.toString())
            val attributes = NoteBookBaseApplication.getInstance().userPreferences
            // The file id is stored only when the file's content was a valid string.
            attributes.setStringValue("driveFilesCountFileId", filesCountFile.id)

        }
    }

    fun restoreFolder(driveFolder: File, notebookName: String?, notegroupName: String?) {

        var query = "'${driveFolder.id}' in parents and mimeType = 'text/json'"
        val notesList = mDriveService?.files()?.list()?.setQ(query)?.setSpaces("appDataFolder")?.execute() as FileList?
        if (notesList != null && notesList.size > 0 && notesList.files != null && notesList.files.size > 0)
            for (driveNote in notesList.files) {
                // Reminder and tags files are skipped here because restoreNoteContents reads them
                // for each note.
                if(driveNote.name == "reminder" || driveNote.name == "tags")
                    continue
                // A ZNote result goes on to have its content restored; a ZNoteGroup result has its
                // subfolders walked; anything else is ignored.
                val restoredModel: Any? = restoreFolderJSON(driveNote, driveFolder.id, notebookName, notegroupName)
                if(restoredModel is ZNote)
                    restoreNoteContents(restoredModel, driveFolder)
                else if(restoredModel is ZNoteGroup)
                    restoreNotegroup(restoredModel, driveFolder, notebookName)
            }
    }

    fun restoreFolderJSON(jsonFile: File, folderId: String?, notebookName: String?, notegroupName: String?): Any? {
        val jsonStr = downloadFileContents(jsonFile)
        if (!isValidString(jsonStr)) {
            return null
        }
        val data = JSONObject(jsonStr!!)
        val jsonFileId = jsonFile.id
        // The data_type field chooses the model class; JSONObject's get throws if the key is
        // absent.
        val type = data["data_type"]
        if (type == "NOTE") {
            val driveNote = Gson().fromJson(jsonStr, DriveNote::class.java)
            // restoreNote receives the notegroup name, so a note found inside a notegroup folder
            // is placed in that group.
            return mDriveHelper.restoreNote(jsonFileId, driveNote, folderId!!, notebookName, notegroupName)
        } else if (type == "NOTEGROUP") {
            val driveNotegroup = Gson().fromJson(jsonStr, DriveNotegroup::class.java)
            return mDriveHelper.restoreNotegroup(jsonFileId, driveNotegroup, notegroupName, folderId!!)
        }
        return null
    }

    fun restoreKeyStore(keyStoreJsonFile: File) {
        val jsonStr = downloadFileContents(keyStoreJsonFile)
        if(isValidString(jsonStr)) {
            // The anonymous TypeToken keeps the List<ZKeyStore> element type, so Gson builds
            // ZKeyStore objects rather than plain maps.
            val keyStoreType = object : TypeToken<List<ZKeyStore>>() {}.type
            val zKeyStore = Gson().fromJson<List<ZKeyStore>>(jsonStr!!, keyStoreType)
            mDriveHelper.restoreKeyStore(zKeyStore)
            val attributes = NoteBookBaseApplication.getInstance().userPreferences
            attributes.setStringValue("keyStoreFileId", keyStoreJsonFile.id)
        }
    }

    fun restoreNoteContents(zNote: ZNote, driveFolder: File) {
        // This HTML listing is kept and reused further down to find OCR files.
        var query = "'${driveFolder.id}' in parents and mimeType = 'text/html'"
        val notesList = mDriveService?.files()?.list()?.setQ(query)?.setSpaces("appDataFolder")?.execute() as FileList?
        if(notesList != null && notesList.size > 0 && notesList.files != null && notesList.files.size > 0)
            for(driveNoteContent in notesList.files) {
                // Only the HTML file named like the note is parsed into it, and its Drive id is
                // recorded under model type 3.
                if(driveNoteContent.name == zNote.name) {
                    val noteContentJSON = downloadFileContents(driveNoteContent)
                    ZNELParser.parseZNELContents(zNote, noteContentJSON!!)
                    zNoteDataHelper.updateDriveItemFileId(3, zNote.name, driveNoteContent.id)
                }
            }
        // The name filter sits in both the query and the loop; only files named "reminder" are
        // passed to restoreReminder.
        query = "'${driveFolder.id}' in parents and mimeType = 'text/json' and name = 'reminder'"
        val reminderList = mDriveService?.files()?.list()?.setQ(query)?.setSpaces("appDataFolder")?.execute() as FileList?
        if(reminderList != null && reminderList.size > 0 && reminderList.files != null && reminderList.files.size > 0)
            for(driveReminder in reminderList.files) {
                if(driveReminder.name == "reminder") {
                    val reminderJSON = downloadFileContents(driveReminder)
                    mDriveHelper.restoreReminder(driveReminder.id, reminderJSON!!, zNote)
                }
            }
        query = "'${driveFolder.id}' in parents and mimeType = 'text/json' and name = 'tags'"
        val tagAssociationList = mDriveService?.files()?.list()?.setQ(query)?.setSpaces("appDataFolder")?.execute() as FileList?
        if(tagAssociationList != null && tagAssociationList.size > 0 && tagAssociationList.files != null && tagAssociationList.files.size > 0)
            for(driveTags in tagAssociationList.files) {
                if(driveTags.name == "tags") {
                    val tagsJSON = downloadFileContents(driveTags)
                    mDriveHelper.restoreTagAssociations(tagsJSON, zNote)
                    // The tags file id is inserted or updated against the note's id under model
                    // type 8.
                    zNoteDataHelper.insertOrUpdateDriveItemJsonIdByModelId(8, zNote.id.toLong(), driveTags.id)
                }
            }
        // This lists every child of the folder, whatever its type; the loop keeps only names that
        // pass isValidString and supported MIME types.
        query = "'${driveFolder.id}' in parents"
        val driveFileList = mDriveService?.files()?.list()?.setQ(query)?.setSpaces("appDataFolder")?.execute() as FileList?
        if (driveFileList != null && driveFileList.size > 0 && driveFileList.files != null && driveFileList.files.size > 0)
            for (resourceFile in driveFileList.files) {
                if(isValidString(resourceFile.name) && ZResource.isSupportedMimeType(resourceFile.mimeType)) {
                    // A file is downloaded only if a resource with the same name is already stored
                    // for this note.
                    val resource: ZResource? = zNoteDataHelper.getResourceForName(resourceFile.name, zNote.id.toLong())
                    if (resource != null) {
                        downloadAndSaveResource(resourceFile, resource)
                        // Each downloaded resource counts as one progress step.
                        incrementRestoredObjects()
                        zNoteDataHelper.updateDriveItemFileId(7, resource.name, resourceFile.id)
                    }
                }
            }
        zNote.resetResources()
        val resources = zNote.resources
        for(zResource in resources) {
            // Each resource may have OCR_HTML structured content; its file is matched by name
            // against the text/html list fetched at the top.
            val ocrContent = zNoteDataHelper.getStructuredContentForResource(zResource.getId(), "OCR_HTML")
            ocrContent?.let {
                // The OCR file is looked up among the note's text/html files
                val ocrContentFile = notesList?.files?.firstOrNull { it.name == ocrContent.name }
                ocrContentFile?.let {
                    val streamContent = downloadFileContents(ocrContentFile)
                    if(isValidString(streamContent)) {
                        // The write runs on the IO dispatcher without waiting. The Drive file id
                        // is recorded only after the file has been written.
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                java.io.File(ocrContent.path).writeText(streamContent!!)
                                zNoteDataHelper.updateDriveItemFileId(9, ocrContent.name, ocrContentFile.id)
                            } catch (e: Exception) {
                                Log.d("DriveBackup", "OCR content not written: ${e.message}")
                            }
                        }
                    }
                }
            }
        }
        // The note itself counts as one step, reported after all its parts have been handled.
        incrementRestoredObjects()
    }

    fun restoreNotebookJSON(driveFile: File, folderId: String?, driveJsonId: String?): ZNotebook? {
        val jsonStr = downloadFileContents(driveFile)
        if (!isValidString(jsonStr)) {
            return null
        }
        val driveNotebook = Gson().fromJson(jsonStr, DriveNotebook::class.java)
        // Both ids are required; restoreDriveNotebook stores them on the backup item.
        return restoreDriveNotebook(driveNotebook, folderId!!, driveJsonId!!)
    }

    fun restoreNotegroup(zNoteGroup: ZNoteGroup, driveFolder: File, notebookName: String?) {

        // Each subfolder of the notegroup folder is restored under the group's name, and each one
        // counts as one progress step.
        val query = "'${driveFolder.id}' in parents and mimeType = 'application/vnd.google-apps.folder'"
        val notegroupFolders = mDriveService?.files()?.list()?.setQ(query)?.setSpaces("appDataFolder")?.execute() as FileList?
        if (notegroupFolders != null && notegroupFolders.size > 0 && notegroupFolders.files != null && notegroupFolders.files.size > 0)
            for(notegroupFolder in notegroupFolders.files) {
                restoreFolder(notegroupFolder, notebookName, zNoteGroup.name)
                incrementRestoredObjects()
            }
    }

    fun restoreTags(tagsJsonFile: File) {
        val jsonStr = downloadFileContents(tagsJsonFile)
        // Unlike the other single-file restores, this one does not check the content, so the file
        // id is stored whatever was downloaded.
        mDriveHelper.restoreTags(jsonStr)
        val attributes = NoteBookBaseApplication.getInstance().userPreferences
        attributes.setStringValue("driveTagsFileId", tagsJsonFile.id)
    }

    fun restoreUserPreferences(preferenceJsonFile: File) {
        val jsonStr = downloadFileContents(preferenceJsonFile)
        if(isValidString(jsonStr)) {
            // Gson maps the JSON onto UserPreference, and mDriveHelper applies it before the file
            // id is stored.
            val userPreference = Gson().fromJson(jsonStr, UserPreference::class.java)
            mDriveHelper.restoreUserPreferences(userPreference)
            val attributes = NoteBookBaseApplication.getInstance().userPreferences
            attributes.setStringValue("drivePreferenceFileId", preferenceJsonFile.id)
        }
    }
}
