/*
 * Turns a content-type function on items into an index-based lookup; an index out of range throws.
 */
package com.zoho.notebook.activities

class MultiPaneItemContentTypeAlt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
