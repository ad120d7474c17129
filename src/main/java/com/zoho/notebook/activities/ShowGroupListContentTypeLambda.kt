/*
 * Turns a per-group content-type function into an index-based one by applying it to the group at
 * that position.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

class ShowGroupListContentTypeLambda(
    private val contentType: (ZNoteGroup) -> Any?,
    private val items: List<ZNoteGroup>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
