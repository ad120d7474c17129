/*
 * Points the note at the written mind map file, marks it available, saves it, then reports the
 * file path through onSuccess.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_data.zusermodel.ZNote
import java.io.File

internal suspend fun createMindMapSaveCoroutine(
    note: ZNote,
    file: File,
    util: APIUtil,
    apiUtilCallback: APIUtil.APIUtilAdapter
) {
    note.mindMapPath = file.path
    note.setIsMindMapAvailable(true)
    util.noteDataHelper.saveNote(note)
    apiUtilCallback.onSuccess(file.path)
}
