/*
 * Accepts any value and always returns null, giving every item no content type.
 */
package com.zoho.notebook.activities

object ShowGroupListDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
