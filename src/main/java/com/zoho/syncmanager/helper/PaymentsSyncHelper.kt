/*
 * Queues two plan-related requests, each a capsule carrying only a numeric type code and the
 * caller's priority, and routes their failures to a payments error handler created on first use.
 */
package com.zoho.syncmanager.helper

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil.Priority
import com.zoho.syncmanager.error.ZPaymentsErrorHandler

class PaymentsSyncHelper(
    syncAdapter: BaseSyncAdapter
) : BaseRepoHelper() {

    private val mPaymentsErrorHandler by lazy {
        ZPaymentsErrorHandler(syncAdapter)
    }

    fun getCurrentPlan(priority: Priority) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                631L,
                priority = priority
            )
        )
    }

    fun getFeatureDetails(priority: Priority) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                632L,
                priority = priority
            )
        )
    }

    /**
     * Unlike the note-group helper, this takes no callback; a null errorResponse reaches the
     * handler unchanged.
     */
    fun handleError(errorResponse: ErrorResponse?, syncItem: SYNC_CAPSULE) {
        mPaymentsErrorHandler.handleError(errorResponse, syncItem)
    }
}
