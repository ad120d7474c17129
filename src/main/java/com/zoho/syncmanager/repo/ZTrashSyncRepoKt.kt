/*
 * Stamps a non-null error response with the capsule's model id and sync type and passes both to
 * the trash helper. It returns Unit when handled and null when there was no error.
 */
@file:JvmName("ZTrashSyncRepoKt")

package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.helper.TrashSyncHelper

fun SYNC_CAPSULE.handleError(errorResponse: ErrorResponse?, syncHelper: TrashSyncHelper): Unit? {
    if (errorResponse != null) {
        errorResponse.modelId = this.model_id
        errorResponse.syncType = this.sync_type
        syncHelper.handleError(errorResponse, this)
        return Unit
    }
    return null
}
