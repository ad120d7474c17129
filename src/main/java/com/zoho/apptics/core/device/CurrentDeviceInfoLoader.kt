/*
 * Suspend function object that reads the current device record through the device DAO; the result
 * may be null.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal class CurrentDeviceInfoLoader : suspend (AppticsDB) -> AppticsDeviceInfo? {
    override suspend fun invoke(db: AppticsDB): AppticsDeviceInfo? {
        return db.deviceDao.getCurrentDeviceInfo()
    }

}
