/*
 * Response with two optional flags, read from feature_status and is_token_available, each null
 * when absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FeatureStatusResponse : BaseResponse() {
    @SerialName("feature_status") var featureStatus: Boolean? = null
    @SerialName("is_token_available") var isTokenAvailable: Boolean? = null
}
