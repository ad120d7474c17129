/*
 * Does the same upload-and-record work as uploadFileToDocs, but starts the upload with the sync
 * manager's uploadFileUsingUDSDeferred inside a try block. The request is built from the resource,
 * the user's ZUID, the registration id and the caller's fileName and resourceType refs. Nothing
 * runs when the registration id is null. The success callback stores status 19, the remote id, the
 * size and a checked mime type, then sends a finished event with true. The two failure callbacks
 * and the generic catch block store status 2, and all of these paths end with
 * onUploadServiceSuccess.
 */
package com.obvotec.helper

import android.text.TextUtils
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.response.UploadIdResponse
import com.zoho.notebook_api_kit.response.UploadResourceRequest
import java.util.Date
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref

internal suspend fun UploadService.uploadFileUsingUds(
    token: IAMToken,
    util: AccountUtil,
    helper: ZNoteDataHelper,
    resource: ZResource,
    uploadIdRes: UploadIdResponse,
    filename: String,
    startTime: Ref.LongRef,
    fileName: Ref.ObjectRef<String?>,
    resourceType: Ref.ObjectRef<String?>
) {
    val registrationId = helper.userPreferences.syncRegistrationId
    if (registrationId != null) {
        // The !! on fileName.element throws when the caller has not set it, and this happens
        // before the try block, so that exception is not caught here.
        val request = UploadResourceRequest(
            resource.mimeType,
            resource.path,
            "1",
            "notebook",
            fileName.element!!,
            resource.zNote.remoteId,
            "Keep-Alive",
            "UTF-8",
            util.getZUID(),
            registrationId,
            resourceType.element,
            true
        )
        // Only exceptions thrown while starting the upload are caught and logged here. The resource
        // is then marked failed and the upload step is ended.
        try {
            zUiSyncUseCase.syncManager.uploadFileUsingUDSDeferred(
                request,
                uploadIdRes,
                {
                    resource.constructiveSyncStatus = 19
                    resource.remoteId = it.resourceId
                    // A size missing from the response is stored as -1 rather than null.
                    resource.fileSize = if (it.fileSize == null) -1 else it.fileSize!!.toLong()
                    // Only for file and video notes, every note with status 1701 is reset to
                    // status 0 and saved.
                    if (resource.zNote.zNoteTypeTemplate.type == "note/file" || resource.zNote.zNoteTypeTemplate.type == "note/video") {
                        val notes: List<ZNote> =
                            helper.getNotesWithStatus(1701)
                        for (zNote in notes) {
                            zNote.status = 0
                            helper.saveNote(zNote)
                        }
                    }
                    // When the format differs, the type found from the path's extension is
                    // preferred. The server's format is taken only when that lookup is empty, and
                    // then it is logged when non-null. Either way, the note is marked dirty and
                    // saved.
                    if (it.format != resource.mimeType) {
                        val extension = StorageUtils.getExtensionFromPath(
                            resource.path
                        )
                        val suspect = ZResource.getMimeTypeForExtension(extension, "createResource")
                        if (!TextUtils.isEmpty(suspect)) {
                            resource.mimeType = suspect
                        } else {
                            resource.mimeType = it.format
                            if (it.format != null) {
                                Analytics.logEvent(
                                    "SYNC_RESOURCE", "FILE_MIME_TYPE_SERVER",
                                    it.format
                                )
                            }
                        }
                        resource.zNote.dirty = true
                        helper.saveNote(resource.zNote)
                    }
                    helper.saveResource(resource)
                    Log.d(
                        "SyncManager",
                        "UploadService : Time taken to upload via NB: " + (Date().time - startTime.element)
                    )
                    setUpdateStatusToNote(resource.noteId.toLong())
                    updateFileNoteCard(resource.noteId.toLong())
                    onUploadServiceSuccess()
                    this@uploadFileUsingUds.sendSyncFinishedEvent(resource.noteId.toLong(), resource.getId(), true)
                },
                {
                    resource.constructiveSyncStatus = 2
                    helper.saveResource(resource)
                    this@uploadFileUsingUds.sendSyncFinishedEvent(resource.noteId.toLong(), resource.getId(), false)
                    val dbHelper = helper as ZNoteDataHelper
                    // The message is written to a copy re-read by id, not to resource. When that
                    // copy is null, the ?. assignments do nothing.
                    val zResource = dbHelper.getResourceForId(resource.id)
                    if (it.message != null && it.message!!.isNotEmpty()) {
                        zResource?.errorMsg = it.message
                    } else {
                        // For example, an empty message with code 500 stores "File Creation Failed
                        // in  NB create : code : 500".
                        zResource?.errorMsg =
                            "File Creation Failed in  NB create : code : " + it.code
                    }
                    dbHelper.saveResource(zResource)
                    Log.d("SyncManager", "UploadService : " + zResource?.errorMsg)
                    onUploadServiceSuccess()
                },
                {
                    // This path reports FILE_UPLOAD_FAILED through updateStatus and sends no
                    // sync-finished event.
                    zUiSyncUseCase.syncManager.updateStatus(
                        resource.noteId,
                        NotebookSyncStatus.FILE_UPLOAD_FAILED.clientErrorCode(),
                        token,
                        filename
                    )
                    resource.constructiveSyncStatus = 2
                    helper.saveResource(resource)
                    onUploadServiceSuccess()
                }
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown ahead of the generic catch, so a cancelled coroutine stops
            // instead of being logged and marked as a failed upload.
            throw e
        } catch (e: Exception) {
            Log.logException(e)
            resource.constructiveSyncStatus = 2
            helper.saveResource(resource)
            // Like the third callback, the catch path sends no sync-finished event.
            onUploadServiceSuccess()
        }
    }
}
