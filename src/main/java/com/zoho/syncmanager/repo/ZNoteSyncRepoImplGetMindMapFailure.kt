/*
 * Suspend callback for a failed mind map fetch, following the same steps as the note-list failure
 * handler: record the error, hand on both callbacks, then notify the note card adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class ZNoteSyncRepoImplGetMindMapFailure(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZNoteSyncRepoImpl,
    private val success: suspend (SYNC_CAPSULE) -> Unit,
    private val error: suspend (SYNC_CAPSULE) -> Unit
) :
    suspend (ErrorResponse) -> Unit {
        override suspend fun invoke(response: ErrorResponse) {
            syncItem.handleError(response, repo.noteSyncHelper)
            response.handleResponseError(success, error, syncItem)
            val ncsi = repo.syncAdapter.noteCardSyncAdapter()
            // Unlike the note-list handler, this passes the adapter only the capsule's model_id,
            // not the whole capsule.
            ncsi.onNoteMindMapFetchedFailure(syncItem.model_id, response)
        }
    }
