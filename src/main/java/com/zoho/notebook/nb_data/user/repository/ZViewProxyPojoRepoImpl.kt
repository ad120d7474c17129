/*
 * Saves ZViewProxyPojo records by passing them straight to the view proxy DAO reached through the
 * note data helper.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context

import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo

internal class ZViewProxyPojoRepoImpl(
    val context : Context,
    private val appDB: RepoAppDataHelper,
    private val loginPreferences: LoginPreferences,
    private val userDBHelper: UserDBHelper
): ZViewProxyPojoRepo {

    override suspend fun insertOrUpdate(model: ZViewProxyPojo): Long {
        // Insert and update share this one call; the Long returned is whatever insertOrReplace
        // reports.
        return userDBHelper.zNoteDataHelper.dao.getzViewProxyPojoDao().insertOrReplace(model)
    }
}
