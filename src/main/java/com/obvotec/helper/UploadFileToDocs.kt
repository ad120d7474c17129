/*
 * Starts the upload of one stored resource through the sync manager and records the outcome on
 * that resource through three callbacks. The request is built from the resource, the user's ZUID,
 * the sync registration id and the caller's fileName and resourceType refs. When there is no
 * registration id, nothing is sent and no callback runs. On success the resource gets status 19,
 * its remote id, its size and a checked mime type, and a finished event with true is sent. Both
 * failure callbacks set status 2, and each of the three callbacks ends by calling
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
import kotlin.jvm.internal.Ref

internal suspend fun UploadService.uploadFileToDocs(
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
        // fileName.element must be set before this call, because the !! throws a
        // NullPointerException when it is null.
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
        zUiSyncUseCase.syncManager.uploadFileToDocsUsingUS(
            request,
            uploadIdRes,
            {
                resource.constructiveSyncStatus = 19
                resource.remoteId = it.resourceId
                // When the server sends no size, -1 is stored, so this path never leaves fileSize
                // null.
                resource.fileSize = if (it.fileSize == null) -1 else it.fileSize!!.toLong()
                // For file and video notes only, every note stored with status 1701 is set back to
                // status 0 and saved one at a time.
                if (resource.zNote.zNoteTypeTemplate.type == "note/file" || resource.zNote.zNoteTypeTemplate.type == "note/video") {
                    val notes: List<ZNote> =
                        helper.getNotesWithStatus(1701)
                    for (zNote in notes) {
                        zNote.status = 0
                        helper.saveNote(zNote)
                    }
                }
                // When the server's format differs from the stored type, the type found from the
                // path's extension wins. The server's format is used only when that lookup is
                // empty, and it is logged to analytics only when it is non-null.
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
                    // The note is marked dirty and saved only in this branch, when the stored mime
                    // type differed from the server's format.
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
                this@uploadFileToDocs.sendSyncFinishedEvent(resource.noteId.toLong(), resource.getId(), true)
            },
            {
                resource.constructiveSyncStatus = 2
                helper.saveResource(resource)
                this@uploadFileToDocs.sendSyncFinishedEvent(resource.noteId.toLong(), resource.getId(), false)
                val dbHelper = helper as ZNoteDataHelper
                // The error text goes to a fresh copy read back by id, after resource itself was
                // saved with status 2. If no copy is found, the ?. calls skip setting the message.
                val zResource = dbHelper.getResourceForId(resource.id)
                if (it.message != null && it.message!!.isNotEmpty()) {
                    zResource?.errorMsg = it.message
                } else {
                    // With a null or empty message and a code of 500, the stored text is "File
                    // Creation Failed in  NB create : code : 500".
                    zResource?.errorMsg = "File Creation Failed in  NB create : code : " + it.code
                }
                dbHelper.saveResource(zResource)
                Log.d("SyncManager", "UploadService : " + zResource?.errorMsg)
                onUploadServiceSuccess()
            },
            {
                // This callback reports FILE_UPLOAD_FAILED for the note through updateStatus and,
                // unlike the other two callbacks, sends no sync-finished event.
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
    }
}
