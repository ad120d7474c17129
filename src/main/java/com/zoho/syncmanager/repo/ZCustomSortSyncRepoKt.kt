/*
 * For a non-null error, copies the capsule's model id and sync type onto it, then hands both to
 * the sync helper; a null response skips the helper.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.helper.CustomSortSyncHelper

fun SYNC_CAPSULE.handleError(
    errorResponse: ErrorResponse?,
    syncHelper: CustomSortSyncHelper
) = errorResponse?.let {
    it.modelId = model_id
    it.syncType = sync_type
    syncHelper.handleError(it, this)
}
