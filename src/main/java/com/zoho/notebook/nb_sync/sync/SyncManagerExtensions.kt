/*
 * Writes a sync failure message to the error log under the "SyncManager" tag.
 */
package com.zoho.notebook.nb_sync.sync

import com.zoho.notebook.nb_core.log.Log

fun logSyncError(message: String) {
    Log.e("SyncManager", message)
}
