/*
 * A key function that returns null for every item, whatever its value.
 */
package com.zoho.notebook.activities

object MultiPaneNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
