/*
 * Finishes a docs file download by moving the temp file to its final path and then reporting
 * success, or marking the resource failed and reporting an error if the move fails.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import io.ktor.utils.io.ByteReadChannel

internal suspend fun ZResourceSyncRepoImpl.downloadDocsFileAction(response: SuccessResponse<ByteReadChannel>, filePath: String, syncItem: SYNC_CAPSULE, success: suspend (syncItem: SYNC_CAPSULE) -> Unit, error: suspend (syncItem: SYNC_CAPSULE) -> Unit) {
    // An incomplete transfer returns here without calling either callback.
    if (!response.isTransferCompleted) return
    val copySuccess = handleTempFileToFinalPath(response.tempFilePath, filePath, syncItem.model_id, response.contentLength)
    if (copySuccess) {
        syncAdapter.resourceNetworkSyncAdapter().docsFileDownloadedSuccess(syncItem, response)
        success(syncItem)
    } else {
        // The resource status is set and a locally built error response is reported before the
        // error callback runs.
        syncAdapter.resourceNetworkSyncAdapter().setResourceStatus(
            syncItem.model_id,
            8004
        )
        val errorResponse = ErrorResponse().apply {
            message = "Failed to copy downloaded file from temp location"
            code = 701
        }
        syncAdapter.resourceNetworkSyncAdapter().resourceDownloadedFailure(syncItem, errorResponse)
        error(syncItem)
    }
}
