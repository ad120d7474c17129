/*
 * Handles the third dropdown entry: it closes the menu and stores the Shared with me label with
 * index 2 for the anchor to display.
 */
package com.zoho.notebook.noteboards

import androidx.compose.runtime.MutableState

internal class SelectSharedWithMeAction (
    private val isDropdownVisible: MutableState<Boolean>,
    private val selectedDropdownItem: MutableState<String>,
    private val selectedDropdownIndex: MutableState<Int>,
) : () -> Unit {

    override fun invoke() {
        isDropdownVisible.value = false
        selectedDropdownItem.value = "Shared with me"
        selectedDropdownIndex.value = 2
    }
}
