/*
 * Stores the checkbox's new value. When it is unchecked, it also resets the dropdown to the
 * "Shared with me" item and sets the index to 2, so the text and index change together.
 */
package com.zoho.notebook.noteboards

import androidx.compose.runtime.MutableState

class DropdownCheckboxAction(val isCheckBoxChecked: MutableState<Boolean>, val selectedDropdownItem: MutableState<String>, val selectedDropdownIndex: MutableState<Int>) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        FiltersBottomSheet.setCheckBoxChecked(isCheckBoxChecked, checked)
        if (!checked) {
            FiltersBottomSheet.setSelectedDropdownItem(selectedDropdownItem, "Shared with me")
            FiltersBottomSheet.setSelectedDropdownIndex(selectedDropdownIndex, 2)
        }
    }
}
