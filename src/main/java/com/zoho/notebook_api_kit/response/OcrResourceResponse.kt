/*
 * Decodes a JSON reply carrying resource_id and ocr_resource_id into two optional strings.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a reply that lacks either key still decodes.
 */
@Serializable
data class OcrResourceResponse(
    @SerialName("resource_id")
    val resourceId: String? = null,

    @SerialName("ocr_resource_id")
    val ocrResourceId: String? = null,
) : BaseResponse()
