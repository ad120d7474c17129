/*
 * Turns an error reply into two outcomes: the pending import resumes with the error code, and
 * onError gets the code and message on the main thread.
 */
package com.obvotec.viewmodel

import androidx.lifecycle.viewModelScope
import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ErrorResponseHandler(
    private val continuation: CancellableContinuation<TextFileImportResult>,
    private val vm: ZSyncVM,
    private val onError: (code: Int?, message: String?) -> Unit
) : (ErrorResponse) -> Unit {

    override fun invoke(errorResponse: ErrorResponse) {
        // Skipped once the continuation has been resumed or cancelled, because resuming it a
        // second time would throw.
        if (continuation.isActive) {
            continuation.resume(TextFileImportResult(errorResponse.code))
        }
        vm.viewModelScope.launch(Dispatchers.Main) {
            onError(errorResponse.code, errorResponse.message)
        }
    }
}
