/*
 * When a process returns a ZNoteGroup, this stores the file path and resolved file name in the
 * intent. It then asks the activity's functional helper to save a file card into that group and
 * notebook, and BoardlistActivityAddFileNoteListener receives the saved note.
 */
package com.zoho.notebook.noteboards

import android.content.Intent

import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.utils.filecard.FileCardSupportUtils

class BoardlistActivityAddFileListener(
    private val intent: Intent,
    private val filePath: String,
    private val boardlistActivity: BoardlistActivity
) : ProcessStatusListener {

    override fun onError(error: String) {
    }

    override fun onProcessFinished(result: Any?) {
        // The cast throws if result is null or of another type, and the group id must also be
        // non-null.
        val sectionZNoteGroup = result as ZNoteGroup
        val moveToSectionId = sectionZNoteGroup.id
        intent.putExtra("filePath", filePath)
        intent.putExtra("fileName", FileCardSupportUtils.getFileName(boardlistActivity, intent.data!!))
        boardlistActivity.functionalHelper?.saveFileCard(
            FileCardSupportUtils.getFileName(boardlistActivity, intent.data!!), intent , BoardlistActivityAddFileNoteListener(
                boardlistActivity
            ) ,
            moveToSectionId!!,
            sectionZNoteGroup.notebookId
        )
    }
}
