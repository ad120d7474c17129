/*
 * Writes the current plans from a plan response into the local note database, records expired-plan
 * state in user preferences, and passes the current plans, converted to PaidPlan objects, to the
 * adapter. Each current plan is inserted, or, when a stored record with its plan id is found,
 * updated field by field and saved again.
 */
package com.obvotec.util.temp

import com.google.gson.Gson
import com.obvotec.extension.ConversionExtension
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.CurrentPlanListResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal suspend fun APIUtil.getCurrentPlanSuccess(adapter: APIUtil.APIUtilAdapter, result: SuccessResponse<CurrentPlanListResponse>) {
    // Stored plans are cleared before the response's plans are written.
    noteDataHelper?.deleteAllPlans()
    val paidPlanList: ArrayList<PaidPlan>?
    result.response.planDetails?.let { currentPlanList ->
        for (item in currentPlanList) {
            var oldPaidPlanDetail = noteDataHelper?.getPaidPlanForPlanId(item.notebookPlanId)
            if (oldPaidPlanDetail == null) {
                // The id returned by the save is put back on the response item before that item is
                // serialized below.
                item.id = noteDataHelper!!.savePaidPlan(ConversionExtension.converter(item))
            } else {
                oldPaidPlanDetail?.expiry_time = item.expiryTime
                oldPaidPlanDetail?.payment_frequency = item.paymentFrequency
                oldPaidPlanDetail?.platform = item.platform
                oldPaidPlanDetail?.purchase_source = item.purchaseSource
                oldPaidPlanDetail?.purchase_time = item.purchaseTime
                oldPaidPlanDetail?.grace_period = item.gracePeriod
                oldPaidPlanDetail?.plan_name = item.planName
                oldPaidPlanDetail?.service = item.service
                oldPaidPlanDetail?.service_id = item.serviceId
                oldPaidPlanDetail?.plan_status = "${item.planStatus}"
                oldPaidPlanDetail?.let { noteDataHelper?.savePaidPlan(it) }
            }
            Log.d("Notes", "Current Plan ID:" + item.notebookPlanId)
        }
    }
    result.response.expiredPlanDetails?.let { expiredPlanList ->
        userPreferences.hasExpiredPlan = true
        for (item in expiredPlanList) {
            // With several expired plans only the last one's name is kept; a null name is stored
            // as an empty string.
            userPreferences.expiredPlanName = item.planName ?: ""

            if (item.notebookPlanId.isValidString()){
                // Any expired plan id containing "trial", ignoring case, turns the trial-expired
                // alert on; this code only sets the flag and never clears it.
                if (item.notebookPlanId!!.contains("trial",true)){
                    userPreferences.isShowTrialExpiredAlert=true
                }
            }
        }
    }
    // Each item is encoded with kotlinx JSON and decoded by Gson into a PaidPlan; a null
    // planDetails, or a mapped list that is not an ArrayList, gives the adapter null.
    paidPlanList = result.response.planDetails?.map { item ->
        val paidPlanStr = Json.encodeToString(item)
        Gson().fromJson<PaidPlan>(paidPlanStr, PaidPlan::class.java)
    } as? ArrayList
    adapter.onGetCurrentPlan(paidPlan = paidPlanList)
}
