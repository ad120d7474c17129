/*
 * Finishes a resource download after its transfer completes: the temp file is moved to filePath,
 * and the outcome goes to the resource network sync adapter and then to the matching callback.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

import io.ktor.utils.io.ByteReadChannel

internal suspend fun ZResourceSyncRepoImpl.getResourceCompletion(
    response: SuccessResponse<ByteReadChannel>,
    filePath: String,
    syncItem: SYNC_CAPSULE,
    onSuccess: suspend (SYNC_CAPSULE) -> Unit,
    onError: suspend (SYNC_CAPSULE) -> Unit
) {
    // An incomplete transfer returns early, calling neither callback and leaving the status
    // unchanged.
    if (!response.isTransferCompleted) return

    val movedSuccess = handleTempFileToFinalPath(
        response.tempFilePath,
        filePath,
        syncItem.model_id,
        response.contentLength
    )

    if (movedSuccess) {
        syncAdapter.resourceNetworkSyncAdapter().resourceDownloadedSuccess(syncItem, response)
        onSuccess(syncItem)
    } else {
        // On a failed move the status is set to 8004 before the failure report.
        syncAdapter.resourceNetworkSyncAdapter().setResourceStatus(
            syncItem.model_id,
            8004
        )
        val error = ErrorResponse().apply {
            message = "Failed to copy downloaded file from temp location"
            code = 701
        }
        syncAdapter.resourceNetworkSyncAdapter().resourceDownloadedFailure(syncItem, error)
        onError(syncItem)
    }
}
