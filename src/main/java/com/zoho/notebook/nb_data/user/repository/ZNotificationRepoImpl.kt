/*
 * Stores notifications by passing each model to the notification DAO's insertOrReplace on the data
 * helper from userDBHelper. It returns the row id that call yields.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNotification

class ZNotificationRepoImpl(
    val context: Context,
    private val appDB: RepoAppDataHelper,
    private val loginPreferences: LoginPreferences,
    private val userDBHelper: UserDBHelper
) : ZNotificationRepo {

    override suspend fun insertOrUpdate(model: ZNotification): Long {
        return userDBHelper.getZNoteDataHelper().dao.getzNotificationDao().insertOrReplace(model)
    }
}
