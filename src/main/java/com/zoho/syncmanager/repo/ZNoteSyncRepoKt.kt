/*
 * Extension that stamps a sync item's model id and sync type onto an error response, then passes
 * both to the note card helper.
 */
@file:JvmName("ZNoteSyncRepoKt")

package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.helper.NoteCardSyncHelper

/**
 * Does nothing and yields null when the response is null.
 */
fun SYNC_CAPSULE.handleError(errorResponse: ErrorResponse?, noteCardSyncHelper: NoteCardSyncHelper) =
    errorResponse?.let {
        it.modelId = this.model_id
        it.syncType = this.sync_type
        noteCardSyncHelper.handleError(it, this)
    }
