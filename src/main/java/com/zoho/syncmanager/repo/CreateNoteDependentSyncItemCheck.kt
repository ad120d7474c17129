/*
 * Decides whether a note-creation sync item has other pending sync items for the same note to
 * defer to. It queries pending items by mandatory and optional sync types, tests the create-note
 * condition, and may delete some dependent items before answering.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB
import com.zoho.syncmanager.util.SyncUtil

data class CreateNoteDependentSyncItemCheck(
    private val syncItem: SYNC_CAPSULE,
    private val repo: ZNoteSyncRepoImpl
) {
    suspend operator fun invoke(db: SyncDB): Boolean {
        val dependentSyncItems = db.syncCapsuleQueries.syncItemsPreCheckBeforeExecution(
            SyncUtil.createNotePreCheckSyncItems.mandateItems,
            syncItem.model_id,
            SyncUtil.createNotePreCheckSyncItems.nonMandateItems
        ).executeAsList()
        val conditionMetToCreateNote =
            with(SyncUtil) { dependentSyncItems.checkConditionMet(SyncUtil.PreCheckConditionType.CREATE_NOTE) }
        // When the condition holds, items of the removal types for this note are deleted, but the
        // list fetched above is still the one scanned below.
        if (conditionMetToCreateNote) {
            repo.deleteSyncItemsBySyncType(
                syncItem.model_id,
                SyncUtil.createNotePreCheckSyncItemsRemoval.mandateItems
            )
            repo.addLog("ZNBSyncRepo : CreateNote ${syncItem.model_id} dependent sync items removed")
        }
        // A matching item returns true even when the condition is false; otherwise the result
        // equals the condition.
        if (dependentSyncItems.isNotEmpty()) {
            for (item in dependentSyncItems) {
                // a pending sync item of type 338 for the same note
                if (item.sync_type == 338L && item.model_id == syncItem.model_id) {
                    return true
                }
            }
        }
        if (conditionMetToCreateNote) {
            return true
        }
        return false
    }

}
