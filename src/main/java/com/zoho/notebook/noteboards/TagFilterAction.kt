/*
 * Applies a tag filter by reporting the option type with no notebook and the tag, then dismissing
 * the sheet's dialog.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook.nb_data.zusermodel.ZTag

internal class TagFilterAction (
    private val sheet: FiltersBottomSheet,
    private val option: FilterItems,
    private val tag: ZTag
) : () -> Unit {

    override fun invoke() {
        sheet.mSheetListener?.onFiltersModified(option.type, null, tag)
        sheet.dialog?.dismiss()
    }
}
