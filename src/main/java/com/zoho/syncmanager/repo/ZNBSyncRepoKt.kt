/*
 * Holds the repository's log tag and a null-tolerant error hook that sync error handlers share.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.helper.NoteBookSyncHelper

internal const val NBTAG = "ZNBSyncRepo"

/**
 * A null errorResponse skips the helper and yields null.
 */
internal fun SYNC_CAPSULE.handleError(
    errorResponse: ErrorResponse?,
    nbSyncHelper: NoteBookSyncHelper
) = errorResponse?.let {
    it.modelId = model_id
    it.syncType = sync_type
    nbSyncHelper.handleError(it, this)
}
