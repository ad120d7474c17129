/*
 * Handles one progress update for an upload: every update reports its progress, and only a
 * completed transfer also hands the upload-id response to the success callback.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UploadIdResponse

internal suspend fun handleUploadFileToDocsUsingUsResponse(
    response: SuccessResponse<UploadIdResponse>,
    onProgress: (Int) -> Unit,
    success: (UploadIdResponse) -> Unit,
) {
    // Progress is reported before success, so the caller sees the final progress before the
    // result.
    if (response.isTransferCompleted) {
        onProgress(response.progress)
        success(response.response)
    } else {
        onProgress(response.progress)
    }
}
