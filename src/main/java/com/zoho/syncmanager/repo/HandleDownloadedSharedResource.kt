/*
 * Finishes a shared resource download. Once the transfer is complete, the temp file is moved to
 * its final path, the resource adapter is told of success or failure, and the matching callback
 * runs. An incomplete transfer does nothing and calls neither callback.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import io.ktor.utils.io.ByteReadChannel

suspend fun handleDownloadedSharedResource(
    impl: ZResourceSyncRepoImpl,
    response: SuccessResponse<ByteReadChannel>,
    filePath: String,
    syncItem: SYNC_CAPSULE,
    onSuccess: suspend (SYNC_CAPSULE) -> Unit,
    onError: suspend (SYNC_CAPSULE) -> Unit
) {
    if (response.isTransferCompleted) {
        // The adapter records success only after the move succeeds, so the item is not reported
        // downloaded without a file at filePath.
        val success = impl.handleTempFileToFinalPath(
            response.tempFilePath, filePath, syncItem.model_id, response.contentLength
        )
        if (success) {
            impl.syncAdapter.resourceNetworkSyncAdapter()
                .resourceDownloadedSuccess(syncItem, response)
            onSuccess(syncItem)
        } else {
            // 8004: resource status used when the download failed
            impl.syncAdapter.resourceNetworkSyncAdapter()
                .setResourceStatus(syncItem.model_id, 8004)
            impl.syncAdapter.resourceNetworkSyncAdapter().resourceDownloadedFailure(syncItem, ErrorResponse().apply {
                message = "Failed to copy downloaded file from temp location"
                code = 701
            })
            onError(syncItem)
        }
    }
}
