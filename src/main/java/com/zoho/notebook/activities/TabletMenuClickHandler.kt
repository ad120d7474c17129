package com.zoho.notebook.activities

import androidx.compose.runtime.MutableState
import com.zoho.notebook.R

/**
 * Click handler for the tablet left-nav menu.
 */
internal class TabletMenuClickHandler(
    private val onClick: (Int) -> Unit,
    private val model: TabletMenuModel,
    private val selectedItemId: MutableState<Int>,
    private val refreshLd: MutableState<Int>,
) : (Int) -> Unit {
    /**
     * onClick always runs first, including for search.
     */
    override fun invoke(itemId: Int) {
        onClick(itemId)
        // Search keeps the current selection; other items become selected and trigger a refresh.
        if (model.id != R.id.nav_search) {
            selectedItemId.value = itemId
            // Decrementing yields a new value on every click, so observers refresh even when the
            // same item is reselected.
            refreshLd.value = refreshLd.value - 1
        }
    }
}
