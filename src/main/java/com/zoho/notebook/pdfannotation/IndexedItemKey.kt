/*
 * Maps a grid index to a key built from the index and its item.
 */
package com.zoho.notebook.pdfannotation

class IndexedItemKey<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
