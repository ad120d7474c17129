/*
 * Does the same stamping of model id and sync type as the trash overload, but delegates to
 * UserProfileSyncHelper. Kotlin picks which overload runs from the helper's type.
 */
@file:JvmName("ZUserPreferenceSyncRepoKt")

package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.helper.UserProfileSyncHelper

fun SYNC_CAPSULE.handleError(
    errorResponse: ErrorResponse?,
    syncHelper: UserProfileSyncHelper
): Unit? {
    if (errorResponse != null) {
        errorResponse.modelId = this.model_id
        errorResponse.syncType = this.sync_type
        syncHelper.handleError(errorResponse, this)
        return Unit
    }
    return null
}
