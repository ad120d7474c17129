/*
 * Serializable request whose six optional fields default to null, each mapped by SerialName to a
 * hyphenated or snake_case JSON key.
 */
package com.zoho.notebook_api_kit.data_classes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * compressSize is typed String, so its JSON value is a quoted string.
 */
@Serializable
data class UDsRequest (
    @SerialName("resource-type")
    var resourceType: String? = null,
    @SerialName("compress-size")
    var compressSize: String? = null,
    @SerialName("is_shared")
    var isShared: Boolean? = null,
    @SerialName("notecard_id")
    var noteCardId: String? = null,
    @SerialName("is_public")
    var isPublic: Boolean? = null,
    @SerialName("status")
    var status: String? = null
)
