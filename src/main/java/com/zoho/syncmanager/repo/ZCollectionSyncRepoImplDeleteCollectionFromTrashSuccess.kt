/*
 * Completes a successful delete-from-trash of a collection: the note-group adapter receives the
 * model_id and the response, then the success callback runs.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.DeleteFromTrashResponse
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun deleteCollectionFromTrashSuccess(
    impl: ZCollectionSyncRepoImpl,
    syncItem: SYNC_CAPSULE,
    response: SuccessResponse<DeleteFromTrashResponse>,
    success: suspend (SYNC_CAPSULE) -> Unit,
) {
    impl.apply {
        syncAdapter.noteGroupSyncAdapter().onDeleteCollectionFromTrashSuccess(
            syncItem.model_id,
            response
        )
        // success runs only after the adapter call has returned, and the error callback is never
        // used on this path.
        success(syncItem)
    }
}
