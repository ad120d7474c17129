/*
 * Moves a note, and its note group when present, into the notebook named by a server note card,
 * fetching notebook details first if needed.
 */
package com.zoho.notebook.nb_sync.sync.helper

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.initialSync.getNoteBookDetailsIfNotPresent
import com.zoho.notebook.nb_sync.sync.models.APINoteCard

internal suspend fun CloudBrokerHelper.copyNoteToNotebook(apiNoteCard: APINoteCard, note: ZNote){
    val notebook = apiNoteCard.notebook_id.getNoteBookDetailsIfNotPresent(30)
    // With no notebook returned, nothing changes or is saved.
    if (notebook != null) {
        note.zNotebook = notebook
        zNoteDataHelper.saveNote(note)
        note.zNoteGroup?.run {
            zNotebook = notebook
            zNoteDataHelper.saveNoteGroup(this)
        }
    }
}
