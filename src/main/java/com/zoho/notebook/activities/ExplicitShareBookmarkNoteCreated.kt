/*
 * Finishes the share flow once a bookmark note is saved: it logs the event, applies location if
 * permitted, queues a sync, adds the note to its group, records share creation, shows a toast,
 * then closes.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.R
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.zusermodel.ZNote

internal fun ExplicitShareActivity.onBookmarkNoteCreated(note: ZNote, noteGroupId: Long) {
    Analytics.logEvent("EXTERNAL_SHARE", "NOTE_BOOKMARK", "CREATE", "SHARE_INTENT")
    applyLocationToNoteIfPermitted(note)
    sendSyncCommand(301, note.id.toLong(), false)
    notifyCollectionOfNewNote(note, noteGroupId)
    NoteBookBaseApplication.getInstance().userPreferences.setNoteCreateViaShare(true)
    toast(R.string.bookmark_note_created_notebook)
    // The progress dialog is hidden before finish() so none stays on screen as the activity
    // closes.
    hideProgressDialog()
    finish()
}
