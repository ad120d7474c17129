/*
 * Handles the second dropdown entry: it closes the menu and stores the Shared by me label with
 * index 1 for the anchor to display.
 */
package com.zoho.notebook.noteboards

import androidx.compose.runtime.MutableState

internal class SelectSharedByMeAction (
    private val isDropdownVisible: MutableState<Boolean>,
    private val selectedDropdownItem: MutableState<String>,
    private val selectedDropdownIndex: MutableState<Int>,
) : () -> Unit {

    override fun invoke() {
        isDropdownVisible.value = false
        selectedDropdownItem.value = "Shared by me"
        selectedDropdownIndex.value = 1
    }
}
