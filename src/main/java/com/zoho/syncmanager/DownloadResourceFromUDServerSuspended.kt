/*
 * Reports progress for each download response, and once the transfer is marked complete, moves the
 * file into place and reports the result. Progress is sent before any copy begins, in both
 * branches. The copy runs in a newly launched coroutine, so this function returns before success
 * or error is called.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse

import io.ktor.utils.io.ByteReadChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun SyncManager.downloadResourceFromUDServerSuspended(
    response: SuccessResponse<ByteReadChannel>,
    progress: (Int) -> Unit,
    filePath: String,
    success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
    error: suspend (ErrorResponse) -> Unit
) {
    if (response.isTransferCompleted) {
        progress.invoke(response.progress)
        // Move the finished download from its temp file to the final path on the IO dispatcher
        CoroutineScope(ioDispatcher()).launch {
            val isCopied = handleTempFileToFinalPathForDeferred(
                response.tempFilePath,
                filePath,
                response.contentLength
            )
            // Whichever callback runs here runs on the IO dispatcher, not in the caller's
            // coroutine context.
            if (isCopied) success.invoke(response) else {
                val errorResponse = ErrorResponse().also { it.message = "Failed to copy downloaded file from temp location for deferred download"; it.code = 701 }
                error.invoke(errorResponse)
            }
        }
    } else progress.invoke(response.progress)
}
