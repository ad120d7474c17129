/*
 * Turns a key function of index and item into one that takes only an index.
 */
package com.zoho.notebook.noteboards

class IndexedItemKey(private val key: (Int,Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }

}
