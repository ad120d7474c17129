/*
 * Serializable request holding optional custom orders and a migration status, each null when
 * omitted.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.Serializable

@Serializable
data class APICustomOrderRequest(
    val custom_order_list : List<CustomOrder>? = null,
    val migration_status : String? = null
)
