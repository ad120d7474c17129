/*
 * Background IntentService that, for a logged-in or guest account, asks the data helper to mark
 * notes and note groups dirty, then saves snap migration version 3 in app preferences. Without an
 * account it does nothing.
 */
package com.zoho.notebook.nb_common

import android.app.IntentService
import android.content.Intent
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper

class MarkAllNotesDirtyService : IntentService("markAllNotesDirtyServiceArguments") {
    override fun onHandleIntent(intent: Intent?) {
        val accountUtil = AccountUtil()
        if (accountUtil.isLoggedIn() || accountUtil.isGuest()) {
            val zNoteDataHelper = NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper
            zNoteDataHelper.dirtyAllNotes()
            zNoteDataHelper.dirtyAllNotegroups()
            // The version is saved only after both dirty calls return, so a failure in either one
            // leaves the stored version unchanged.
            NoteBookBaseApplication.getInstance().appPreferences.setSnapMigrationVersion(3)
            Log.d("Notes", "Migration for snap update done")
        }

    }
}
