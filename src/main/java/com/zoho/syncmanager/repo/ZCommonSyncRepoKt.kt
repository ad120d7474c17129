/*
 * Stamps a non-null error response with this item's model id and sync type before the sync helper
 * handles it; a null response skips all of this and yields null.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.helper.NetworkSyncHelper

internal fun SYNC_CAPSULE.handleError(
    errorResponse: ErrorResponse?, syncHelper: NetworkSyncHelper
): Unit? = errorResponse?.let {
    errorResponse.modelId = model_id
    errorResponse.syncType = sync_type
    syncHelper.handleError(errorResponse, this)
}
