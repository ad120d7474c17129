/*
 * Draws one card of a lazy grid of whiteboard pages. When invoked with a grid index, it looks up
 * that page, builds a tap handler for it, and wraps the page's card content in a fixed-height
 * card. The card's pointer input goes to that handler. Every handler receives the same
 * selected-page-number state, so a tap on any card can change the shared selection.
 */
package com.zoho.notebook.whiteboard

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

import com.zoho.notebook.nb_sync.sync.mvvm.base.ZPageApi

class SpaceActivitiesItemContent(
    private val items: List<ZPageApi>,
    private val activity: ZPageListActivity,
    private val zuid: String,
    private val selectedPageNumberState: MutableState<Int>,
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items.get(index)
        // Keyed on activity, item, zuid and index, so the handler is rebuilt only when one of
        // these changes; the selection state is not part of the key.
        val clickHandler = remember(activity, item, zuid, index) {
            PageTapAction(
                activity,
                item,
                zuid,
                selectedPageNumberState,
                index
            )
        }

        Card(
            modifier = Modifier
                .height(100.dp)
                .padding(8.dp)
                .pointerInput(Unit, clickHandler),
            shape = RoundedCornerShape(2.dp),
            elevation = 2.dp
        ) {
             PageCardContent(activity, items.get(index), index)
        }
    }
}
