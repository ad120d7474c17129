/*
 * Reacts to a failed delete-from-trash request by recording the error on the trash sync helper,
 * routing it to a callback, then notifying the note group adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeleteCollectionFromTrashErrorHandler(private val syncItem: SYNC_CAPSULE, private val repo: ZCollectionSyncRepoImpl, private val success:suspend (SYNC_CAPSULE) -> Unit, private val error:suspend (SYNC_CAPSULE) -> Unit) {
    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.trashSyncHelper)
        response.handleResponseError(success, error, syncItem)
        // This launch gets its own scope and job, so invoke returns before the adapter runs, and
        // cancelling the caller does not cancel it.
        CoroutineScope(ioDispatcher()).launch {
            repo.syncAdapter.noteGroupSyncAdapter().onDeleteCollectionFromTrashFailure(syncItem.model_id, response)
        }
    }
}
