/*
 * Deletes note groups that have neither notes nor trashed notes, and logs an analytics event for
 * each deletion. A group whose createdBy equals 1 is kept even when empty. There is no try block,
 * so an exception from the helper ends the pass.
 */
package com.zoho.notebook.service

import android.app.IntentService
import android.content.Intent

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

class NoteGroupPatchUpService : IntentService("NoteGroupPatchUpService") {

    /**
     * The helper is fetched lazily and cached after the first non-null result.
     */
    private var noteDataHelper: ZNoteDataHelper? = null

        get() {
            if (field == null) {
                field = NoteBookApplication.getInstance().getzNoteDataHelper()
            }
            return field
        }

    override fun onHandleIntent(intent: Intent?) {
        val groups = noteDataHelper?.justGetAllNoteGroups()
        groups?.let { list ->
            for (group: ZNoteGroup in list) {
                // Both the live and the trashed note lists must be empty. A group that holds only
                // trashed notes is kept.
                if (group.notes.size == 0 && group.trashedNotes.size == 0) {
                    // A null createdBy or any value other than 1 lets the empty group be removed.
                    if (group.createdBy == null || group.createdBy != 1) {
                        Analytics.logEvent("NOTEBOOK_GRID",
                                "PATCH_UPS",
                                "NOTEGROUP_REMOVE_ORPHAN")
                        noteDataHelper?.justRemoveNotegroup(group)
                    }
                }
            }
        }
    }
}
