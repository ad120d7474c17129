/*
 * Response wrapping the feature_consumptions list of FeatureConsumption records, null when the key
 * is absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FeatureConsumptionListResponse : BaseResponse() {
    @SerialName("feature_consumptions")
    var featureConsumptions: List<FeatureConsumption>? = null
}
