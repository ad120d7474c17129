/*
 * Lets a sync capsule set modelId and syncType on an error response and then hand both to the
 * cover sync helper; a null response does nothing.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.helper.CoverSyncHelper

fun SYNC_CAPSULE.handleError(errorResponse: ErrorResponse?, syncHelper: CoverSyncHelper) =
    errorResponse?.run {
        this.modelId = model_id
        this.syncType = sync_type
        syncHelper.handleError(this, this@handleError)
    }
