/*
 * Writes one SyncDebug line summing up the sync manager's pending items. The line gives the total,
 * how many are and are not in progress, and a count per sync type, largest first. Any Exception
 * from the lookup or the summary is caught and logged with its message instead of reaching the
 * caller.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_core.log.Log

suspend fun logPendingTasks() {
    try {
        val pendingSyncList = NoteBookApplication.getInstance()
            .getUiSyncUseCase()
            .syncManager
            .getAllPendingSyncItems()
        // An empty list gets its own line instead of a line of zeros.
        if (pendingSyncList.isEmpty()) {
            Log.d(
                "SyncDebug",
                "Pending task in SyncDb [none]"
            )
        } else {
            // Count items that are in progress and those that are not
            val totalCount = pendingSyncList.size
            val inProgressTrue = pendingSyncList.count { it.in_progress }
            // Each item is either in progress or not, so the rest are the remainder: 5 items with
            // 2 in progress give notInProgress=3.
            val inProgressFalse = totalCount - inProgressTrue
            
            // Group by sync_type and create a summary
            val syncTypeSummary = pendingSyncList.groupBy { it.sync_type }
                .mapValues { it.value.size }
                .entries
                .sortedByDescending { it.value }
                .joinToString(", ") { (type, count) -> "$type:$count" }
            
            Log.d(
                "SyncDebug",
                "Pending task in SyncDb [total=$totalCount, inProgress=$inProgressTrue, notInProgress=$inProgressFalse, byType=$syncTypeSummary]"
            )
        }
    } catch (e: Exception) {
        Log.d(
            "SyncDebug",
            "Pending task in SyncDb [error=${e.message}]"
        )
    }
}
