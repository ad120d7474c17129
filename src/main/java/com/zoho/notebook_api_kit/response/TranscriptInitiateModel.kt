/*
 * Request body with a language, a reinitiate flag held in retry, and an Int duration.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TranscriptInitiateModel(
    @SerialName("language") var lang: String? = null,
    @SerialName("is_reinitiate") var retry: Boolean? = null,
    var duration: Int? = null
)
