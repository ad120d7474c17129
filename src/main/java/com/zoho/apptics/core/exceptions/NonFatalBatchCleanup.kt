package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import java.util.Calendar

internal class NonFatalBatchCleanup(
    private val manager: ExceptionManagerImpl,
    private val cal: Calendar
) : suspend (AppticsDB) -> NonFatalDao {
    // Removes non fatals past the sync failure threshold, older than the given time, or with too many attempts.
    override suspend fun invoke(appticsDB: AppticsDB): NonFatalDao {
        val dao = appticsDB.nonFatalDao
        dao.deleteNonFatalsWithSyncFailedThresold(manager.syncFailedThreshold)
        // The cutoff is read from cal at call time, so the caller must set it before invoking.
        dao.deleteOlderNonFatals(cal.timeInMillis)
        dao.deleteAttemptsExceed()
        DebugLogger.debug("AppticsCrashTracker - Removed the old non fatal that are either greater than ${manager.syncFailedThreshold} or older than 7 days.")
        // Hands back the same dao so the caller can keep querying after cleanup.
        return dao
    }

}
