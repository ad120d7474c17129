/*
 * Forwards a fetched batch of notes and note groups to the adapter, doing nothing when the adapter
 * is null.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

internal fun notifyShareBatchFetch(
    adapter: CloudAdapter?,
    noteList: ArrayList<ZNote>,
    noteGroupList: ArrayList<ZNoteGroup>
) {
    adapter?.onShareBatchFetch(noteList, noteGroupList)
}
