/*
 * Click handler that sends the option's filter type and the text from
 * FiltersBottomSheet.filterOptionsLambda37(textState) to the sheet's listener, then dismisses the
 * dialog.
 */
package com.zoho.notebook.noteboards

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ApplyFilterAction(private val sheet: FiltersBottomSheet, private val option: FilterItems, private val textState: MutableState<TextFieldValue>) : () -> Unit {
    override fun invoke() {
        sheet.mSheetListener?.onFiltersModified(filterType = this.option.type,filterTitle = FiltersBottomSheet.filterOptionsLambda37(textState).annotatedString.text)
        // Dismissal still runs when mSheetListener is null.
        sheet.dialog?.dismiss()
    }
}
