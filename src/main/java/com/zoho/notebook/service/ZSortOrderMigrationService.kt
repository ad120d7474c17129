package com.zoho.notebook.service

import android.app.IntentService
import android.content.Intent
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.log.Log

/**
 * Sends the local custom sort order of notes, groups and notebooks to the server once, when the
 * intent asks for the server migration.
 */
class ZSortOrderMigrationService : IntentService("ZSortOrderMigrationService") {

    public override fun onHandleIntent(intent: Intent?) {
        if (intent?.getBooleanExtra("isNeedServerMigration", false) != true) {
            return
        }
        Log.d("ZLocalSortOrderMigrationService", "ZServerSortOrderMigrationService Migration started")
        val application = NoteBookApplication.getInstance()
        application.userPreferences.customOrderMigrationStatus = "in_progress"
        APIUtil(applicationContext, application.getzNoteDataHelper()).migrateSortOrderData()
    }
}
