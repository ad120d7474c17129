/*
 * Fetches the Android feature template for planName and saves it. It then passes it to the
 * callback both as converted templates and as a one-plan paywall result. A failure reports its
 * error code only if one is present.
 */
package com.obvotec.util.temp

import com.obvotec.extension.ConversionExtension.toAPIFeatureTemplateResponse
import com.obvotec.extension.ConversionExtension.toApiFeatureTemplate
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.PaywallRenderResult

suspend fun APIUtil.getGuestFeatureTemplateWork(planName: String, apiUtilCallback: APIUtil.APIUtilAdapter) {
    zUiSyncUseCase.syncManager.getGuestFeatureTemplate("android", planName, { successResponse ->
        val it = successResponse ?: return@getGuestFeatureTemplate
        PaidFrameworkUtils.getInstance().parseFeatureTemplatesAndSave(planName, it.response.toAPIFeatureTemplateResponse())
        // Null entries are dropped, and a null list still reaches onGetFeatures as null.
        it.response.featureTemplate?.mapNotNull { featureTemplate -> featureTemplate?.toApiFeatureTemplate() }?.toTypedArray().apply {
            apiUtilCallback.onGetFeatures(this)
        }
        // Each feature's flag is "true" unless disabled is exactly true, so a null disabled counts
        // as enabled.
        apiUtilCallback.onGuestPaidPlanFeatureTemplate(PaywallRenderResult(arrayOf(PaywallRenderResult.Plan(
            it.response.featureTemplate?.mapNotNull { featureTemplate ->
                featureTemplate?.let { template -> PaywallRenderResult.Feature(template.featureId, (template.disabled != true).toString()) }
            }?.toTypedArray()
        ))))
    }, {
        it?.code?.apply {
            apiUtilCallback.onFailure(this)
        }
    })
}
