/*
 * Holds one optional html string, the only property of this type.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class StreamingFinalResponse(
    var html: String? = null
)
