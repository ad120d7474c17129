/*
 * Draws the menu row at a given index of a lazy list, always shown as unselected.
 */
package com.zoho.notebook.activities

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp

class MultiPaneDismissMenuItemContent(
    private val items: List<Any?>,
    private val sidePadding: Dp,
    private val onLongClick: (Any?) -> Any?,
    private val onClick: (Any?) -> Any?
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every entry in items must be a TabletMenuModel, or this cast throws ClassCastException.
        val menuModel = items[index] as TabletMenuModel
        // The click wrapper is rebuilt only when onClick changes, not on every recomposition.
        val clickLambda = remember(onClick) { tabletMenuItemClick(onClick) }
        menuItemUI(menuModel, false, sidePadding, onLongClick, clickLambda)
    }
}
