/*
 * Handles the current-plan reply during a restore. If the first plan's source is "PAID", a "plan
 * restored" toast is shown on the UI thread. A request failure, a null or empty list, or any other
 * source falls back to restoring from the store.
 */
package com.zoho.notebook.widgets

import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import android.widget.Toast

class RestorePlanAdapter(private val sheet: PaidFeaturesBottomSheet, private val serviceId: Long?, private val service: String?): APIUtil.APIUtilAdapter() {
    override fun onFailure(code: Int) {
        super.onFailure(code)
        // serviceId!! throws if no service id was given.
        sheet.restoreFromStore(serviceId!!, service)
    }

    override fun onGetCurrentPlan(paidPlan: List<PaidPlan>?) {
        super.onGetCurrentPlan(paidPlan)
        sheet.mActivity?.runOnUiThread {
            // Only the first plan in the list is checked.
            if (paidPlan?.firstOrNull()?.source == "PAID") {
                Toast.makeText(sheet.mActivity, R.string.plan_restored, Toast.LENGTH_LONG).show()
            } else {
                sheet.restoreFromStore(serviceId!!, service)
            }
        }
    }
}
