/*
 * Carries a log report as a kotlinx-serializable value, with each property encoded under the
 * snake_case key named in its SerialName annotation.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is a nullable var defaulting to null, so an empty request can be built and filled
 * in later; note the timestamp uses the key _zl_timestamp.
 */
@Serializable
data class SendLogRequest(
    @SerialName("platform") var platform: String? = null,
    @SerialName("registration_id") var registrationId: String? = null,
    @SerialName("_zl_timestamp") var timestamp: Long? = null,
    @SerialName("app_version") var appVersion: String? = null,
    @SerialName("log_type") var logType: String? = null,
    @SerialName("comments") var comments: String? = null,
    @SerialName("tags") var tags: String? = null,
    @SerialName("method_name") var methodName: String? = null,
    @SerialName("error_response") var errorResponse: String? = null,
    @SerialName("request_url") var requestUrl: String? = null
)
