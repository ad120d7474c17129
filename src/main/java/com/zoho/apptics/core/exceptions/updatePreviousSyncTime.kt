/*
 * Hands the ANR row ids and previousUpdateTime to the DAO's updatePreviousSyncTime.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun updatePreviousSyncTime(
    db: AppticsDB,
    rowIds: ArrayList<Int>,
    previousUpdateTime: Long
) {
    db.aNRDao.updatePreviousSyncTime(rowIds, previousUpdateTime)
}
