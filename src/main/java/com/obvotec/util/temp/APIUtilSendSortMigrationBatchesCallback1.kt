/*
 * Continues the sort-order migration after a batch succeeds, either sending the next batch or
 * storing a completed status and clearing the capsules of sync type 920.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.nb_sync.sync.models.CustomOrder
import com.zoho.notebook.nb_sync.sync.initialSync.removeAllCapsuleForSyncType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun sendSortMigrationBatchesCallback1(toIndex: Int, data: ArrayList<CustomOrder>, util: APIUtil, batchIndex: Int, helper: ZSyncCapsuleHelper) {
    // toIndex is the exclusive end of the batch just sent; with 1200 items, batch 1 ends at 1000,
    // so batch 2 is sent next.
    if (toIndex < data.size) {
        // Process next batch
        withContext(Dispatchers.IO) {
            sendSortMigrationBatchesCoroutine(batchIndex + 1, data, util)
        }
    } else {
        // Migration complete
        Log.d("MigrationService", "Migration completed successfully.")
        NoteBookBaseApplication.getInstance().userPreferences.customOrderMigrationStatus = "completed"
        helper.removeAllCapsuleForSyncType(920)
    }
}
