/*
 * Merges other stored users' databases into the logged-in user's database, then removes those
 * users. The current user is found by the zuid in login preferences, and the work stops if that
 * user is missing or no other user exists. For each other user with a database name, the data is
 * migrated, the name is recorded in app preferences and the record is deleted. Stock templates are
 * created afterwards.
 */
package com.zoho.notebook.service

import android.app.IntentService
import android.content.Intent
import android.text.TextUtils

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.db.app.entity.ZUser
import com.zoho.notebook.db.app.helper.AppPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.utils.MigrationHelper

import javax.inject.Inject

class CopyDataFromOtherDBService : IntentService("copyDataFromOtherDBService") {

    @Inject lateinit var appPreferences: AppPreferences

    override fun onHandleIntent(intent: Intent?) {
        var currentUser = NoteBookApplication.getInstance().appDataHelper.
                getUserByZuid(NoteBookBaseApplication.getInstance().loginPreferences.getZuid())
        if (currentUser == null) {
            Log.c("Notes", "Current User null. Abort.")
            return
        }
        Log.c("Notes", "Current User Not null.")
        // Falls back to id 0 when the current user's id is null.
        var users = NoteBookApplication.getInstance().appDataHelper.getAllOtherUsersThanID(currentUser.id ?: 0L)
        if (users == null || users.isEmpty()) {
            return
        }
        var user1 : ZUser
        if (users.isEmpty()) {
            Log.c("Notes", "Only one user found. Migration not needed. abort.")
            appPreferences.setDbCopyMigration4_3_2(true)
            return
        } else {
            Log.c("Notes", "More than 1 users found: " + users.size)
            user1 = users!![0]
        }
        val migrationHelper = MigrationHelper()
        // The first other user's database is migrated here; the rest are migrated in the loop before deletion.
        migrationHelper.migrateData(user1.dbName, currentUser.dbName)
        // Users that are null or lack a database name are skipped entirely, so they are neither
        // migrated nor deleted.
        for (user in users) {
            if (user == null || TextUtils.isEmpty(user.dbName)) {
                continue
            }
            // Identity comparison skips the first user, already migrated above, so that database
            // is not merged twice.
            if (user !== user1) {
                migrationHelper.migrateData(user.dbName, currentUser.dbName)
            }
            // The database name is passed to preferences before the user record is deleted.
            appPreferences.setDbNames(user.dbName ?: "")
            Log.d("Notes", "Removed user ")
            NoteBookApplication.getInstance().appDataHelper.deleteUser(user)
        }
        // Runs once, after every other user has been handled.
        NoteBookApplication.getInstance().getzNoteDataHelper().createStockTypeTemplates()
    }

}
