/*
 * Requests plan details for a plan group in the device's primary system locale. It copies the
 * response fields into an APIPlanDetailResponse and passes it with the group to the callback.
 */
package com.obvotec.util.temp

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import com.zoho.notebook.paid_framework.model.APIPlanDetailResponse

suspend fun APIUtil.getPlanDetailForPlanNameSuspended(planGroup: String, apiUtilCallback: APIUtil.APIUtilAdapter) {
    val loc = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]

    // A missing locale sends empty language and country strings, and failure reports -1.
    zUiSyncUseCase.syncManager.getPlanDetail(planGroup, loc?.language?:"", loc?.country?:"" , { planDetailResponse ->
        val planDetail = planDetailResponse.response
        val apiPlanDetail = APIPlanDetailResponse()
        apiPlanDetail.plan_name = planDetail.planName
        apiPlanDetail.notebook_plan_id = planDetail.notebookPlanId
        apiPlanDetail.plan_description = planDetail.planDescription
        apiPlanDetail.plan_banner_url = planDetail.planBannerUrl
        apiUtilCallback.onGetPlanDetail(apiPlanDetail, planGroup)
    }, { apiUtilCallback.onFailure(-1) })
}
