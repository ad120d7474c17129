/*
 * Suspend function object that inserts a migrated device record, given at construction, through
 * the device DAO and returns its Long result.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal class MigratedDeviceInfoInserter(private val migratedDeviceState: AppticsDeviceInfo) :
    suspend (AppticsDB) -> Long {
    override suspend fun invoke(db: AppticsDB): Long {
        return db.deviceDao.insert(migratedDeviceState)
    }

}
