/*
 * Implements ZReminderRepo over the user data helper. Lookups use the helper's reminder query
 * methods, while saving and deleting call zReminderDao directly, so those two skip any extra logic
 * the helper methods may add.
 */
package com.zoho.notebook.nb_data.user.repository

import android.content.Context
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.RepoAppDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZReminder

class ZReminderRepoImpl(
    val context: Context,
    private val appDB: RepoAppDataHelper,
    private val loginPreferences: LoginPreferences,
    private val userDBHelper: UserDBHelper
) : ZReminderRepo {
    override suspend fun getById(id: Long): ZReminder? {
        return userDBHelper.getZNoteDataHelper().getReminderForId(id)
    }

    override suspend fun getByRemoteId(remoteId: String): ZReminder? {
        return userDBHelper.getZNoteDataHelper().getReminderForRemoteId(remoteId)
    }

    /**
     * Returns the row id reported by insertOrReplace for the inserted or replaced reminder.
     */
    override suspend fun insertOrUpdate(model: ZReminder): Long {
        return userDBHelper.getZNoteDataHelper().dao.zReminderDao.insertOrReplace(model)
    }

    /**
     * Removes the row matching the given model through zReminderDao.
     */
    override suspend fun delete(model: ZReminder) {
        userDBHelper.getZNoteDataHelper().dao.zReminderDao.delete(model)
    }
}
