/*
 * Swaps a board list in mData for a copy carrying the fetched details, then refreshes the adapter.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook.nb_sync.sync.mvvm.base.BoardLists

suspend fun BoardlistActivity.updateBoardListDetails(boardListDetails: BoardLists?, boardList: BoardList) {
    // Null details only hide the progress dialog and skip the refresh.
    if (boardListDetails == null) {
        hideProgressDialog()
        return
    }
    val newBoardList = boardList.copy(boardLists = boardListDetails)
    // The match relies on equality; if no list matches, nothing is replaced, but the adapter still
    // refreshes.
    val index = mData.indexOf(boardList)
    if (index != -1) {
        mData[index] = newBoardList
        hideProgressDialog()
    } else {
        hideProgressDialog()
    }
    mBoardlistAdapter.notifyDataSetChanged()
}
