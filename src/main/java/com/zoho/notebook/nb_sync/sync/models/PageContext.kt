/*
 * Paging and sorting settings: limit, offset, sort order, sort type and view type.
 */
package com.zoho.notebook.nb_sync.sync.models

data class PageContext(val page_limit : Int,
val page_offset : Int,
val sort_order : String,
val sort_type : String,
val view_type: String)
