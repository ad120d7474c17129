/*
 * Handles a successful offline transcript upload.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZResourceSyncRepoImpl.uploadOfflineTranscriptSuccess(
    response: SuccessResponse<NetworkResponse>,
    syncItem: SYNC_CAPSULE,
    success: suspend (sync_capsule: SYNC_CAPSULE) -> Unit
) {
    // The adapter receives the model id and response before success is invoked, so that call
    // finishes before the caller's callback runs.
    syncAdapter.resourceNetworkSyncAdapter().transcriptUploadedSuccess(syncItem.model_id, response)
    success(syncItem)
}
