/*
 * Stamps an error response with the failing sync item's identity and passes both to the sync
 * helper.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.helper.NoteGroupSyncHelper

fun SYNC_CAPSULE.handleError(
    errorResponse: ErrorResponse?,
    syncHelper:NoteGroupSyncHelper,
    releaseAndUpdateSyncItemSuspended: suspend (SYNC_CAPSULE,SYNC_CAPSULE) -> Unit = { _, _ -> },
): Unit? = errorResponse?.run {
        // With a null response nothing runs and the call returns null.
        modelId = this@handleError.model_id
        this.syncType = this@handleError.sync_type

        syncHelper.handleError(this, this@handleError, releaseAndUpdateSyncItemSuspended)
    }
