/*
 * Sort position for one resource; both order values are optional and default to null.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APISortOrder(val resource_id: String, val order: Double? = null, val all_notes_order: Double? = null)
