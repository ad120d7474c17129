/*
 * Dumps the sync manager's pending items to the debug log in three passes. First comes one line
 * per item with its ids, statuses, error code and attempt count. Then the items are split by
 * in_progress and listed as type-error pairs. Last, the items are grouped by attempt count.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.sync.SYNC_CAPSULE

/**
 * Unlike logPendingTasks, exceptions from the query propagate to the caller.
 */
suspend fun printPendingLogsInSyncDBTask() {
    Log.d("Debug", "printPendingLogsInSyncDB")
    val pendingSyncList: List<SYNC_CAPSULE> = NoteBookApplication.getInstance().getUiSyncUseCase().syncManager.getAllPendingSyncItems()
    pendingSyncList.forEach {
        Log.d(
            "Debug", "Pending Sync Capsule : " +
                    "[ id = ${it.id}, sync_type = ${it.sync_type}, model_id = ${it.model_id}, ud_status = ${it.ud_status}, error_code = ${it.error_code}, attempted = ${it.attempted} ]"
        )
    }
    // The two filters split the list, so each item lands in exactly one of them.
    val inProgressTrue = pendingSyncList.filter { it.in_progress }
    val inProgressFalse = pendingSyncList.filter { !it.in_progress }
    val inProgressTrueDetails = inProgressTrue.joinToString(", ") { "[${it.sync_type}-${it.error_code}]" }
    val inProgressFalseDetails = inProgressFalse.joinToString(", ") { "[${it.sync_type}-${it.error_code}]" }
    Log.d("SyncDebug", "In Progress - true: ${inProgressTrue.size} -> $inProgressTrueDetails")
    Log.d("SyncDebug", "In Progress - false: ${inProgressFalse.size} -> $inProgressFalseDetails")
    // 0..5 is inclusive, so six lines are written, empty ones included. An item attempted more
    // than five times, or a negative number of times, appears in none of them but still appears in
    // the lines above.
    for(i in 0..5) {
        // attempted is compared as a Long, so i is widened to match.
        val attemptedByValue = pendingSyncList.filter { it.attempted == i.toLong() }
        val details = attemptedByValue.joinToString(", ") { "[${it.sync_type}-${it.error_code}-${it.in_progress}]" }
        Log.d("SyncDebug", "Attempted $i -> $details")
    }
}
