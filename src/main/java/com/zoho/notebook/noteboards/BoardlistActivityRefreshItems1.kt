/*
 * Maps a numeric sort choice to a server sort column and a displayed sort label, applies both
 * locally, then sends the column to the server through the view model. On a 200 response the board
 * list's content is reloaded; otherwise the earlier label and column are restored. The function
 * suspends on the update call, so it must run inside a coroutine.
 */
package com.zoho.notebook.noteboards

import android.widget.Toast

import com.zoho.notebook.note_boards.ZNoteboardsViewModel

internal suspend fun BoardlistActivity.refreshItems(
    sortBy: Int,
    boardlistPosition: Int,
    boardList: BoardList,
    noteboardId: String,
    boardListId: String,
) {
    // Both earlier values are read before the `when` overwrites them, because the failure branch
    // needs them to restore state.
    val previousSortOption = zNoteboardsViewModel.currentSortOptionsBoardList.value
    val previousSortColumn = boardList.boardLists.sortColumn
    var sortTypeInString = ""
    // Even codes sort ascending and odd codes use the same column with a leading "-": for example,
    // 3 gives "-LastModifiedTime" with the label "Date Modified". Values outside 0..5 match no
    // branch and leave the view-model option unchanged.
    when (sortBy) {
        0 -> {
            sortTypeInString = "Alphabet"
            zNoteboardsViewModel.currentSortOptionsBoardList.value =
                ZNoteboardsViewModel.SortOptionsBoardlist("Title", boardlistPosition)
        }
        1 -> {
            sortTypeInString = "-Alphabet"
            zNoteboardsViewModel.currentSortOptionsBoardList.value =
                ZNoteboardsViewModel.SortOptionsBoardlist("Title", boardlistPosition)
        }
        2 -> {
            sortTypeInString = "LastModifiedTime"
            zNoteboardsViewModel.currentSortOptionsBoardList.value =
                ZNoteboardsViewModel.SortOptionsBoardlist("Date Modified", boardlistPosition)
        }
        3 -> {
            sortTypeInString = "-LastModifiedTime"
            zNoteboardsViewModel.currentSortOptionsBoardList.value =
                ZNoteboardsViewModel.SortOptionsBoardlist("Date Modified", boardlistPosition)
        }
        4 -> {
            sortTypeInString = "CreatedTime"
            zNoteboardsViewModel.currentSortOptionsBoardList.value =
                ZNoteboardsViewModel.SortOptionsBoardlist("Date Created", boardlistPosition)
        }
        5 -> {
            sortTypeInString = "-CreatedTime"
            zNoteboardsViewModel.currentSortOptionsBoardList.value =
                ZNoteboardsViewModel.SortOptionsBoardlist("Date Created", boardlistPosition)
        }
    }
    // The local sort column is set before the request and is put back if the update
    // fails.
    boardList.boardLists.sortColumn = sortTypeInString
    // The JSON is built by string interpolation, with the current epoch milliseconds sent as a
    // quoted string.
    val jsonObject =
        "{\"sort_column\":\"$sortTypeInString\",\"modified_time_long\":\"${System.currentTimeMillis()}\"}"
    val response = zNoteboardsViewModel.updateBoardList(
        noteboardId,
        boardListId,
        jsonObject
    )
    // A null response counts as a failure, the same as any code other than 200.
    if (response?.code == 200) {
        // Reloads from local data without a sync, and without removing a loader.
        loadBoardlistResources(boardList, sync = false, needLoaderRemoval = false)
    } else {
        Toast.makeText(this@refreshItems, "Sort Failed", Toast.LENGTH_SHORT).show()
        // This value is built but never assigned; the previous option and column are put back below.
        ZNoteboardsViewModel.SortOptionsBoardlist("Created Date", boardlistPosition)
        // With no earlier option there is nothing to put back; a null value would crash the
        // adapter's observer.
        if (previousSortOption != null) zNoteboardsViewModel.currentSortOptionsBoardList.value = previousSortOption
        boardList.boardLists.sortColumn = previousSortColumn
    }
}
