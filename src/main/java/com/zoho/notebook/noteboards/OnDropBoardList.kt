/*
 * Starts a board list reorder through zSyncVM, giving it this activity's onDropBoardListSuccess
 * and onDropBoardListError as result callbacks.
 */
package com.zoho.notebook.noteboards

internal suspend fun BoardlistActivity.onDropBoardList(
        noteboardId: String,
        boardListId: String,
        lastBoardListId: String
) {
    zSyncVM.reorderBoardList(
            noteboardId,
            boardListId,
            lastBoardListId,
            this::onDropBoardListSuccess,
            this::onDropBoardListError
    )
}
