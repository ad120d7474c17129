/*
 * Serializable log record in which every field is nullable and defaults to null, and three fields
 * use snake_case JSON keys.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MicsLogRequest(
    var id: Long? = null,
    @SerialName("feature_name") var featureName: String? = null,
    @SerialName("sub_feature") var subFeature: String? = null,
    @SerialName("segment_by") var segmentBy: String? = null,
    var timestamp: Long? = null,
)
