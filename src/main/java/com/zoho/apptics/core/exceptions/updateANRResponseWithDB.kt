/*
 * Applies the result of an ANR sync attempt to the given rows: on success it deletes them, and
 * otherwise it raises their sync failure counter.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.network.AppticsResponse

internal suspend fun ANRManagerImpl.updateANRResponseWithDB(
    db: AppticsDB,
    response: AppticsResponse,
    processedRows: ArrayList<Int>
) {

    if (response.isSuccess) {
        db.aNRDao.deleteANR(processedRows)
        DebugLogger.debug("AppticsCrashTracker - Sent ANRs have been cleared.")
    } else {
        db.aNRDao.updateSyncFailedCounter(processedRows)
        // On an unknown-host status, resetAttemptsANR is also called for the same rows after their
        // counter has been raised.
        if (response.statusCode == AppticsResponse.StatusCodes.UNKNOWN_HOST)
            resetAttemptsANR(processedRows)
        DebugLogger.debug("AppticsCrashTracker - Sync failed counter called. Crash process rows: $processedRows")
    }
}
