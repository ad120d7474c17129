/*
 * Hides the filter dropdown by clearing the visibility flag it shares with the menu.
 */
package com.zoho.notebook.noteboards

import androidx.compose.runtime.MutableState

internal class DismissDropdownAction (
    private val isDropdownVisible: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isDropdownVisible.value = false
    }
}
