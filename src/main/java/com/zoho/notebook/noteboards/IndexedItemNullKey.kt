/*
 * Yields null keys, but reading items[index] still rejects indexes out of range.
 */
package com.zoho.notebook.noteboards

class IndexedItemNullKey(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
