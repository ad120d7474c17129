/*
 * Draws the menu row at a given index of a lazy list, marked selected when its id equals
 * selectedItemId.
 */
package com.zoho.notebook.activities

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp

class MultiPaneMenuItemContent(
    private val items: List<Any?>,
    private val selectedItemId: MutableState<Int>,
    private val sidePadding: Dp,
    private val onLongClick: (Any?) -> Any?,
    private val onClick: (Any?) -> Any?,
    private val refreshLd: MutableState<*>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every entry in items must be a TabletMenuModel, or this cast throws ClassCastException.
        val menuModel = items[index] as TabletMenuModel
        // Reading selectedItemId.value during composition makes the row recompose whenever the
        // selection changes.
        val isSelected = menuModel.id == selectedItemId.value
        // Keyed on menuModel as well as onClick, so each row keeps a wrapper bound to its own
        // model, which also gets selectedItemId and refreshLd.
        val clickLambda = remember(onClick, menuModel) {
            tabletMenuItemClickWithSelection(
                onClick, menuModel, selectedItemId, refreshLd
            )
        }
        menuItemUI(menuModel, isSelected, sidePadding, onLongClick, clickLambda)
    }
}
