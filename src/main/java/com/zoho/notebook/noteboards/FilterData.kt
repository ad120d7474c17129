/*
 * Holds one applied filter: a fixed title, plus an editable display name, icon resource id,
 * optional type, key, and optional value, sharer, recipient, collaborator and duration.
 */
package com.zoho.notebook.noteboards

data class FilterData(
    val filterTitle: String,
    var filterName: String,
    var filterIcon: Int,
    var filterType: Int?,
    var filterKey: String,
    var filterValue: String? = null,
    var sharedBy: String? = null,
    var sharedTo: String? = null,
    var collaborator: String? = null,
    var duration: String? = null
)
