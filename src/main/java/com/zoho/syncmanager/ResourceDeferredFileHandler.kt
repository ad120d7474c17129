/*
 * Moves a deferred download's temp file to its final path through the sync manager, then reports
 * the original response; failure throws instead of calling back.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import io.ktor.utils.io.ByteReadChannel

internal class ResourceDeferredFileHandler(
    private val manager: SyncManager,
    private val response: SuccessResponse<ByteReadChannel>,
    private val filePath: String,
    private val successCallback: (SuccessResponse<ByteReadChannel>) -> Unit,
) {
    suspend operator fun invoke() {
        val copied = manager.handleTempFileToFinalPathForDeferred(
            response.tempFilePath,
            filePath,
            response.contentLength,
        )
        if (!copied) {
            val err = ErrorResponse().apply {
                message = "Failed to copy downloaded file from temp location for deferred download"
                code = 701
            }
            // Code 701 and the message reach the caller only as this exception's text, which is
            // built from the error's string form.
            throw IllegalStateException(err.toString())
        }
        successCallback(response)
    }
}
