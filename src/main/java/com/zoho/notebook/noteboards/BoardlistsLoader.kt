package com.zoho.notebook.noteboards

import com.zoho.notebook.nb_sync.sync.mvvm.base.BoardLists
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BoardlistsLoader(private val activity: BoardlistActivity) {

    suspend fun execute(response: SuccessResponse<NoteBoardInsideListResponse>) {
        // Null entries stay in the list as null.
        val boardList = response.response.boardLists?.map { list ->
            list?.let { activity.toBoardList(it) }
        }
        // The cast throws if boardLists is null or the mapped list is not an ArrayList.
        activity.insideNoteBoardList = boardList as ArrayList<BoardLists>
        withContext(Dispatchers.Main) {
            BoardlistsUpdater(activity).execute()
        }

    }
}
