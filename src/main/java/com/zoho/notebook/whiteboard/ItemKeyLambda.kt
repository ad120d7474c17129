/*
 * Adapts an index-and-item key function to index-only calls by fetching items[index] first.
 */
package com.zoho.notebook.whiteboard

class ItemKeyLambda(
    private val key: ((index: Int, item: Any?) -> Any),
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
