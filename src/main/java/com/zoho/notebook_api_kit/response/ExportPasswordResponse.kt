/*
 * Models an export-password reply whose two optional JSON fields map from snake_case keys.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a reply missing either key still decodes.
 */
@Serializable
data class ExportPasswordResponse(
    @SerialName("lock_duration") val lockDuration: Int? = null,
    @SerialName("current_password") val currentPassword: String? = null
) : BaseResponse()
