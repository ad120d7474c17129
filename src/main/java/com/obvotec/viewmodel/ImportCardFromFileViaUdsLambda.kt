/*
 * Requests an upload id for a card import and reports the outcome to a suspended caller through a
 * continuation. Each failure path resumes that continuation with a TextFileImportResult holding
 * null. The blank-id and failure-callback paths also report the error on the main thread.
 */
package com.obvotec.viewmodel

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.data_classes.CardVersionNotesRequest
import com.zoho.notebook_api_kit.response.UploadIdRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun ZSyncVM.importCardFromFileViaUdsLambda(
    impl: CancellableContinuation<TextFileImportResult>,
    fileName: String,
    xContentType: String,
    versionNotesRequest: CardVersionNotesRequest,
    onError: (code: Int?, message: String?) -> Unit,
    uploadMimeType: String,
    filePath: String,
    onSuccess: () -> Unit
) {
    try {
        val zuid = zEntityUCHelper.userPreferences.userPreferences.getZUID()
        val deviceId = zEntityUCHelper.userPreferences.getSyncRegistrationId().orEmpty()
        // An upload id can only be requested with both the user id and the sync registration id
        if (zuid.isBlank() || deviceId.isBlank()) {
            // Each resume is guarded by isActive because a continuation that was cancelled or
            // already resumed must not be resumed again.
            if (impl.isActive) {
                impl.resume(TextFileImportResult(null))
            }
            withContext(Dispatchers.Main) {
                onError(null, null)
            }
            return
        }

        val uploadIdRequest =
            UploadIdRequest(fileName, "notecard_import", xContentType, card = versionNotesRequest)
        // The response handler gets the ids, MIME type, path and name for the later upload. The
        // trailing lambda is the failure callback: it resumes with null and then runs
        // ImportFailureNotifier on Main through viewModelScope.
        zSyncUseCase.getUploadIdDeferred(
            uploadIdRequest,
            UploadResponseHandler(this, impl, onError, uploadMimeType, filePath, fileName, zuid, deviceId, xContentType, onSuccess),
            {
                if (impl.isActive) {
                    impl.resume(TextFileImportResult(null))
                }
                viewModelScope.launch(Dispatchers.Main) { ImportFailureNotifier(onError)() }
            }
        )
    } catch (e: Exception) {
        // Exceptions are only logged and resume the caller with null; onError is not called on
        // this path.
        Log.logException(e)
        if (impl.isActive) {
            impl.resume(TextFileImportResult(null))
        }
    }
}
