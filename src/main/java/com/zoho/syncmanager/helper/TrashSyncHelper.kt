/*
 * Queues an empty-trash request as a sync item and routes errors for it to a trash error handler
 * that is built lazily.
 */
package com.zoho.syncmanager.helper

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.error.ZTrashErrorHandler

class TrashSyncHelper(syncAdapter: BaseSyncAdapter) : BaseRepoHelper() {

    /**
     * Unlike the tag error handler, this one also receives the shared syncUseCase.
     */
    private val mTrashErrorHandler by lazy {
        ZTrashErrorHandler(syncUseCase, syncAdapter)
    }

    //510
    fun emptyTrash() {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                510L
            )
        )
    }

    fun handleError(errorResponse: ErrorResponse?, syncItem: SYNC_CAPSULE) {
        mTrashErrorHandler.handleError(errorResponse, syncItem)
    }
}
