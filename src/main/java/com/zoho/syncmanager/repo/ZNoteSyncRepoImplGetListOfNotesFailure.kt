/*
 * Suspend callback for a failed note-list fetch. It records the error on the sync capsule, hands
 * the response both completion callbacks, and finally passes the capsule and response to the note
 * card adapter.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE

internal class ZNoteSyncRepoImplGetListOfNotesFailure(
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
            ncsi.noteCardFetchedFailure(syncItem, response)
        }
    }
