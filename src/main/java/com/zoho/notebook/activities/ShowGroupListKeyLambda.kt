/*
 * Turns a per-group key function into an index-based one; an index outside the list throws.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

class ShowGroupListKeyLambda(
    private val key: (ZNoteGroup) -> Any,
    private val items: List<ZNoteGroup>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
