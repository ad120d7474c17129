package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

import java.util.Calendar

// Removes stale crashes before syncing: over the failure threshold, older than the given time, or with too many attempts.
private class ExceptionManagerSyncCrashesBlock(
    private val manager: ExceptionManagerImpl,
    private val cal: Calendar
) {
    /**
     * The deletions run before the DAO is returned, so the sync that follows never sees rows
     * removed here.
     */
    suspend operator fun invoke(db: AppticsDB): CrashDao {
        val crashDao = db.crashDao
        crashDao.deleteCrashesWithSyncFailedThresold(manager.syncFailedThreshold)
        // Crashes older than the instant in cal are removed; the caller sets how far back that is.
        crashDao.deleteOlderCrash(cal.timeInMillis)
        crashDao.deleteAttemptsExceed()
        DebugLogger.debug("AppticsCrashTracker - Removed the old crashes that are either greater than ${manager.syncFailedThreshold} or older than 7 days.")
        return crashDao
    }
}
