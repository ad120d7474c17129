/*
 * Reacts to a failed cover download from the notebook server for one sync item by handling the
 * error, running a callback, then updating the adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class DownloadCoverFromNotebookServerErrorHandler3(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZCoverSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) {
    suspend operator fun invoke(response: ErrorResponse) {
        syncItem.handleError(response, repo.coverSyncHelper)
        response.handleResponseError(success, error, syncItem)
        // The cover's stored status is set to 8004 before the download failure is reported.
        repo.syncAdapter.coverSyncAdapter().setCoverStatus(syncItem.model_id,8004)
        repo.syncAdapter.coverSyncAdapter().onDownloadCoverFailure(response)
    }
}
