/*
 * Serializable response carrying an optional list of resource sizes, which stays null when the
 * field is absent.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class NoteSizeByIdListResponse(
    val resources: List<ResourceSizeResponse>? = null
): BaseResponse()
