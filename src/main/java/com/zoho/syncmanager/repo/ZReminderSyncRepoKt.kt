/*
 * When an error response is present, sets its modelId and syncType from the capsule and passes
 * both to the reminder sync helper. A null response does nothing and returns null.
 */
@file:JvmName("ZReminderSyncRepoKt")

package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.helper.ReminderSyncHelper

fun SYNC_CAPSULE.handleError(
    errorResponse: ErrorResponse?,
    syncHelper: ReminderSyncHelper
) = errorResponse?.run {
    // Set before syncHelper.handleError runs, so the helper receives the response with these
    // fields filled in.
    modelId = this@handleError.model_id
    syncType = this@handleError.sync_type
    syncHelper.handleError(this, this@handleError)
}
