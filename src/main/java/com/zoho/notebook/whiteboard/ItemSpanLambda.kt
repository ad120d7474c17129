/*
 * Turns a span function that takes an index and an item into one that takes a scope and an index,
 * fetching the item from items.
 */
package com.zoho.notebook.whiteboard

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemSpanLambda(
    private val span: (LazyGridItemSpanScope.(index: Int, item: Any?) -> GridItemSpan),
    private val items: List<Any?>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // scope becomes span's receiver, giving it grid values such as maxLineSpan.
        return span.invoke(scope, index, items[index])
    }
}
