/*
 * Adapter for the current-plan request that passes each plan list or failure code to
 * APIUtil.APIUtilAdapter first.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log

class CurrentPlanAdapter : APIUtil.APIUtilAdapter() {
    override fun onGetCurrentPlan(paidPlan: List<APIPlan?>?) {
        super.onGetCurrentPlan(paidPlan)
        throw NullPointerException()
    }

    override fun onFailure(code: Int) {
        super.onFailure(code)
        // A 204 code is only logged, as a user with no plan; no state changes here.
        if (code == 204) {
            Log.d("SyncManager", "User has no plan associated. Considering them as free plan user now.")
        }
        throw NullPointerException()
    }
}
