/*
 * Creates a board list in the noteboard named by the intent, then shows it as a new column and
 * scrolls to it.
 */
package com.zoho.notebook.noteboards

import android.view.View
import com.zoho.notebook.nb_sync.sync.mvvm.base.BoardLists
import org.json.JSONObject

suspend fun BoardlistActivity.createBoardListOnYes(parsedTitle: String) {
    val createdTime: Long = System.currentTimeMillis()
    val modifiedTime: Long = System.currentTimeMillis()
    // The title is quoted and escaped as a JSON string.
    val boardListJson =
        "{\"name\": ${JSONObject.quote(parsedTitle)}, \"created_time_long\": $createdTime, \"modified_time_long\": $modifiedTime}"
    // A missing noteboard_id extra falls back to an empty string, and a null result skips every UI
    // step, including hiding the progress dialog.
    val boardLists: BoardLists? =
        zNoteboardsViewModel.createBoardList(intent.getStringExtra("noteboard_id") ?: "", boardListJson)
    if (boardLists != null) {
        val boardList =
            BoardList(boardLists, 0, arrayListOf(), arrayListOf(), 0)
        mBoardlistAdapter.appendNewColumn(boardList)
        binding.filtersContainer.visibility = View.GONE
        hideProgressDialog()
        mHorizontalRecyclerView.smoothScrollToPosition(mData.size - 1)
    }
}
