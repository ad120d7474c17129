package com.zoho.apptics.core.engage

import com.zoho.apptics.core.AppticsDB
import java.util.Calendar

/**
 * Deletes the outdated engagement records.
 */
internal suspend fun AppticsDB.cleanupEngagements(cal: Calendar, impl: AppticsEngagementManagerImpl) {
    engagementDao.deleteOlderData(cal.timeInMillis) // Delete engagements older than the given time.
    // Rows whose syncFailedCount is strictly greater than the threshold are removed, so a row at
    // exactly the threshold survives.
    engagementDao.deleteWithSyncFailedThreshold(impl.maxEngagementFailureThreshold)
    engagementDao.deleteAttemptsExceed() // Delete engagements that exceeded their attempt count.
}
