/*
 * Starts a note search inside one board list through zSyncVM, passing the query and that board
 * list's id.
 */
package com.zoho.notebook.noteboards

import kotlinx.coroutines.CoroutineScope

class SearchNoteInBoardListCoroutine(private val activity:BoardlistActivity,
private val query:String,
private val boardList:BoardList){

    /**
     * Only the success callback receives the scope, activity, board list and query; the failure
     * callback is built with no arguments.
     */
    fun run(scope:CoroutineScope){
        activity.zSyncVM.searchNotesInBoardList(query = query,
            boardListId = boardList.boardLists.boardlistId,
            successCallback = SearchNoteInBoardListCallback1(scope,activity,boardList,query),
            failureCallback = SearchNoteInBoardListCallback2())
    }
}
