package com.zoho.notebook.fragments

import com.zoho.notebook.interfaces.ZNAnimationListener

/**
 * Ends the new-card animation of a note made from dropped text or a link: in the all-notes view
 * (notebook id -1) the save snackbar tells where the note went.
 */
class DragNoteListener(private val fragment: NoteGroupFragment) : ZNAnimationListener {
    override fun onAnimationEnd() {
        if (fragment.getNoteBookId() == -1L) {
            fragment.getAllFragInterface()?.onShowSaveSnackbar()
        }
    }
}
