/*
 * Deserializes a list of version entries with their page context; a JSON key that is absent leaves
 * its field null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VersionListResponse(

    val versions: List<VersionResponse>? = null,
    @SerialName("page_context")
    val pageContext: PageContext? = null

) : BaseResponse()
