/*
 * Exposes reminder reads and writes as suspend calls that pass straight through to the user
 * repository's reminder repo, looked up by local id or by remote id. Only saveReminder takes a
 * different route, going through the note data helper. Some methods are identical under two names:
 * getReminderById and getReminderForId, insertOrUpdate and createOrUpdate, and removeReminder and
 * remove.
 */
package com.zoho.notebook.usecase

import android.content.Context
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ZReminderUseCase @Inject constructor(
    @ApplicationContext val mContext: Context,
    private val userRepo: UserDBRepoHelper): BaseUseCase() {

    suspend fun getReminderById(id: Long): ZReminder?{
        return userRepo.zReminderRepo.getById(id)
    }

    suspend fun getReminderForId(id: Long): ZReminder? {
        return userRepo.zReminderRepo.getById(id)
    }

    suspend fun clearReminderRemoteId(reminder: ZReminder) {
        // The reminder passed in is changed in place, so the caller's own instance also loses its
        // remote id before the write.
        reminder.remoteId = ""
        userRepo.zReminderRepo.insertOrUpdate(reminder)
    }

    suspend fun getReminderForRemoteId(reminderId: String): ZReminder? {
        return userRepo.zReminderRepo.getByRemoteId(reminderId)
    }

    suspend fun insertOrUpdate(model: ZReminder): Long{
        return userRepo.zReminderRepo.insertOrUpdate(model)
    }

    /**
     * Unlike insertOrUpdate and createOrUpdate, this save goes through zNoteDataHelper rather than
     * calling the reminder repo directly.
     */
    suspend fun saveReminder(zReminder: ZReminder): Long {
        return userRepo.userDbHelper.zNoteDataHelper.saveReminder(zReminder)
    }

    suspend fun removeReminder(zReminder: ZReminder) {
        userRepo.zReminderRepo.delete(zReminder)
    }

    suspend fun createOrUpdate(model: ZReminder): Long{
        return userRepo.zReminderRepo.insertOrUpdate(model)
    }
    suspend fun remove(model: ZReminder){
        userRepo.zReminderRepo.delete(model)
    }
}
