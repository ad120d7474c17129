package com.zoho.apptics.core.engage

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.network.AppticsResponse

/**
 * Delete the engagement data on successful sync, or update the sync failure count on failure and reset the attempt
 * based on [response] status code.
 *
 * @param response The response from the server.
 * @param engagementRowId The row id of the engagement data.
 *
 */
internal suspend fun AppticsDB.updateEngagementsWithResponse(response: AppticsResponse, engagementRowId: Int, impl: AppticsEngagementManagerImpl) {
    // Delete the engagement data if success or update the sync failure count on failure
    if(response.isSuccess){
        // On success the row is deleted, so the caller should not reuse engagementRowId
        // afterwards.
        engagementDao.deleteEngagement(engagementRowId)
    } else {
        // The failure count goes up on every failed response, whatever the status code.
        engagementDao.updateSyncFailedCounter(engagementRowId)
        // Only unknown-host and throttling failures also reset the attempt; other failures keep
        // the counter increment alone.
        if(response.statusCode == AppticsResponse.StatusCodes.UNKNOWN_HOST || response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
            DebugLogger.debug("Engagement sync failed for rowId $engagementRowId with status code ${response.statusCode}")
            impl.resetAttempt(engagementRowId)
        }
    }
}
