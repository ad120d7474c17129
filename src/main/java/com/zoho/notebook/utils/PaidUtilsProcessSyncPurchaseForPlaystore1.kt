/*
 * Handles the result of a purchase sync request. On failure it reports to the callback and clears
 * the in-progress flag. On success it marks the subscription as synced, clears the stored guest
 * plan and starts a current-plan request, whose adapter receives the callback and bundle. The flag
 * is not cleared on this success path; the chained request carries the flow on.
 */
package com.zoho.notebook.utils

import android.os.Bundle
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.log.Log

class PaidUtilsProcessSyncPurchaseForPlaystore1(private val paidUtilCallback: PaidUtils.PaidUtilCallback?,
                                                 private val userPreferences: UserPreferences,
                                                 private val service: String?,
                                                 private val apiUtil: APIUtil,
                                                 private val bundle: Bundle?): APIUtil.APIUtilAdapter() {
    override fun onFailure(errorCode: Int) {
        super.onFailure(errorCode)
        Log.d("Notes", "Purchase sync failed")
        paidUtilCallback?.onPurchaseFailure()
        PaidUtils.setSyncPurchaseInProgress(false)
    }

    override fun onSuccess() {
        super.onSuccess()
        userPreferences.markSubscriptionAsSynced(service)
        // Resetting to an empty string drops any guest plan JSON that the guest sync path stored
        // earlier.
        userPreferences.guestPaidPlan = ""
        apiUtil.getCurrentPlan(PaidUtilsProcessSyncPurchaseForPlaystore1OnSuccess1(apiUtil, paidUtilCallback, bundle))
    }
}
