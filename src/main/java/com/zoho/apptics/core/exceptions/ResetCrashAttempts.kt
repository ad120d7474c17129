package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

/**
 * Exclude the crashStats from further operations
 *
 * @param db AppticsDB
 * @param rowIds ArrayList<Int>
 * @return CrashDao
 */
internal suspend fun ExceptionManagerImpl.resetCrashAttempts(db: AppticsDB, rowIds: ArrayList<Int>): CrashDao {
    val crashDao = db.crashDao
    // Resets attempts only for the given rows, together with previousSyncCrashTimestamp.
    crashDao.resetAttempt(rowIds, previousSyncCrashTimestamp.get())
    DebugLogger.debug("AppticsCrashTracker - Reset attempts for rows: $rowIds")
    // The dao is returned so callers can make further crash updates on it.
    return crashDao
}
