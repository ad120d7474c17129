/*
 * Handles a failed sort-order batch by its error code, storing a migration status for codes 2954
 * and 2953 and leaving the stored status unchanged for any other code.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.nb_sync.sync.initialSync.removeAllCapsuleForSyncType
import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun sendSortMigrationBatchesErrorCallback(response: ErrorResponse, helper: ZSyncCapsuleHelper) {
    // Every branch removes the capsules of sync type 920; a null code reaches the last branch and
    // is logged as null.
    if (response.code == 2954) {
        Log.d("MigrationService", "Migration already completed.")
        NoteBookBaseApplication.getInstance().userPreferences.customOrderMigrationStatus = "completed"
        helper.removeAllCapsuleForSyncType(920)
    } else if (response.code == 2953) {
        Log.d("MigrationService", "Different device trying migration.")
        NoteBookBaseApplication.getInstance().userPreferences.customOrderMigrationStatus = "in_progress"
        helper.removeAllCapsuleForSyncType(920)
    } else {
        helper.removeAllCapsuleForSyncType(920)
        Log.d("MigrationService", "Migration failed with code: ${response.code}")
    }
}
