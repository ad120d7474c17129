/*
 * Suspend function object returning the device DAO's current device record, or null when the DAO
 * returns none.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal class CurrentDeviceInfoWithoutLockLoader : suspend (AppticsDB) -> AppticsDeviceInfo? {
    override suspend fun invoke(db: AppticsDB): AppticsDeviceInfo? {
        return db.deviceDao.getCurrentDeviceInfo()
    }

}
