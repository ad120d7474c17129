/*
 * Runs once an OAuth token is available and uploads a resource with it. If the resource's stored
 * upload-id response parses, the file is uploaded straight away. Otherwise a file type is derived
 * from the MIME type and a new upload id is requested on an IO coroutine. On success, the response
 * is encoded to JSON, stored on the resource and saved before the upload starts. On error, the
 * message is written to the resource reloaded by id, resource creation is queued again with UPLOAD
 * status, and an unsuccessful sync-finished event is sent.
 */
package com.obvotec.helper

import com.zoho.syncmanager.data.TableColumnValues
import com.zoho.syncmanager.DbUtil
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ExtendedIamCallback
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook_api_kit.response.UploadIdRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Callback for OAuth token fetch in UploadService.
 * Uploads the resource directly when a valid stored upload id exists,
 * otherwise requests a new upload id first and uploads on success.
 */
class UploadIdTokenCallback(
        private val uploadService: UploadService,
        private val resource: ZResource,
        private val fileName: String,
        private val noteDataHelper: ZNoteDataHelper,
        private val resourceId: Long
) : ExtendedIamCallback() {

    override fun onTokenFetchComplete(iamToken: IAMToken) {
        val rawUploadId = resource.uploadIdResponse
        // The parsed result is only checked for null to choose a branch. uploadFile is given the
        // resource itself, not this parsed object.
        val uploadIdResponse = uploadService.parseUploadIdResponseOrNull(
            rawUploadIdResponse = rawUploadId
        )

        if (uploadIdResponse != null) {
            uploadService.uploadFile(resource, fileName, iamToken)
        } else {
            // No valid stored upload id: request a new one before uploading.
            val fileType = when {
                // GIFs count as images, audio MIME types map to "audio", and every other type
                // becomes "file".
                ZResource.isImage(resource.mimeType) || ZResource.isGif(resource.mimeType)
                -> "image"
                ZResource.isAudio(resource.mimeType) -> "audio"
                else -> "file"
            }
            // A new scope is created on each call, so this method returns while the request is
            // still running, and nothing shown here cancels it.
            CoroutineScope(Dispatchers.IO).launch {
                uploadService.zUiSyncUseCase.syncManager.getUploadIdDeferred(
                    UploadIdRequest(
                        fileName,
                        fileType,
                        resource.mimeType,
                        resource.zNote.zNotebook.remoteId,
                        resource.zNote.remoteId,
                        resource.zNote.zNoteGroup.remoteId
                    ),
                    successCallback = { response ->
                        Log.d("SyncManager", "UploadService : UploadId : $response")
                        resource.uploadIdResponse =
                            Json.encodeToString(response)
                        noteDataHelper.saveResource(resource)
                        uploadService.uploadFile(resource, fileName, iamToken)
                    },
                    errorCallback = { error ->
                        Log.d(
                            "SyncManager",
                            "UploadService : Error UploadId : ${error.message}"
                        )
                        val resourceById = noteDataHelper.getResourceForId(resourceId)
                        if (!error.message.isNullOrEmpty() && resourceById != null) {
                            // The error is written to a copy of the resource freshly loaded by
                            // resourceId rather than to the captured resource object. If no row is
                            // found, no message is set.
                            resourceById.errorMsg = error.message
                        } else if (resourceById != null) {
                            // This fallback applies when the error message is null or empty. For
                            // example, code 500 gives "getUploadId failed: 500".
                            resourceById.errorMsg = "getUploadId failed: ${error.code}"
                        }
                        noteDataHelper.saveResource(resourceById)
                        Log.d("SyncManager", "UploadService : ${resourceById?.errorMsg}")
                        uploadService.onUploadServiceSuccess()
                        uploadService.zUiSyncUseCase.syncManager.createResource(resourceId, priority = DbUtil.Priority.NORMAL, udStatus = TableColumnValues.UDStatus.UPLOAD)
                        uploadService.sendSyncFinishedEvent(resource.noteId, resource.id, false)
                    }
                )
            }
        }
    }

    override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
        // The exception trace is logged and an analytics event is recorded before the error
        // description is logged.
        Log.logException(iamErrorCodes.trace)
        Analytics.logEvent(
            "APIUtil",
            "ERROR",
            "OAUTH_FETCH"
        )
        Log.e(
            "APIUtil",
            "UploadService : OAuth Token Fetch failed: ${iamErrorCodes.description}, $iamErrorCodes"
        )
        // A failed token fetch ends here by dismissing the notification. Unlike the upload-id
        // error path, it sends no sync-finished event and queues nothing again.
        uploadService.dismissNotification(true)
    }

    override fun onTokenFetchInitiated() {
        Log.d("Notes", "UploadService : Token fetch init")
    }
}
