package com.obvotec.util.temp

import com.zoho.notebook.nb_data.CloudAdapter

/**
 * Notifies the cloud adapter with the fetched shared-with-me
 * notes and note groups.
 */
internal class SharedWithMeBatchFetchTask(
    private val cloudAdapter: CloudAdapter?,
    private val notes: ArrayList<*>,
    private val noteGroups: ArrayList<*>
) {
    /**
     * The lists are passed through as given, with no copying or filtering, and nothing happens
     * when the adapter is null.
     */
    fun run() {
        cloudAdapter?.onShareBatchFetch(
            notes,
            noteGroups)
    }
}
