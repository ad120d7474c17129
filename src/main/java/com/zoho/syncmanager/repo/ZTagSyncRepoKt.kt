@file:JvmName("ZTagSyncRepoKt")

package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.helper.TagSyncHelper

// Tags the error with this item's model id and sync type before handing it to the helper; null when there is no error
fun SYNC_CAPSULE.handleError(errorResponse: ErrorResponse?, syncHelper: TagSyncHelper): Unit?
{
    // The response is changed in place, so callers that keep it later see this item's model id and
    // sync type on it.
    return errorResponse?.let {
        it.modelId = model_id
        it.syncType = sync_type
        syncHelper.handleError(it, this)
    }
}
