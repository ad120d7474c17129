/*
 * Turns an item-to-content-type function into a lookup by list index over items.
 */
package com.zoho.notebook.activities

class MultiPaneItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
