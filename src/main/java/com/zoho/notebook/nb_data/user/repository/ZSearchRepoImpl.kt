/*
 * Search repository implementation that takes context, app data, login preference and user
 * database helpers but defines no operations.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper

class ZSearchRepoImpl(val context: Context, private val appDB: RepoAppDataHelper, private val loginPreferences: LoginPreferences, private val userDBHelper: UserDBHelper): ZSearchRepo {
}
