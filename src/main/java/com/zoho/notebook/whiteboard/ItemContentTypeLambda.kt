/*
 * Looks up items at index, then always returns a null content type.
 */
package com.zoho.notebook.whiteboard

class ItemContentTypeLambda(private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
