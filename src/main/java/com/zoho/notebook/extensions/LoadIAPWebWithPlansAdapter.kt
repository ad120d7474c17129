/*
 * Turns the user's fetched paid plans into the data for the in-app purchase web page. When the
 * current-plan callback fires, each plan is copied into the current-plan list and the first plan
 * is written into the caller's shared ref. Offered plans that clash with a trial or bundle plan
 * are then dropped, and the page URL is requested with a listener that receives the activity and
 * callback.
 */
package com.zoho.notebook.extensions

import androidx.appcompat.app.AppCompatActivity
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.nb_data.zusermodel.PaidPlan
import com.zoho.notebook.nb_sync.sync.models.APICurrentPlanGroup
import com.zoho.notebook.nb_sync.sync.models.APIPriceDetails
import com.zoho.notebook.nb_sync.sync.models.GuestFreeDetails
import com.zoho.notebook.utils.ThemeUtils
import kotlin.jvm.internal.Ref

internal class LoadIAPWebWithPlansAdapter(private val currentPlanDetails: Ref.ObjectRef<APICurrentPlanGroup?>, private val activity: AppCompatActivity, private val callback: () -> Unit) : APIUtil.APIUtilAdapter() {

    override fun onGetCurrentPlan(paidPlan: List<PaidPlan>?) {
        super.onGetCurrentPlan(paidPlan)
        if (paidPlan != null) {
            // Each returned plan is copied field by field into the current-plan list, so the page
            // sees every active plan, not only the first.
            for (plan in paidPlan) {
                currentPlanDetailsList.add(APICurrentPlanGroup(plan.zoho_store_plan_id, plan.notebook_plan_id, plan.payment_frequency, plan.purchase_time, plan.expiry_time, plan.platform, plan.purchase_source, plan.grace_period, plan.source, plan.plan_name, plan.service_id, plan.service, plan.plan_status, plan.plan_description))
            }
        }
        // The first plan becomes the current plan in the caller's ref, so the list must be
        // non-empty and that plan's grace period non-null.
        currentPlanDetails.element = APICurrentPlanGroup(paidPlan?.get(0)?.zoho_store_plan_id, paidPlan?.get(0)?.notebook_plan_id, paidPlan?.get(0)?.payment_frequency, paidPlan?.get(0)?.purchase_time, paidPlan?.get(0)?.expiry_time, paidPlan?.get(0)?.platform, paidPlan?.get(0)?.purchase_source, paidPlan?.get(0)?.grace_period!!, paidPlan[0].source, paidPlan[0].plan_name, paidPlan[0].service_id, paidPlan[0].service, paidPlan[0].plan_status, paidPlan[0].plan_description)
        // For example, a current id of com.zoho.notebook.pro.lite.trial removes every offered
        // com.zoho.notebook.pro entry; any id not matched here leaves the offered list unchanged.
        when {
            currentPlanDetails.element?.notebook_plan_id == "com.zoho.notebook.pro.trial" -> {
                planDetailsList.removeAll { it.notebook_plan_id == "com.zoho.notebook.pro.lite" }
            }

            currentPlanDetails.element?.notebook_plan_id == "com.zoho.notebook.pro.lite.trial" -> {
                planDetailsList.removeAll { it.notebook_plan_id == "com.zoho.notebook.pro" }
            }

            currentPlanDetails.element?.notebook_plan_id == "com.zoho.notebook.org.zoho_one" -> {
                planDetailsList.removeAll { it.notebook_plan_id == "com.zoho.notebook.pro.lite" }
                planDetailsList.removeAll { it.notebook_plan_id == "com.zoho.notebook.pro" }
            }
        }
        // An offered list emptied by the removals is passed as null rather than empty.
        val priceDetails = APIPriceDetails(if (planDetailsList.isNotEmpty()) planDetailsList else null, currentPlanDetailsList)
        val guestFreeDetails = GuestFreeDetails(planDetailsListForGuest, currentPlanDetailsForGuest)
        // If getAPIUtil returns null, no page URL is requested.
        activity.getAPIUtil()?.getIAPPageUrl(priceDetails, PaidFeaturesBottomSheetExtensionKtLoadIAPWebWithPlans6OnGetCurrentPlan6(activity, callback), ThemeUtils.isDarkMode(), guestFreeDetails)
    }
}
