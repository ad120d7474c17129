/*
 * Suspend function object that writes the device info given at construction back through the
 * device DAO's update.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal class SyncDeviceUpdate1(private val deviceInfo: AppticsDeviceInfo) :
    suspend (AppticsDB) -> Unit {
    override suspend fun invoke(db: AppticsDB) {
        db.deviceDao.update(deviceInfo)
    }
}
