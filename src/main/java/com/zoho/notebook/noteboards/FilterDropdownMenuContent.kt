/*
 * Fills the filter dropdown with three fixed entries. Each entry is wired to an action that closes
 * the menu and stores a label and an index. The entries map in order to indices 0, 1 and 2.
 */
package com.zoho.notebook.noteboards

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class FilterDropdownMenuContent (
    private val isDropdownVisible: MutableState<Boolean>,
    private val selectedDropdownItem: MutableState<String>,
    private val selectedDropdownIndex: MutableState<Int>,
) : (@Composable ColumnScope.() -> Unit) {

    @Composable
    override fun invoke(
        columnScope: ColumnScope
    ) {
        DropdownMenuItem(
            onClick = remember {
                SelectAllNotesAction(isDropdownVisible, selectedDropdownItem, selectedDropdownIndex)
            },
            content = FiltersBottomSheetSingletons.dropdownItemLabel1
        )
        DropdownMenuItem(
            onClick = remember {
                SelectSharedByMeAction(isDropdownVisible, selectedDropdownItem, selectedDropdownIndex)
            },
            content = FiltersBottomSheetSingletons.dropdownItemLabel2
        )
        DropdownMenuItem(
            onClick = remember {
                SelectSharedWithMeAction(isDropdownVisible, selectedDropdownItem, selectedDropdownIndex)
            },
            content = FiltersBottomSheetSingletons.dropdownItemLabel3
        )
    }
}
