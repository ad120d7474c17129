package com.zoho.notebook.activities

import android.os.Bundle
import android.widget.Toast
import com.zoho.notebook.R

/**
 * Opens a note known only by its remote id that is not yet stored locally: the note is fetched and
 * stored through the sync view model, then opened the way a locally found note is. A trashed or
 * removed note is not opened; a failed fetch is reported as a deleted note.
 */
fun BaseWidgetActivity.openOwnedNoteByRemoteId(remoteId: String, bundle: Bundle?) {
    zSyncVM.fetchAndPersistNoteByRemoteId(
        remoteId,
        { note ->
            if (isFinishing || isDestroyed) {
                return@fetchAndPersistNoteByRemoteId
            }
            if (note.trashed == true || note.removed == true) {
                Toast.makeText(this, R.string.notecard_trashed, Toast.LENGTH_LONG).show()
                finishThisActivity()
            } else {
                openNote(note, bundle, "WIDGET")
            }
        },
        {
            if (!isFinishing && !isDestroyed) {
                Toast.makeText(this, R.string.notecard_deleted, Toast.LENGTH_LONG).show()
                finishThisActivity()
            }
        }
    )
}
