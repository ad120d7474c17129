/*
 * Turns a bottom-bar template pick into a new-note request on the activity, running a WorkDrive
 * scope check first only when the user is logged in and picks a "note/file" template.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.interfaces.BottomMenuListener
import com.zoho.notebook.models.BottomBarItem

class NoteBookActivityBottomMenuListener(private val activity: NoteBookActivity) : BottomMenuListener {

    /**
     * Reordering is ignored, so reorder events change nothing here.
     */
    override fun onReordered(isReordered: Boolean) {

    }

    override fun onItemSelected(noteTemplate: Any?) {
        if (noteTemplate != null) {
            // Throws ClassCastException if a non-null item that is not a BottomBarItem is passed.
            val noteType = (noteTemplate as BottomBarItem).zNoteTypeTemplate.type
            if (activity.isLoggedIn) {
                if (noteType == "note/file") {
                    // File notes need the WorkDrive scope before the note is created
                    activity.checkForWorkDriveScope {
                        activity.onSelectedNewNote(noteType)
                    }
                } else {
                    activity.onSelectedNewNote(noteType)
                }
            } else {
                // Logged-out users skip the scope check, even for file notes.
                activity.onSelectedNewNote(noteType)
            }
        }
    }

}
