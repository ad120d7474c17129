/*
 * Converts each board list in a successful details response into a model and hands it to the
 * activity's loadBoardListItem on the main thread, one call per entry.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BoardListDetailsSuccess(private val activity: BoardlistActivity, private val boardList: BoardList) {

    suspend fun execute(response: SuccessResponse<NoteBoardInsideListResponse>) {
        // A null boardLists field makes no calls at all.
        response.response.boardLists?.forEach {
            // Entries without a model are still passed on, as null
            val boardList = it?.let { model -> activity.toBoardList(model) }
            // Each entry switches to the main thread on its own; the class's boardList field, not
            // the converted local, goes as the third argument.
            withContext(Dispatchers.Main) {
                activity.loadBoardListItem(boardList, activity, this@BoardListDetailsSuccess.boardList)
            }
        }
    }
}
