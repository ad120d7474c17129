/*
 * Marks a board list as CUSTOM on the server through the view model, then sets the same type on
 * the local model.
 */
package com.zoho.notebook.noteboards

internal class CreateCustomBoardlist(private val activity: BoardlistActivity, private val boardList : BoardList) {

    suspend fun execute() {
        // The payload pairs the new type with the current time in milliseconds, sent as a string.
        val updatePayload = "{\"boardlist_type\":\"CUSTOM\",\"modified_time_long\":\"${System.currentTimeMillis()}\"}"
        activity.zNoteboardsViewModel.updateBoardList(boardList.boardLists.noteboardId, boardList.boardLists.boardlistId, updatePayload)
        boardList.boardLists.boardlistType = "CUSTOM"
    }
}
