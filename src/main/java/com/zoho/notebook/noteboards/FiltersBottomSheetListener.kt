/*
 * A filter sheet reports a changed filter through this callback: filterType is required and every
 * other value defaults to null.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.nb_sync.sync.mvvm.base.Collaborators

interface FiltersBottomSheetListener {
    fun onFiltersModified(filterType:Int,valueNotebook:ZNotebook? = null,valueTag:ZTag? = null,searchValue:String? = null, collaborator: ArrayList<Collaborators>? = null)
}
