/*
 * Declares reminder storage: lookup by local id or remote id, saving that returns the row id, and
 * deletion.
 */
package com.zoho.notebook.nb_data.user.repository

import com.zoho.notebook.nb_data.zusermodel.ZReminder

interface ZReminderRepo {
    suspend fun getById(id: Long): ZReminder?
    suspend fun getByRemoteId(remoteId: String): ZReminder?
    suspend fun insertOrUpdate(model : ZReminder): Long
    suspend fun delete(model: ZReminder)
}
