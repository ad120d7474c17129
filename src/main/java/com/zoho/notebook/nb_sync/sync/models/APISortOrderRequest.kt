/*
 * Wraps a required, non-null list of APISortOrder entries.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APISortOrderRequest(
        val custom_order_list : List<APISortOrder>
)
