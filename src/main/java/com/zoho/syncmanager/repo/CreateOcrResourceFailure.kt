/*
 * Reacts to a failed OCR resource creation by recording the error on the sync item and handing
 * both callbacks to the response's error handling.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZResourceSyncRepoImpl.createOcrResourceFailure(
    syncItem: SYNC_CAPSULE,
    success: suspend (syncItem: SYNC_CAPSULE) -> Unit,
    error: suspend (syncItem: SYNC_CAPSULE) -> Unit,
    strcutruceContentId: Long,
    response: ErrorResponse
) {
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    // Keyed by strcutruceContentId rather than the capsule's model_id.
    syncAdapter.resourceNetworkSyncAdapter().ocrResourceCreatedFailure(strcutruceContentId, response)
}
