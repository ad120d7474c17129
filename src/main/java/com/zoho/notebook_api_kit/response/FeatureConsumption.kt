/*
 * Consumption record for one feature: its id, a list of Limit values and a source string, all
 * optional.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureConsumption(
    @SerialName("feature_id")
    val featureId: String? = null,
    val consumptions: List<Limit>? = null,
    val source: String? = null
)
