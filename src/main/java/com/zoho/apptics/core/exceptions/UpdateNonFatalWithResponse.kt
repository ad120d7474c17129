/*
 * Settles stored non-fatal rows after an upload attempt, based on the server response. On success
 * the sent rows are deleted. On failure they are kept and their failure counter is raised.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.network.AppticsResponse

internal suspend fun AppticsDB.updateNonFatalWithResponse(
    response: AppticsResponse,
    processedRows: ArrayList<Int>,
    impl: ExceptionManagerImpl
) {
    if (response.isSuccess) {
        nonFatalDao.deleteNonFatals(processedRows)
        DebugLogger.debug("AppticsCrashTracker - Sent Non fatal have been cleared.")
    } else {
        nonFatalDao.updateSyncFailedCounter(processedRows)
        DebugLogger.debug("AppticsCrashTracker - Sync failed counter called. Non fatal process rows: $processedRows")
        // An unreachable host doesn't count as a failed attempt
        if (response.statusCode == AppticsResponse.StatusCodes.UNKNOWN_HOST) {
            impl.resetAttemptsNonFatals(processedRows)
        }
    }
}
