/*
 * Puts search hits into the searched board list's slot in mData, shows the search container, and
 * redraws that row.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook_api_kit.response.BoardResource

internal suspend fun BoardlistActivity.searchNoteInBoardListResults(
        boardListResources: List<BoardResource>?,
        boardList: BoardList,
        query: String
) {
    val searchBoardListResources = boardListResources?.map { boardResource ->
        NotecardModel(mData, boardResource.toNbSyncBoardResource())
    }
    // indexOf matches by equals, not identity.
    val index = mData.indexOf(boardList)
    if(index != -1) {
        // A null result list becomes an empty list, so the row shows no notes.
        if (searchBoardListResources != null) {
            mData[index] = boardList.copy(list = searchBoardListResources)
        } else {
            mData[index] = boardList.copy(list = listOf())
        }
    }
    zNoteboardsViewModel.setSearchContainerVisibility(true, index, query)
    mBoardlistAdapter.notifyItemChanged(index)
    hideProgressDialog()
}
