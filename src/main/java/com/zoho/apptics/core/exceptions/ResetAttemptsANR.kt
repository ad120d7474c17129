package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

/**
 * Returns a block that resets the attempts of the given ANR rows.
 *
 * The reset is passed the `previousSyncANRStatsTimestamp` of [impl].
 * The block returns the DAO it used.
 */
internal fun resetAttemptsANR(
    rowIds: ArrayList<Int>,
    impl: ANRManagerImpl
  ): suspend (AppticsDB) -> ANRDao {
    // The DAO is fetched again after the reset so callers get it back for further calls on the
    // same database.
    return block@{ db ->
        db.aNRDao.resetAttempt(rowIds, impl.previousSyncANRStatsTimestamp.get())
        // Logs the whole row list, so a large batch gives a long log line.
        DebugLogger.debug("AppticsCrashTracker - Reset attempts for rows: $rowIds")
        db.aNRDao
    }
}
