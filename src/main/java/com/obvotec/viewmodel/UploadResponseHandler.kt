/*
 * Handles the reply to an upload-id request. A failed or incomplete reply resumes the pending
 * import with its code and reports the error on the main thread. A usable reply starts the file
 * upload on the IO dispatcher. The upload then reports only through onSuccess or onError. Within
 * this class, the continuation is resumed only on the early failure or on a thrown exception.
 */
package com.obvotec.viewmodel

import androidx.lifecycle.viewModelScope
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.response.UploadIdResponse
import com.zoho.notebook_api_kit.response.UploadResourceRequest
import java.net.HttpURLConnection
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UploadResponseHandler(
    private val vm: ZSyncVM,
    private val continuation: CancellableContinuation<TextFileImportResult>,
    private val onError: (code: Int?, message: String?) -> Unit,
    private val uploadMimeType: String,
    private val filePath: String,
    private val fileName: String,
    private val zuid: String,
    private val deviceId: String,
    private val xContentType: String,
    private val onSuccess: () -> Unit,
) : (UploadIdResponse) -> Unit {

    override fun invoke(response: UploadIdResponse) {
        val code = response.code
        // Both 200 and 201 count as success. For example, 201 with an upload url and id proceeds,
        // while 204 takes the failure branch below.
        val httpCodeSuccessful = code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_CREATED

        // The upload can only proceed with a successful code and both an upload url and id
        if (!httpCodeSuccessful || response.uploadUrl.isNullOrBlank() || response.uploadId.isNullOrBlank()) {
            if (continuation.isActive) {
                continuation.resume(TextFileImportResult(response.code))
            }
            vm.viewModelScope.launch(Dispatchers.Main) {
                onError(response.code, response.message)
            }
            return
        }

        vm.viewModelScope.launch(Dispatchers.IO) {
            try {
                // Fixed values sit between the caller's mime type, path, file name, zuid, device
                // id and content type.
                val uploadOptions = UploadResourceRequest(
                    uploadMimeType,
                    filePath,
                    "1",
                    "notebook",
                    fileName,
                    "",
                    "Keep-Alive",
                    "UTF-8",
                    zuid,
                    deviceId,
                    "notecard_import",
                    true,
                    xContentType
                )

                vm.zSyncUseCase.syncManager.uploadFileUsingUDSDeferred(
                    uploadResourceRequest = uploadOptions,
                    uploadIdResponse = response.copy(xService = "notebook"),
                    success = {
                        onSuccess()
                    },
                    onProgress = { it },
                    errorCallback = { error ->
                        vm.viewModelScope.launch(Dispatchers.Main) {
                            onError(error.code, error.message)
                        }
                    }
                )
            } catch (e: Exception) {
                Log.logException(e)
                // A thrown exception resumes the import with a null code and never reaches
                // onError, unlike the early failure above.
                if (continuation.isActive) {
                    continuation.resume(TextFileImportResult(null))
                }
            }
        }

    }
}
