/*
 * Pairs an optional list of CustomOrder entries with an optional migration status.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APICustomOrderRequest(val custom_order_list: List<CustomOrder>? = null, val migration_status: String?=null)
