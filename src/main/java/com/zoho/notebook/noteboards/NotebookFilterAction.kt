/*
 * Applies a notebook filter: it notifies the sheet's listener, if one is set, with the option type
 * and notebook, then dismisses the sheet's dialog.
 */
package com.zoho.notebook.noteboards

import com.zoho.notebook.nb_data.zusermodel.ZNotebook

internal class NotebookFilterAction (
    private val sheet: FiltersBottomSheet,
    private val option: FilterItems,
    private val notebook: ZNotebook
) : () -> Unit {

    override fun invoke() {
        sheet.mSheetListener?.onFiltersModified(option.type, notebook)
        sheet.dialog?.dismiss()
    }
}
