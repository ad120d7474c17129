/*
 * Implements the memberless ZGDriveBackupItemRepo, holding the context, app data helper, login
 * preferences and user database helper from its constructor as fields, with context the only
 * public one.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context

import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper

class ZGDriveBackupItemRepoImpl(context: Context,
                                appDB: RepoAppDataHelper,
                                loginPreferences : LoginPreferences,
                                userDBHelper: UserDBHelper): ZGDriveBackupItemRepo {
    val context = context
    private val appDB = appDB
    private val loginPreferences = loginPreferences
    private val userDBHelper = userDBHelper
}
