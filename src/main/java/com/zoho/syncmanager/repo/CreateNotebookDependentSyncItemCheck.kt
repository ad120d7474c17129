/*
 * Checks a notebook-creation sync item before it runs and, when the check passes, removes that
 * notebook's dependent queued sync items and logs it.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB
import com.zoho.syncmanager.util.SyncUtil

internal class CreateNotebookDependentSyncItemCheck(private val syncItem: SYNC_CAPSULE, private val repo : ZNBSyncRepoImpl) {

    suspend operator fun invoke(db: SyncDB): Boolean {

        with(db) {
            // The mandatory and non-mandatory pre-check type lists and this item's model id select
            // the rows, and checkConditionMet turns them into one Boolean under the
            // CREATE_NOTEBOOK rule.
            val pendingItems = with(SyncUtil) { syncCapsuleQueries.syncItemsPreCheckBeforeExecution(
                        SyncUtil.createNotebookPreCheckSyncItems.mandateItems, syncItem.model_id, SyncUtil.createNotebookPreCheckSyncItems.nonMandateItems
                    ).executeAsList().checkConditionMet(SyncUtil.PreCheckConditionType.CREATE_NOTEBOOK) }

            // If the condition is not met, this returns false and leaves the queue unchanged.
            if (!pendingItems) return pendingItems

            // Deletion uses the removal list's mandatory types, not the pre-check lists, and is
            // limited to this model id.
            repo.deleteSyncItemsBySyncType(
                modelId = syncItem.model_id,
                syncTypeList = SyncUtil.createNotebookPreCheckSyncItemsRemoval.mandateItems
            )
            repo.addLog("ZNBSyncRepo : CreateNotebook ${syncItem.model_id} dependent sync items removed")


        return pendingItems
        }

    }
}
