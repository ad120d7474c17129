/*
 * Suspend function object that inserts the device info captured at construction through the device
 * DAO and returns the DAO's Long result.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal class DeviceInfoInserter(private val deviceInfoAtCurrentState: AppticsDeviceInfo) :
    suspend (AppticsDB) -> Long {
    override suspend fun invoke(db: AppticsDB): Long {
        return db.deviceDao.insert(deviceInfoAtCurrentState)
    }

}
