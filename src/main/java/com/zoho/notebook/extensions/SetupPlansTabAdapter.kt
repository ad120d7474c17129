/*
 * Adapter that, once the current plan arrives, opens the purchase page for the first plan and then
 * runs the optional callback.
 */
package com.zoho.notebook.extensions

import androidx.appcompat.app.AppCompatActivity
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.nb_data.zusermodel.PaidPlan

private class SetupPlansTabAdapter(private val activity: AppCompatActivity, private val callback: (() -> Unit)?) : APIUtil.APIUtilAdapter() {
    override fun onGetCurrentPlan(paidPlan: List<PaidPlan>?) {
        super.onGetCurrentPlan(paidPlan)
        // A missing service id is passed as -1.
        activity.loadIAPWebWithPlans(arrayListOf(paidPlan?.get(0)?.notebook_plan_id!!),paidPlan[0].service, paidPlan[0].service_id?.toLong() ?: -1, { callback?.invoke() })
    }
}
