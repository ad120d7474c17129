/*
 * Flips the dropdown's visibility state on each call by writing back the negation of its current
 * value.
 */
package com.zoho.notebook.noteboards

import androidx.compose.runtime.MutableState

class DropdownToggleAction(val isDropdownVisible: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        FiltersBottomSheet.setDropdownVisible(isDropdownVisible, !FiltersBottomSheet.isDropdownVisible(isDropdownVisible))
    }
}
