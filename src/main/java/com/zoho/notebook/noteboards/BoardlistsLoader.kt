/*
 * Converts a successful board-lists response into models, replaces the activity's
 * insideNoteBoardList with them, then runs BoardlistsUpdater on the main thread to show them.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook.nb_sync.sync.mvvm.base.BoardLists
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BoardlistsLoader(private val activity: BoardlistActivity) {

    suspend fun execute(response: SuccessResponse<NoteBoardInsideListResponse>) {
        // Null entries are left out of the list.
        val boardList = response.response.boardLists?.mapNotNull { list ->
            list?.let { activity.toBoardList(it) }
        }
        // A missing boardLists field gives an empty list.
        activity.insideNoteBoardList = ArrayList<BoardLists>(boardList.orEmpty())
        // The list is assigned before this switch because BoardlistsUpdater reads
        // insideNoteBoardList when it runs.
        withContext(Dispatchers.Main) {
            BoardlistsUpdater(activity).execute()
        }

    }
}
