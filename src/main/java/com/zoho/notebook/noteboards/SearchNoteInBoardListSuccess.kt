/*
 * Pulls the board resources from a search response and passes them with the board list and query
 * to searchNoteInBoardListResults.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.SearchBoardListResource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun BoardlistActivity.searchNoteInBoardListSuccess(
        scope: CoroutineScope,
        response: SuccessResponse<SearchBoardListResource>,
        boardList: BoardList,
        query: String
) {
    val boardListResources = response.response.boardResource
    // Runs on Main because that step updates the adapter and dialog.
    scope.launch(Dispatchers.Main){
        searchNoteInBoardListResults(boardListResources, boardList, query)
    }
}
