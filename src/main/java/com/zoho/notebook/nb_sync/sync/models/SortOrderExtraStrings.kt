/*
 * Carries two nullable strings, parent_ids and resource_type, each null unless set.
 */
package com.zoho.notebook.nb_sync.sync.models

data class SortOrderExtraStrings (
        val parent_ids : String? = null,
        val resource_type : String? = null
)
