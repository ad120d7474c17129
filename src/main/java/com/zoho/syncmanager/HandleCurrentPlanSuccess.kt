/*
 * Hands a successful current-plan result to the user profile sync adapter.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.CurrentPlanListResponse

internal suspend fun SyncManager.handleCurrentPlanSuccess(response: SuccessResponse<CurrentPlanListResponse>){
    // The adapter gets null first and the unwrapped response body, not the SuccessResponse
    // wrapper.
    syncAdapter.userProfileSyncAdapter().currentPlanFetchSuccess(
        null, response.response
    )
}
