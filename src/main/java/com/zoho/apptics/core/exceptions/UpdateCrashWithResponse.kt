/*
 * Settles stored crash rows after an upload attempt, based on the server response. On success the
 * sent rows are deleted; on failure they stay for a later retry.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.network.AppticsResponse

internal suspend fun AppticsDB.updateCrashWithResponse(
    response: AppticsResponse,
    processedRows: ArrayList<Int>,
    impl: ExceptionManagerImpl
) {
    if (response.isSuccess) {
        crashDao.deleteCrashes(processedRows)
        DebugLogger.debug("AppticsCrashTracker - Sent crashes have been cleared.")
    } else {
        // The failure counter is raised for every failed response, including an unknown host; in
        // that case the manager's attempt count for these rows is reset afterwards.
        crashDao.updateSyncFailedCounter(processedRows)
        // An unreachable host doesn't count as a failed attempt
        if (response.statusCode == AppticsResponse.StatusCodes.UNKNOWN_HOST) {
            impl.resetAttemptsCrashes(processedRows)
        }
        DebugLogger.debug("AppticsCrashTracker - Sync failed counter called. Crash process rows: $processedRows")
    }
}
