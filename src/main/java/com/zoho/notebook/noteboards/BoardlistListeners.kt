/*
 * Callbacks from the board-list UI for title edits, sorting, deletion, settings, drag-and-drop
 * placement, note clicks, search, and note creation. Most of them pass the BoardList involved;
 * deletion and drop pass ids instead.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook.nb_data.zusermodel.ZNote

interface BoardlistListeners {
    fun onUpdateBoardlistTitle(title: String, boardList: BoardList)
    fun onSortBoardList(boardList: BoardList, initialSortType: Int)
    fun onDeleteBoardList(position: Int, noteboardId: String, boardListId: String, noOfItems: Int)
    fun onSettingsDone(boardList: BoardList)
    fun onSettingsClick(boardList: BoardList)
    fun onDropBoardList(noteboardId: String, boardListId: String, precursorBoardListId: String?)
    fun onNoteClicked(zNote: ZNote, boardListPosition: Int, boardList: BoardList)
    fun searchNoteInBoardList(boardList: BoardList, query: String)
    fun onCancelSearch(position: Int, boardList: BoardList)
    fun onCreateNewNote(boardListPosition: Int, noteType:String, boardList: BoardList)
}
