package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

/**
 * Exclude the nonFatalStats from further operations
 *
 * @param db AppticsDB
 * @param rowIds ArrayList<Int>
 * @return NonFatalDao
 */
internal suspend fun ExceptionManagerImpl.resetNonFatalAttempts(db: AppticsDB, rowIds: ArrayList<Int>): NonFatalDao{
    val nonFatalDao = db.nonFatalDao
    // Resets attempts only for the given rows, together with previousSyncNonFatalStatsTimestamp.
    nonFatalDao.resetAttempt(rowIds, previousSyncNonFatalStatsTimestamp.get())
    DebugLogger.debug("AppticsCrashTracker - Reset attempts for rows: $rowIds")
    // The dao is returned so callers can make further non fatal updates on it.
    return nonFatalDao
}
