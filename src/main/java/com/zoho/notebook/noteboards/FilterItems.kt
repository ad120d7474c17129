/*
 * Describes a filter category by integer type and title, with an optional int-keyed map of
 * nullable strings and optional notebook and tag lists.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZTag

data class FilterItems(
    var type: Int,
    var title: String,
    var insideTitle: MutableMap<Int, String?>? = null,
    var notebookList: List<ZNotebook>? = null,
    var tagList: List<ZTag>? = null
)
