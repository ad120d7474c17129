/*
 * Copies the sync item's model id and sync type onto an error response, then hands it to the
 * resource sync helper.
 */
@file:JvmName("ZResourceSyncRepoKt")

package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.helper.ResourceSyncHelper

/**
 * A null errorResponse skips the helper and returns null.
 */
fun SYNC_CAPSULE.handleError(errorResponse: ErrorResponse?, syncHelper: ResourceSyncHelper): Unit? = errorResponse?.let {
    errorResponse.modelId = model_id
    errorResponse.syncType = sync_type
    syncHelper.handleError(errorResponse, this)
}
