package com.zoho.notebook.tags

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.widgets.DeleteAlert

/** Once the user confirms trashing a publicly shared note, the delete goes on as for any note. */
class PublicSharedNoteDeleteAction(private val fragment: TagsGroupFragment, private val note: ZNote, private val position: Int) : DeleteAlert.DeleteAlertListener {
    override fun onYes() {
        fragment.initiateDeleteNote(note, position)
    }
}
