/*
 * Fetches the user's current payment plan and the feature template through the payments network
 * adapter and hands each outcome to the user-profile sync adapter. Both methods follow the same
 * path: on success the response body is stored before the caller's success callback runs. On error
 * the sync item's handleError and handleResponseError run first, and the failure is reported to
 * the sync adapter afterward.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.helper.UserProfileSyncHelper

/**
 * Holds no state of its own, so one instance can serve both fetches.
 */
class ZPaymentsSyncRepoImpl(
    private val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter,
    private val syncHelper: UserProfileSyncHelper
) : ZPaymentsSyncRepo {

    override suspend fun getCurrentPlan(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Both caller callbacks go to handleResponseError, so whichever it calls runs before
        // currentPlanFetchFailure is reached.
        networkAdapter.getPaymentsNetworkAdapter().getCurrentPlan(
            action = "get_current_plan_detail",
            success = { response ->
                syncAdapter.userProfileSyncAdapter().currentPlanFetchSuccess(
                    syncItem,
                    response.response
                )
                success.invoke(syncItem)
            },
            error = { response ->
                syncItem.handleError(response, syncHelper)
                response.handleResponseError(success, error, syncItem)

                syncAdapter.userProfileSyncAdapter().currentPlanFetchFailure(
                    syncItem,
                    response
                )
            }
        )
    }

    override suspend fun getFeatureDetails(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Uses the same ordering as getCurrentPlan, with the featureDetails success and failure
        // hooks.
        networkAdapter.getPaymentsNetworkAdapter().getFeatureTemplate(
            action = "get_feature_template",
            success = { response ->
                syncAdapter.userProfileSyncAdapter().featureDetailsFetchSuccess(
                    syncItem,
                    response.response
                )
                success.invoke(syncItem)
            },
            error = { response ->
                syncItem.handleError(response, syncHelper)
                response.handleResponseError(success, error, syncItem)

                syncAdapter.userProfileSyncAdapter().featureDetailsFetchFailure(
                    syncItem,
                    response
                )
            }
        )
    }
}
