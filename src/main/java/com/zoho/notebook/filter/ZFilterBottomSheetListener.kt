package com.zoho.notebook.filter

import com.zoho.notebook.nb_data.utils.FilterModel

/**
 * Result of the filter sheet: the filter the user applied, or that the filter was cleared.
 */
interface ZFilterBottomSheetListener {
    fun onFiltered(filterModel: FilterModel?)
    fun onClear()
}
