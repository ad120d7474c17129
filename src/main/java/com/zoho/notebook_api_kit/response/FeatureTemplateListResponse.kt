/*
 * Response holding FeatureTemplate entries under the singular key feature_template, null if
 * absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FeatureTemplateListResponse : BaseResponse() {
    @SerialName("feature_template")
    var featureTemplate: List<FeatureTemplate>? = null
}
