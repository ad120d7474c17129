/*
 * Holds one item's ordering within its parent and across all notes; every field may be null.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APISortOrderParams(
        val resource_id : String? = null,
        val parent_id : String? = null,
        val order : Double? = null,
        val all_notes_order : Double? = null,
        val resource_type : String? = null
)
