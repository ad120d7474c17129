/*
 * Goes through every stored note group for logged-in or guest users. Each group holding two or
 * more notes is marked dirty, given createdBy 1 and saved. The view and search data of each of its
 * notes is then refreshed asynchronously.
 */
package com.zoho.notebook.service

import android.app.IntentService
import android.content.Intent

import androidx.compose.runtime.internal.StabilityInferred

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.updateViewPojoAndSearchPojoAsync

@StabilityInferred(parameters = 0)
class ZGroupMigrationService : IntentService("ZGroupMigrationService") {

    private val mZNoteDataHelper: ZNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }

    override fun onHandleIntent(intent: Intent?) {
        val accountUtil = AccountUtil()
        if (accountUtil.isLoggedIn() || accountUtil.isGuest()) {
            try {
                val noteGroups = mZNoteDataHelper.justGetAllNoteGroups()
                for (noteGroup in noteGroups) {
                    // Null groups, and groups with zero or one note, are left untouched. A null
                    // note list counts as zero notes.
                    if (noteGroup != null && (noteGroup.allNotes?.size ?: 0) > 1) {
                        noteGroup.dirty = true
                        noteGroup.createdBy = 1
                        mZNoteDataHelper.saveNoteGroup(noteGroup)
                        noteGroup.allNotes?.forEach { note ->
                            if (note != null) {
                                mZNoteDataHelper.updateViewPojoAndSearchPojoAsync(note)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
