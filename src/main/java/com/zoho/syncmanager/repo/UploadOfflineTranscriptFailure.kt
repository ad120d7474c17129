/*
 * Handles a failed offline transcript upload.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZResourceSyncRepoImpl.uploadOfflineTranscriptFailure(
    response: ErrorResponse,
    syncItem: SYNC_CAPSULE,
    success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit,
    error: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
) {
    // Unlike the other upload failure handlers, the adapter is told first, before handleError
    // stamps the response and before either callback can run.
    syncAdapter.resourceNetworkSyncAdapter().transcriptUploadedFailure(syncItem.model_id, response)
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
}
