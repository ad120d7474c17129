/*
 * Requests the notebook page that starts 50 past the given offset and appends its results to the
 * shared response list.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.NoteBookListResponse

suspend fun fetchNextNotebooksPage(
    impl: SyncRepositoryImpl,
    offset: Int,
    noteBooklistWithOffset: ArrayList<NoteBookListResponse>,
){
    impl.getAllNotebooksWithOffset(offset + 50, noteBooklistWithOffset)
}
