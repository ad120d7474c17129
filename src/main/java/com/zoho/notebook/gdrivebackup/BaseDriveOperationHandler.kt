/*
 * Base for Drive backup handlers; it holds an optional Drive service and the helpers that backup
 * and restore code need. It manages one folder per device in the app-data space. The folder id,
 * the device name and the id of a "meta" JSON file are kept in user preferences, so later calls
 * reuse them instead of creating duplicates. createDeviceFolder creates the folder, saves its id
 * and name, then writes the meta JSON. getDriveDeviceFolderId triggers that creation on demand.
 * The download methods read a Drive file as text or copy it to a local path;
 * downloadAndSaveResource then fills in audio duration or builds an image preview.
 */
package com.zoho.notebook.gdrivebackup

import android.media.MediaMetadataRetriever
import android.text.TextUtils
import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Collections
import org.jetbrains.anko.doAsyncResult

abstract class BaseDriveOperationHandler(var mDriveService: Drive?) {
    val accountUtil : AccountUtil by lazy { AccountUtil() }
    val mDriveHelper : GDriveHelper by lazy { GDriveHelper() }
    val zNoteDataHelper : ZNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }

    /**
     * If no folder id is saved yet, creation runs in the background and the preference is read
     * again once it has finished.
     */
    fun getDriveDeviceFolderId(): String {
        // A saved id is returned straight away, with no Drive call.
        if(NoteBookApplication.getInstance().userPreferences.getStringValue("driveDeviceFolderId", null).isValidString()) {
            return NoteBookApplication.getInstance().userPreferences.getStringValue("driveDeviceFolderId", null)
        }
        else {
            // The folder is created in the background; the result is awaited before reading the preference.
            doAsyncResult {
                // get() blocks the calling thread; an exception thrown inside createDeviceFolder
                // surfaces here wrapped in an ExecutionException.
                createDeviceFolder()
                return@doAsyncResult
            }.get()
        }
        return NoteBookApplication.getInstance().userPreferences.getStringValue("driveDeviceFolderId", null)
    }

    fun deleteExistingBackup(folderId : String) {
        // Every call goes through the safe-call chain, so nothing happens when mDriveService is
        // null. Deleting a folder id on Drive also deletes the files inside it.
        mDriveService?.files()?.delete(folderId)?.execute()
    }

    fun createDeviceFolder() {
        // This guard makes repeated calls harmless: once an id is saved, no second folder is
        // created.
        if(NoteBookApplication.getInstance().userPreferences.getStringValue("driveDeviceFolderId", null).isValidString()) {
            return
        }

        val metadata = File()
        var deviceName = NoteBookApplication.getInstance().userPreferences.driveDeviceId
        // A previously saved device name is reused, otherwise StorageUtils.getFileName() supplies
        // one. The name chosen is saved as driveDeviceId below, so later folders get the same
        // name.
        if(!deviceName.isValidString()) {
            deviceName = StorageUtils.getFileName()
        }
        metadata.name = deviceName
        metadata.mimeType = "application/vnd.google-apps.folder"
        // "appDataFolder" is Drive's alias for the app's hidden data area, so the folder does not
        // show in the user's normal Drive listing.
        metadata.parents = Collections.singletonList("appDataFolder")
        val createdFolder: File? = mDriveService?.files()?.create(metadata)?.setFields("id")?.execute()
        Log.d("DriveBackup", "Device Folder created")
        // The !! throws NullPointerException when the service is null or returns nothing, before
        // either preference is written.
        NoteBookApplication.getInstance().userPreferences.setStringValue("driveDeviceFolderId", createdFolder?.id!!)
        NoteBookApplication.getInstance().userPreferences.setStringValue("driveDeviceId", deviceName)
        // The folder id is already saved at this point, so the getDriveDeviceFolderId call inside
        // returns it directly instead of starting another background creation.
        createOrUpdateDeviceFolderJSON()
    }

    fun createOrUpdateDeviceFolderJSON() {
        // A saved meta file id selects update over create.
        val metaFileId = NoteBookApplication.getInstance().userPreferences.getStringValue("driveDeviceMetaJsonId", null)
        var metaJSON: File? = null
        val metadata = File()
        val metaJSONString = mDriveHelper.getMetaJson()
        val mediaContent = ByteArrayContent.fromString("text/json", metaJSONString)
        metadata.name = "meta"
        metadata.mimeType = "text/json"
        if (metaFileId.isValidString()) {
            // No parents are set on update, so the existing file stays in its folder and only its
            // name, type and content are rewritten.
            metaJSON = mDriveService?.files()?.update(metaFileId, metadata, mediaContent)?.execute()
            Log.d("DriveBackup", "Meta Json Updated")
        } else {
            // This can create the folder in the background, waiting for it, when no folder id
            // is saved yet.
            metadata.parents = Collections.singletonList(getDriveDeviceFolderId())
            metaJSON = mDriveService?.files()?.create(metadata, mediaContent)?.setFields("id")?.execute()
            // The id is saved only when Drive returned a valid one, so the next call updates this
            // file instead of creating another "meta".
            if (metaJSON != null && metaJSON.id.isValidString()) NoteBookApplication.getInstance().userPreferences.setStringValue("driveDeviceMetaJsonId", metaJSON.id)
            Log.d("DriveBackup", "Meta JSON created")
        }
    }

    @Throws(IOException::class)
    fun downloadFileContents(remoteFile : File) : String? {
        return downloadFileContents(remoteFile.id)
    }

    @Throws(IOException::class)
    fun downloadFileContents(fileId: String): String? {
        // Throws when there is no Drive service or the request yields nothing. The stream is
        // closed once read.
        val inputStream: InputStream = mDriveService?.files()?.get(fileId)?.executeMediaAsInputStream()!!
        val streamReader = InputStreamReader(inputStream)
        val reader = BufferedReader(streamReader)
        val content = StringBuilder()

        reader.use {
            var line = reader.readLine()
            while (line != null) {
                // Lines are joined with no separator, so a file holding "a", newline, "b" comes
                // back as "ab".
                content.append(line)
                line = reader.readLine()
            }
        }

        // An empty remote file yields null rather than "".
        return if(TextUtils.isEmpty(content.toString())) null else content.toString()
    }

    @Throws(IOException::class)
    fun downloadAndSaveMediaFile(remoteFile : File, localFilePath : String) {
        val mediaFile = java.io.File(localFilePath)
        // Missing parent directories and the target file are created first, so the copy always has
        // an existing destination.
        if (mediaFile.parentFile != null && !mediaFile.parentFile.exists()) {
            mediaFile.parentFile.mkdirs()
        }
        if(!mediaFile.exists()) {
            mediaFile.createNewFile()
        }

        val resourceInputStream = mDriveService?.files()?.get(remoteFile.id)?.executeMediaAsInputStream()
        StorageUtils.getInstance().copyFile(resourceInputStream, mediaFile)
        Log.d("DriveBackup", "Media File Downloaded")
    }

    @Throws(IOException::class)
    fun downloadAndSaveResource(remoteFile : File, resource : ZResource) {
        // A resource with no local path is skipped entirely, and nothing is downloaded.
        if(!resource.path.isValidString()) {
            return
        }

        downloadAndSaveMediaFile(remoteFile, resource.path)

        if (ZResource.isAudio(resource.mimeType)) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(resource.path)
                // The duration is read in milliseconds. The retriever is always released
                // afterwards.
                if (!TextUtils.isEmpty(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))) {
                    // A non-numeric value makes toLong throw; the catch below logs it and
                    // mediaDuration keeps its old value.
                    val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
                    resource.mediaDuration = duration
                }
            } catch (e: Exception) {
                // Metadata failures are logged and not rethrown, so the downloaded file stays on
                // disk.
                NoteBookApplication.logException(e)
            } finally {
                retriever.release()
            }

        } else if(ZResource.isImage(resource.mimeType) || ZResource.isGif(resource.mimeType) || ZResource.isSvg(resource.mimeType)) {
            // The preview is generated from the freshly downloaded file into previewPath, sized
            // from the display width and height; the last argument is true only when mimeType is
            // exactly "image/png".
            zNoteDataHelper.generateThumbImage(java.io.File(resource.path), java.io.File(resource.previewPath),
                    DisplayUtils.getDisplayWidth(NoteBookApplication.getContext(),false),
                    DisplayUtils.getDisplayHeight(NoteBookApplication.getContext()),
                    resource.mimeType == "image/png")
        }
    }
}
