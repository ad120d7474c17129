/*
 * Suspend function object that updates the stored device record with the device info captured at
 * construction.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal class SyncDeviceUpdate3(private val deviceInfo: AppticsDeviceInfo) :
    suspend (AppticsDB) -> Unit {
    override suspend fun invoke(db: AppticsDB) {
        db.deviceDao.update(deviceInfo)
    }
}
