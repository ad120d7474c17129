package com.obvotec.util.temp

import com.zoho.notebook.nb_data.CloudAdapter

/**
 * Notifies the cloud adapter with empty shared-with-me lists.
 */
internal class SharedWithMeEmptyBatchTask(
    private val cloudAdapter: CloudAdapter?
) {
    fun run() {
        // Reports "nothing shared" through the same callback a real fetch uses.
        cloudAdapter?.onShareBatchFetch(emptyList(), emptyList())
    }
}
