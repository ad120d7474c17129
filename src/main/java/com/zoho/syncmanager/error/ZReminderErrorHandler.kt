/*
 * Receives reminder sync errors. A null response yields null, and any other response falls into a
 * code match with no branches, so nothing runs.
 */
package com.zoho.syncmanager.error

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter

class ZReminderErrorHandler(syncAdapter: BaseSyncAdapter) : BaseErrorHandler(syncAdapter) {
    fun handleError(eResponse: ErrorResponse?, syncItem: SYNC_CAPSULE): Unit? =
        eResponse?.let { errorResponse ->
            when (errorResponse.code) {

            }
        }
}
