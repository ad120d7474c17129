/*
 * Finishes a shared docs download whose body already sits in a temp file by moving that file to
 * its final path. Whether the move worked decides which adapter callback and which sync callback
 * run.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

import io.ktor.utils.io.ByteReadChannel

import kotlinx.coroutines.CoroutineScope

/**
 * Handler for a successful shared resource download.
 * Copies file from temp location to final destination and notifies callbacks.
 */
internal class SharedDocsFileCopyHandler(
    private val repo: ZResourceSyncRepoImpl,
    private val successResponse: SuccessResponse<ByteReadChannel>,
    private val filePath: String,
    private val syncItem: SYNC_CAPSULE,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val isFileCopied = repo.handleTempFileToFinalPath(
            tempFilePath = successResponse.tempFilePath,
            filePath = filePath,
            modelId = syncItem.model_id,
            contentLength = successResponse.contentLength
        )

        val rnsi = repo.syncAdapter.resourceNetworkSyncAdapter()

        if (isFileCopied) {
            rnsi.docsFileDownloadedSuccess(syncItem, successResponse)
            // docsFileDownloadedSuccess runs whenever the copy works, but the success callback
            // runs only when the transfer is marked complete, so an incomplete transfer invokes
            // neither callback here.
            if (successResponse.isTransferCompleted) {
                success.invoke(syncItem)
            }
        } else {
            // There is no server error to pass on, so a failed copy sets status 8004 and builds a
            // local ErrorResponse with code 701 for the adapter before the error callback runs.
            rnsi.setResourceStatus(syncItem.model_id, 8004)
            val errorResponse = ErrorResponse().apply {
                message = "Failed to copy downloaded file from temp location"
                code = 701
            }
            rnsi.docsFileDownloadedFailure(syncItem, errorResponse)
            error.invoke(syncItem)
        }
    }
}
