package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

/**
 * Method used to fetch an engagement data.
 */
internal suspend fun AppticsDB.fetchEngagementStats(): EngagementStats? {
    // Returns any one stored row, or null when the table is empty.
    return engagementDao.fetchEngagement()
}
