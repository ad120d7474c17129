/*
 * Requests the notebook page at exactly the given offset and appends its results to the shared
 * response list.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.NoteBookListResponse

suspend fun fetchNotebooksWithOffset(
    impl: SyncRepositoryImpl,
    offset: Int,
    noteBooklistWithOffset: ArrayList<NoteBookListResponse>,
){
    impl.getAllNotebooksWithOffset(offset, noteBooklistWithOffset)
}
