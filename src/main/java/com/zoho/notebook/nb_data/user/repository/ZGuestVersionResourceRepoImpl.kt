/*
 * Implements ZGuestVersionResourceRepo by writing the model through the guest version resource DAO
 * reached via zNoteDataHelper, and returning the Long from insertOrReplace.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context

import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_data.zusermodel.GuestVersionResource

class ZGuestVersionResourceRepoImpl(
        context: Context,
        appDB: RepoAppDataHelper,
        loginPreferences : LoginPreferences,
        userDBHelper: UserDBHelper): ZGuestVersionResourceRepo {

    val context = context
    private val appDB = appDB
    private val loginPreferences = loginPreferences
    private val userDBHelper = userDBHelper

    override suspend fun insertOrUpdate(model: GuestVersionResource): Long {
        // This class keeps no DAO reference; it asks dao for one on every call.
        return userDBHelper.zNoteDataHelper.dao.getGuestVersionResourceDao().insertOrReplace(model)
    }
}
