/*
 * Shows the response options dropdown, whose visibility follows the shared expanded state. It
 * fills the menu by running IAResponseOptionsContent's column-scope builder with the same flags
 * and colours. The dismiss handler and every entry are handed that one MutableState.
 */
package com.zoho.notebook.activities

import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class IAResponseOptionsMenu(
    private val expanded: MutableState<Boolean>,
    private val isNeedToDisableOptions: Boolean,
    private val activity: IAActivity,
    private val item: IAActivity.IAModel,
    private val isSharedWithReadOnly: Boolean,
    private val disabledTextColor: Long,
    private val textColor: Long
) {

    @Composable
    operator fun invoke() {
        // Reading the value during composition makes the menu recompose whenever the expanded
        // state changes.
        val isExpanded = expanded.value
        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = remember { ResponseOptionsDismiss(this.expanded) }
        ) {
            with(
                IAResponseOptionsContent(
                    isNeedToDisableOptions,
                    activity,
                    item,
                    isSharedWithReadOnly,
                    expanded = this@IAResponseOptionsMenu.expanded,
                    disabledTextColor = disabledTextColor,
                    textColor = textColor
                )
            ) { IAResponseOptionsContent() }
        }
    }

}
