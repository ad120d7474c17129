/*
 * Deserializes the JSON "versions" array into a list of Version objects; the list stays null when
 * that key is absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppVersionListResponse(
    @SerialName("versions")
    val versions: List<Version>? = null
) : BaseResponse()
