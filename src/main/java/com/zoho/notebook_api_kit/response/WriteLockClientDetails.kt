/*
 * Device and platform names. SerialName repeats the camelCase property names, so the JSON keys are
 * deviceName and platformName.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WriteLockClientDetails(
    @SerialName("deviceName") var deviceName: String? = null,
    @SerialName("platformName") var platformName: String? = null
)
