/*
 * Implements ZFeatureMetaDataRepo by handing source and owner ZUID to paidPlanHelper under
 * zNoteDataHelper and returning its list as is.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context

import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_data.zusermodel.FeatureMetaData

class ZFeatureMetaDataRepoImpl(
    context: Context,
    appDB: RepoAppDataHelper,
    loginPreferences: LoginPreferences,
    userDBHelper: UserDBHelper
) : ZFeatureMetaDataRepo {
    val context = context
    private val appDB = appDB
    private val loginPreferences = loginPreferences
    private val userDBHelper = userDBHelper

    override suspend fun getBySourceAndOwnerZUID(
        source: String,
        ownerZuid: Long
    ): List<FeatureMetaData>? {
        // The nullable list is passed through without conversion, so callers must handle both null
        // and an empty list.
        return userDBHelper.zNoteDataHelper.paidPlanHelper.getBySourceAndOwnerZUID(
            source,
            ownerZuid
        )
    }
}
