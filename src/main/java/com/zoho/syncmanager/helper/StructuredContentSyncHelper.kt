/*
 * Routes sync failures for structured content to a dedicated error handler, which is built from
 * the adapter and syncUseCase on the first handleError call.
 */
package com.zoho.syncmanager.helper

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.error.ZStructuredContentErrorHandler

class StructuredContentSyncHelper(syncAdapter: BaseSyncAdapter): BaseRepoHelper() {

    private val mStructuredContentSyncHelper by lazy {
        ZStructuredContentErrorHandler(syncAdapter, syncUseCase)
    }

    fun handleError(errorResponse: ErrorResponse?, syncItem: SYNC_CAPSULE) {
        mStructuredContentSyncHelper.handleError(errorResponse, syncItem)
    }

}
