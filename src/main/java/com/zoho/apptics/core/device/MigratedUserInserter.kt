/*
 * Suspend function object that inserts a migrated user record through the user DAO, not the device
 * DAO, and returns the DAO's Long result.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.user.AppticsUserInfo

internal class MigratedUserInserter(private val migratedUser: AppticsUserInfo) :
    suspend (AppticsDB) -> Long {
    override suspend fun invoke(db: AppticsDB): Long {
        return db.userDao.insert(migratedUser)
    }

}
