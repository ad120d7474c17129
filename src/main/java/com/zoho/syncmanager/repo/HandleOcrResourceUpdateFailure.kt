/*
 * Handles a failed OCR resource update in the same order as other failures: record the error on
 * the item, route the response to the success or error callback, then report.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun ZResourceSyncRepoImpl.handleOcrResourceUpdateFailure(
    syncItem: SYNC_CAPSULE,
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    structureContentId: Long,
    response: ErrorResponse
) {
    syncItem.handleError(response, syncHelper)
    response.handleResponseError(success, error, syncItem)
    val rnsi = syncAdapter.resourceNetworkSyncAdapter()
    // The report is keyed by structureContentId, not by the capsule's model_id.
    rnsi.ocrResourceUpdatedFailure(structureContentId, response)
}
