/*
 * Mutable ordering record for one resource: its order and its all-notes order.
 */
package com.zoho.notebook.nb_sync.sync.models

data class ResourceOrder(
    var resource_id: String? =  null,
    var order: Double? = null,
    var all_notes_order: Double? = null,
    var resource_type: String? = null
)
