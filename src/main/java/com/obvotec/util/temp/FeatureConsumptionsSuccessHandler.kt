/*
 * Delivers a feature consumption list to the callback, optionally persisting it first through
 * PaidFrameworkUtils.
 */
package com.obvotec.util.temp

import com.obvotec.extension.ConversionExtension.toApiFeatureConsumption
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.FeatureConsumptionListResponse

suspend fun featureConsumptionsSuccessHandler(
    response: SuccessResponse<FeatureConsumptionListResponse>,
    saveFeatures: Boolean,
    apiUtilCallback: APIUtil.APIUtilAdapter
) {
    // When saveFeatures is false, the list only reaches the callback.
    if (saveFeatures) {
        PaidFrameworkUtils.getInstance()
            .saveFeatureConsumptions(
                response.response.toApiFeatureConsumption()
            )
    }
    // The response is converted again here, separately from the conversion passed to
    // saveFeatureConsumptions.
    apiUtilCallback.onGetFeatureConsumptions(
        response.response.toApiFeatureConsumption()
    )
}
