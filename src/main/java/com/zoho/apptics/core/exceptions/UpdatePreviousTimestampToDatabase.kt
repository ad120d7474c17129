/*
 * Records the last upload attempt time for the given rows, using the crash or non-fatal DAO chosen
 * by the exception type.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.updatePreviousTimestampToDatabase(
    type: ExceptionManagerImpl.ExceptionType,
    rowIds: ArrayList<Int>,
    lastAttemptTime: Long
) {
    if (type == ExceptionManagerImpl.ExceptionType.CRASH)
        crashDao.updatePreviousSyncTime(rowIds, lastAttemptTime)
    else if (type == ExceptionManagerImpl.ExceptionType.NONFATAL)
        nonFatalDao.updatePreviousSyncTime(rowIds, lastAttemptTime)
    else return
    DebugLogger.debug("AppticsCrashTracker - Updated the last attempt time for rows: $rowIds")
}
