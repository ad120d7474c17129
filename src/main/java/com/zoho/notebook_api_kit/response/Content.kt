/*
 * Models a serializable payload whose optional fields map snake_case keys such as notecard_id onto
 * camelCase properties.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input lacking any of these keys still decodes into a
 * Content.
 */
@Serializable
data class Content(
    val content: String? = null,
    val query: String? = null,
    val checklists: List<String>? = null,
    @SerialName("notecard_id")
    val notecardId: String? = null,
    @SerialName("resource_id")
    val resourceId: String? = null,
    @SerialName("is_shared")
    val isShared: Boolean? = null
)
