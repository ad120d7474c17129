/*
 * Maps the JSON keys appid, platform and latest_version to nullable string properties; a missing
 * key leaves its property null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppVersionResponse(
    @SerialName("appid")
    val appId: String? = null,
    @SerialName("platform")
    val platform: String? = null,
    @SerialName("latest_version")
    val latestVersion: String? = null
) : BaseResponse()
