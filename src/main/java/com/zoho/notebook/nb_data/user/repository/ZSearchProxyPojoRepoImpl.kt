/*
 * Saves search proxy records by handing each model to the search proxy DAO's insertOrReplace,
 * reached through the data helper from userDBHelper. It returns the row id that call reports.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZSearchProxyPojo

class ZSearchProxyPojoRepoImpl(
    val context: Context,
    private val appDB: RepoAppDataHelper,
    private val loginPreferences: LoginPreferences,
    private val userDBHelper: UserDBHelper
) : ZSearchProxyPojoRepo {

    override suspend fun insertOrUpdate(model: ZSearchProxyPojo): Long {
        return userDBHelper.getZNoteDataHelper().dao.getzSearchProxyPojoDao().insertOrReplace(model)
    }
}
