package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

/**
 * Method used to update the previous synchronization time.
 *
 * @param engagementRowId Engagement row id.
 * @param previousUpdateTime Previous update time.
 */
internal suspend fun AppticsDB.updatePreviousSyncTime(engagementRowId: Int, previousUpdateTime: Long) {
    // The passed time overwrites previousSyncTime for that row; nothing else changes.
    engagementDao.updatePreviousSyncTime(engagementRowId, previousUpdateTime)
}
