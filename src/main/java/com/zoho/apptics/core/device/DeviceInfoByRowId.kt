/*
 * Wraps a device lookup by rowId as a function that takes a database.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal fun deviceInfoByRowId(deviceRowId: Int): suspend (AppticsDB) -> AppticsDeviceInfo? {
    return { db -> db.deviceDao.getDeviceInfoWithRowId(deviceRowId)}
}
