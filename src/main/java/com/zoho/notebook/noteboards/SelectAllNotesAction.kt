/*
 * Handles the first dropdown entry: it closes the menu and stores the All Notes label with index 0
 * for the anchor to display.
 */
package com.zoho.notebook.noteboards

import androidx.compose.runtime.MutableState

internal class SelectAllNotesAction (
    private val isDropdownVisible: MutableState<Boolean>,
    private val selectedDropdownItem: MutableState<String>,
    private val selectedDropdownIndex: MutableState<Int>,
) : () -> Unit {

    override fun invoke() {
        isDropdownVisible.value = false
        selectedDropdownItem.value = "All Notes"
        selectedDropdownIndex.value = 0
    }
}
