/*
 * Finishes a resource download once the transfer is complete: it moves the temp file to filePath,
 * then reports success or failure to the resource adapter and calls the matching callback.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

import io.ktor.utils.io.ByteReadChannel

internal class ResourceDownloadCompletionHandler(
    private val response: SuccessResponse<ByteReadChannel>,
    private val repo: ZResourceSyncRepoImpl,
    private val filePath: String,
    private val syncItem: SYNC_CAPSULE,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) {
    suspend fun execute() {
        // An incomplete transfer returns here with no callback called and nothing reported.
        if (!response.isTransferCompleted) return

        val fileCopied = repo.handleTempFileToFinalPath(
            response.tempFilePath,
            filePath,
            syncItem.model_id,
            response.contentLength
        )

        // When the move returns false, status 8004 is set and an ErrorResponse with code 701 is
        // built here, because there is no server error for this case; the early return keeps
        // success from running.
        if (!fileCopied) {
            repo.syncAdapter.resourceNetworkSyncAdapter().apply {
                setResourceStatus(syncItem.model_id, 8004)
                resourceDownloadedFailure(syncItem, ErrorResponse().apply {
                    message = "Failed to copy downloaded file from temp location"
                    code = 701
                })
            }
            error(syncItem)
            return
        }

        repo.syncAdapter.resourceNetworkSyncAdapter().resourceDownloadedSuccess(syncItem, response)
        success(syncItem)
    }
}
