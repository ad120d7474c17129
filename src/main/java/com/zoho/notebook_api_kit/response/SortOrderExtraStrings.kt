/*
 * Serializable pair of optional strings keyed parent_ids and resource_type, defaulting to null.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class SortOrderExtraStrings(
    val parent_ids: String? = null,
    val resource_type: String? = null,
)
