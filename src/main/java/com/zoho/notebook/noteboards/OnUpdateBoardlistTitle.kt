/*
 * Renames a board list on the server, updating the local name only after a 200 reply; any other or
 * null reply shows a toast.
 */
package com.zoho.notebook.noteboards

import android.widget.Toast

import org.json.JSONObject

internal suspend fun BoardlistActivity.onUpdateBoardlistTitle(boardList: BoardList, newTitle: String){
    // A missing extra yields an empty id, not null.
    val noteboardId = intent.getStringExtra("noteboard_id") ?: ""
    val boardlistId = boardList.boardLists.boardlistId
    // JSONObject escapes the title so quotes in it keep the payload valid
    val metaMap = JSONObject()
            .put("name", newTitle)
            .put("modified_time_long", System.currentTimeMillis())
            .toString()

    val pair = zNoteboardsViewModel.updateBoardList(noteboardId,boardlistId,metaMap)
    // A null pair also fails this check.
    if (pair?.code == 200) {
        hideProgressDialog()
        boardList.boardLists.name = newTitle
    } else {
        hideProgressDialog()
        Toast.makeText(this, "Title Update Failed", Toast.LENGTH_SHORT).show()
    }
}
