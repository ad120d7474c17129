/*
 * Converts a successful feature status response and passes it to the callback's
 * onGetFeatureStatus.
 */
package com.obvotec.util.temp

import com.obvotec.extension.ConversionExtension.toApiFeatureStatus
import com.zoho.notebook_api_kit.response.FeatureStatusResponse

internal inline fun featureStatusSuccess(
    apiUtilCallback: APIUtil.APIUtilAdapter, response: FeatureStatusResponse
) = apiUtilCallback.onGetFeatureStatus(response.toApiFeatureStatus())
