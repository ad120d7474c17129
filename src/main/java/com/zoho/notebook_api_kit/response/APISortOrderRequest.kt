/*
 * Serializable request body holding APISortOrder entries; custom_order_list has no default, so it
 * must be supplied.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class APISortOrderRequest(
    val custom_order_list: List<APISortOrder>
)
