/*
 * Decodes an app version check response, mapping snake_case JSON keys such as latest_version and
 * force_update onto nullable Kotlin properties.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload may omit any key; a missing force_update decodes
 * as null, not false.
 */
@Serializable
data class AppVersionDetailResponse(
    @SerialName("appid")
    val appId: String? = null,
    @SerialName("platform")
    val platform: String? = null,
    @SerialName("latest_version")
    val latestVersion: String? = null,
    @SerialName("current_version")
    val currentVersion: String? = null,
    @SerialName("locale")
    val locale: String? = null,
    @SerialName("title")
    val title: String? = null,
    @SerialName("version_message")
    val versionMessage: String? = null,
    @SerialName("positive_action")
    val positiveAction: String? = null,
    @SerialName("negative_action")
    val negativeAction: String? = null,
    @SerialName("force_update")
    val forceUpdate: Boolean? = null
) : BaseResponse()
