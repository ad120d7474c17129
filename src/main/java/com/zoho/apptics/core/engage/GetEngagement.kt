package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

/**
 * Fetches the engagement data from given [rowId].
 */
internal suspend fun AppticsDB.getEngagement(rowId: Int): EngagementStats? {
    // Returns null when no row has this rowId.
    return engagementDao.getEngagement(rowId)
}
