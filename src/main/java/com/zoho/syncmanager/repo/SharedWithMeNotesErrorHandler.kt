/*
 * Handles an error response for a resource fetch: the sync item records the error, the response
 * goes to the success or error handler, and then the adapter gets the failure without any model
 * id.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class SharedWithMeNotesErrorHandler (
    private val repo:ZNoteSyncRepoImpl,
    private val success: SuccessHandler,
    private val error : ErrorHandler,
    private val syncItem : SYNC_CAPSULE
): suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(res: ErrorResponse) {
        syncItem.handleError(res, repo.noteSyncHelper)
        res.handleResponseError(success, error, syncItem)
        repo.syncAdapter.noteCardSyncAdapter().resourceFetchedFailure(res)

    }

}
