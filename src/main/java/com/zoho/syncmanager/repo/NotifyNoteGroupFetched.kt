/*
 * Forwards a fetched note card list response to the note group sync adapter's success callback.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.NoteCardListResponse

internal suspend fun SyncRepositoryImpl.notifyNoteGroupFetched(
    response: NoteCardListResponse
) {

    syncAdapter.noteGroupSyncAdapter().noteGroupFetchedSuccess(response)
}
