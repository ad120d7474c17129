package com.obvotec.util.temp

import com.obvotec.extension.ConversionExtension.toAPIFeatureTemplateResponse
import com.obvotec.extension.ConversionExtension.toApiFeatureTemplate
import com.zoho.notebook.paid_framework.PaidFrameworkUtils

suspend fun APIUtil.getGuestFeatureTemplateWork(planName: String, apiUtilCallback: APIUtil.APIUtilAdapter) {
    zUiSyncUseCase.syncManager.getGuestFeatureTemplate("android", planName, { successResponse ->
        val it = successResponse ?: return@getGuestFeatureTemplate
        PaidFrameworkUtils.getInstance().parseFeatureTemplatesAndSave(planName, it.response.toAPIFeatureTemplateResponse())
        // Elements may be null, and apply runs on a null array too, so onGetFeatures can receive
        // null or null entries.
        it.response.featureTemplate?.mapNotNull { featureTemplate -> featureTemplate?.toApiFeatureTemplate() }?.toTypedArray().apply {
            apiUtilCallback.onGetFeatures(this)
        }
    }, {
        // A failure without a code never reaches the callback.
        it?.code?.apply {
            apiUtilCallback.onFailure(this)
        }
    })
}
