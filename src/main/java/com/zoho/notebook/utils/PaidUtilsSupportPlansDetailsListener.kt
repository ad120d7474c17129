/*
 * Gathers plan details for a group of plans, with one listener instance shared by every plan
 * request. Each reply is stored in the map under its platform code, and the shared counter goes up
 * by one. When the counter equals the number of plans, the success callback runs on the UI thread.
 * Any failure runs the failure callback and shows a toast, also on the UI thread.
 */
package com.zoho.notebook.utils

import android.app.Activity
import android.widget.Toast
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_sync.sync.models.APIPaymentPlanGroup
import com.zoho.notebook.paid_framework.model.APIPlanDetailResponse
import java.util.HashMap
import kotlin.jvm.internal.Ref

class PaidUtilsSupportPlansDetailsListener (
    private val planDetailMap: HashMap<String, APIPlanDetailResponse>,
    private val processedPlanCount: Ref.IntRef,
    private val plans: Array<APIPaymentPlanGroup>,
    private val activity: Activity,
    private val plansRef: Ref.ObjectRef<Array<APIPaymentPlanGroup>>,
    private val successCallback: ((HashMap<String, APIPlanDetailResponse>, Array<APIPaymentPlanGroup>) -> Unit),
    private val failureCallback: (() -> Unit)
) : APIUtil.APIUtilAdapter() {
    /**
     * A failure does not advance the counter, so that plan never adds to the count that triggers
     * success.
     */
    override fun onFailure(errorCode: Int) {
        super.onFailure(errorCode)
        activity.runOnUiThread {
            failureCallback.invoke()
            Toast.makeText(
                NoteBookApplication.getInstance().applicationContext,
                NoteBookApplication.getInstance()
                    .applicationContext.getString(R.string.something_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onGetPlanDetail(planDetailResponse: APIPlanDetailResponse, planPlatformCode: String) {
        super.onGetPlanDetail(planDetailResponse, planPlatformCode)
        // Each plan reply also starts a feature template request whose callback only keeps the
        // adapter's defaults.
        PaidUtils.mApiUtil.getFeatureTemplate(PaidUtilsPlanDetailFeatureTemplateCallback())
        // A repeated platform code overwrites the earlier entry but still increases the count, so
        // the map can end up smaller than the plan count.
        planDetailMap[planPlatformCode] = planDetailResponse
        processedPlanCount.element++
        if (processedPlanCount.element == plans.size) {
            activity.runOnUiThread {
                // Success is sent only when the referenced plan array and the map both have
                // entries, and it receives the array held in plansRef rather than plans.
                if (plansRef.element.isNotEmpty() && !planDetailMap.isEmpty()) {
                    successCallback.invoke(planDetailMap, plansRef.element)
                }
            }
        }
    }
}
