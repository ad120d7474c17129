/*
 * Handles one progress update for a deferred upload: progress is always forwarded, and the
 * upload-id response reaches the success callback only once the transfer completes.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UploadIdResponse

internal suspend fun handleUploadFileUsingUdsDeferredResponse(
    response: SuccessResponse<UploadIdResponse>,
    onProgress: (Int) -> Unit,
    success: (UploadIdResponse) -> Unit,
) {
    // Both branches report progress, so an incomplete transfer only updates progress and never
    // calls success.
    if (response.isTransferCompleted) {
        onProgress(response.progress)
        success(response.response)
    } else {
        onProgress(response.progress)
    }
}
