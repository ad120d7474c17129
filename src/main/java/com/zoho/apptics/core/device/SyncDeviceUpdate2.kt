/*
 * Suspend function object that passes the device info held since construction to the device DAO's
 * update, returning nothing.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal class SyncDeviceUpdate2(private val deviceInfo: AppticsDeviceInfo) :
    suspend (AppticsDB) -> Unit {
    override suspend fun invoke(db: AppticsDB) {
        db.deviceDao.update(deviceInfo)
    }
}
