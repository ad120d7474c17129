package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

/**
 * Method used to update the provided engagement data.
 */
internal suspend fun AppticsDB.updateEngagement(stats: EngagementStats) {
   // Room matches the row by its primary key, so stats must carry the stored key.
   engagementDao.update(stats)
}
