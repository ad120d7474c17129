/*
 * Forwards a successful notebook list, along with its sync item, to the notebook sync adapter
 * supplied by the repository.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.NoteBookListResponse
import com.zoho.sync.SYNC_CAPSULE

suspend fun handleNoteBookListSuccess(impl: SyncRepositoryImpl, syncItem: SYNC_CAPSULE, noteBookListResponse: NoteBookListResponse){

    impl.syncAdapter.notebookSyncAdapter().onGetListOfNoteBooksSuccess(syncItem, noteBookListResponse)
}
