/*
 * Describes one version entry decoded from JSON, mapping snake_case keys like created_time to
 * Kotlin properties.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so JSON with missing keys still decodes.
 */
@Serializable
data class VersionResponse(
    @SerialName("version") val version: String? = null,
    @SerialName("size") val size: String? = null,
    @SerialName("created_time") val createdTime: String? = null,
    @SerialName("notes") val notes: String? = null,
    @SerialName("created_by") val createdBy: CreatedBy? = null,
)
