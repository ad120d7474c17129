package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB

/**
 * Fetches the engagement data if it is present.
 */
internal suspend fun AppticsDB.fetchEngagementStatsIfPresent(stats: EngagementStats?): EngagementStats? {
    // A null stats yields null without touching the database.
    stats ?: return null
    return engagementDao.fetchEngagement(stats.rowId)
}
