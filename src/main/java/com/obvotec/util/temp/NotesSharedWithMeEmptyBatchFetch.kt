/*
 * Reports an empty share batch, with no notes and no groups, to the adapter if one is given.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_data.CloudAdapter

fun notesSharedWithMeEmptyBatchFetch(adapter: CloudAdapter?) {
    adapter?.onShareBatchFetch(emptyList(), emptyList())
}
