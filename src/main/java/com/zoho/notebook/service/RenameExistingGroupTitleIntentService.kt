/*
 * Walks all note groups once, names each untitled group after the first of its notes that has a
 * title, and saves each changed group.
 */
package com.zoho.notebook.service

import android.app.IntentService
import android.content.Intent
import android.text.TextUtils

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper

/**
 * Gives every group that has no title the title of its first titled note.
 */
class RenameExistingGroupTitleIntentService : IntentService("RenameExistingGroupTitleIntentService") {

    private val noteDataHelper: ZNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }

    override fun onHandleIntent(intent: Intent?) {
        // One exception ends the walk; groups saved before it keep their new titles.
        try {
            for (group in noteDataHelper.justGetAllNoteGroups()) {
                // TextUtils.isEmpty counts both null and empty titles as untitled.
                if (!TextUtils.isEmpty(group.title)) continue
                // Groups with no notes or no titled note stay untitled. Example: notes titled "",
                // "Trip", "Plan" give the group "Trip".
                val title = group.notes?.firstOrNull { !TextUtils.isEmpty(it.title) }?.title ?: continue
                group.title = title
                // dirty is set before saving so the saved group carries the change flag.
                group.dirty = true
                noteDataHelper.saveNoteGroup(group)
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
    }
}
