/*
 * Implements the memberless ZKeyStoreRepo and just stores its four constructor arguments as
 * fields, exposing only the context publicly.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context

import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper

class ZKeyStoreRepoImpl(context: Context,
                        appDB: RepoAppDataHelper,
                        loginPreferences : LoginPreferences,
                        userDBHelper: UserDBHelper): ZKeyStoreRepo {
    val context = context
    private val appDB = appDB
    private val loginPreferences = loginPreferences
    private val userDBHelper = userDBHelper
}
