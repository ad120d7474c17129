/*
 * Fetches the feature template from the get_feature_template endpoint, saves it through
 * PaidFrameworkUtils with a null plan name, and passes the converted templates to the callback. A
 * null success response does nothing, and a failure reports -1.
 */
package com.obvotec.util.temp

import com.obvotec.extension.ConversionExtension.toAPIFeatureTemplateResponse
import com.obvotec.extension.ConversionExtension.toApiFeatureTemplate
import com.zoho.notebook.paid_framework.PaidFrameworkUtils

suspend fun APIUtil.getFeatureTemplateWork(apiUtilCallback: APIUtil.APIUtilAdapter) {
    val endPoint = "get_feature_template"
    zUiSyncUseCase.syncManager.getFeatureTemplateDeferred(endPoint, false, false, { successResponse ->
        val it = successResponse ?: return@getFeatureTemplateDeferred
        PaidFrameworkUtils.getInstance().parseFeatureTemplatesAndSave(null, it.response.toAPIFeatureTemplateResponse())
        // With no template list, onGetFeatures is skipped.
        it.response.featureTemplate?.map { featureTemplate -> featureTemplate.toApiFeatureTemplate() }?.toTypedArray()?.apply {
            apiUtilCallback.onGetFeatures(this)
        }
    }, {
        apiUtilCallback.onFailure(-1)
    })
}
