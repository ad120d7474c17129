/*
 * Passes a finished deferred download's temp path, target path and content length to
 * handleTempFileToFinalPathForDeferred, then reports the Boolean result through one of two
 * callbacks.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse

import io.ktor.utils.io.ByteReadChannel

private suspend fun SyncManager.copyDeferredDownload(
    response: SuccessResponse<ByteReadChannel>,
    filePath: String,
    success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
    error: suspend (ErrorResponse) -> Unit
) {
    val isCopied = handleTempFileToFinalPathForDeferred(
        response.tempFilePath,
        filePath,
        response.contentLength
    )
    // True hands the unchanged response to success; false builds a new ErrorResponse with code 701
    // and passes that to error instead.
    if (isCopied) success.invoke(response) else {
        val errorResponse = ErrorResponse().also { it.message = "Failed to copy downloaded file from temp location for deferred download"; it.code = 701 }
        error.invoke(errorResponse)
    }
}
