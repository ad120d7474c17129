/*
 * Completes a successful note push by reporting a new status, passing the server's note card to
 * the note card adapter, then invoking success.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE

internal suspend fun pushNoteSuccess(syncStatusCallBack: (SYNC_CAPSULE) -> Unit, syncItem: SYNC_CAPSULE, repo: ZNoteSyncRepoImpl, success: suspend(SYNC_CAPSULE) -> Unit, response: SuccessResponse<ZNNoteCard>){
    // The status callback receives the item returned by updateSyncItemData with status 8014.
    syncStatusCallBack.invoke(syncItem.updateSyncItemData(status = 8014L))

    val ncsi = repo.syncAdapter.noteCardSyncAdapter()
    ncsi.onNotePushSuccess(syncItem,response)

    // Success runs only after the adapter has handled the response.
    success.invoke(syncItem)
}
