/*
 * Reacts to a failed sync request for one sync item, using the repo's note sync helper and two
 * suspend callbacks.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

data class DeAssociateSharedNoteTagError(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZNoteSyncRepoImpl,
    private val success: suspend ( SYNC_CAPSULE) -> Unit,
    private val error: suspend ( SYNC_CAPSULE) -> Unit,
) {
    suspend operator fun invoke(response: ErrorResponse) {
        // Item-side handling runs before the response is given the callbacks.
        syncItem.handleError(response, repo.noteSyncHelper)
        response.handleResponseError(success, error, syncItem)
    }

}
