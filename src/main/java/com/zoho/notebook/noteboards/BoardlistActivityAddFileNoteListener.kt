/*
 * Handles the result of saving a file note: a non-null ZNote updates the activity's low-rating
 * score and, when a board list position was recorded, is added to that list by id through the
 * adapter; a null result is only logged.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote

class BoardlistActivityAddFileNoteListener(private val boardlistActivity: BoardlistActivity) : ProcessStatusListener {
    override fun onError(error: String) {
    }

    override fun onProcessFinished(result: Any?) {
        if (result != null) {
            val note = result as ZNote
            (boardlistActivity).setLowRatingScore()
            if (boardlistActivity.createdBoardListPosition != null) {
                boardlistActivity.apply {
                    mBoardlistAdapter.addNewNoteToList(note.id as Long, createdBoardListPosition!!)
                }
            }
        } else {
            Log.d("FileCard", "Note is null")
        }
    }
}
