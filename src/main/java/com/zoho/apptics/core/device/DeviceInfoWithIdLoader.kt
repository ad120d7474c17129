/*
 * Suspend function object that loads the device record for the row id fixed at construction; the
 * DAO may return null.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal class DeviceInfoWithIdLoader(private val id: Int) :
    suspend (AppticsDB) -> AppticsDeviceInfo? {
    override suspend fun invoke(db: AppticsDB): AppticsDeviceInfo? {
        return db.deviceDao.getDeviceInfoWithRowId(
           id
        )
    }
}
