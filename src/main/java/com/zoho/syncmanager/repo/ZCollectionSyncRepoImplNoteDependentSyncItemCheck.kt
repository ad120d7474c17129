/*
 * Decides whether a note-group creation meets its pre-check condition. It queries the sync capsule
 * table by model_id and by mandate and non-mandate sync types. When the condition holds, the
 * dependent sync items of the removal set are deleted and a log is sent. It returns whether the
 * condition held.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB
import com.zoho.syncmanager.util.SyncUtil

internal suspend fun noteDependentSyncItemCheck(
    db: SyncDB,
    syncItem: SYNC_CAPSULE,
    impl: ZCollectionSyncRepoImpl
): Boolean {
    // The query takes the mandate types, the model_id and the non-mandate types from SyncUtil's
    // create-note-group pre-check set.
    val conditionMet = db.syncCapsuleQueries
        .syncItemsPreCheckBeforeExecution(
            SyncUtil.createNoteGroupPreCheckSyncItems.mandateItems,
            syncItem.model_id,
            SyncUtil.createNoteGroupPreCheckSyncItems.nonMandateItems
        )
        .executeAsList()
        .run {
            // with(SyncUtil) brings checkConditionMet into scope as an extension on the fetched
            // list, evaluated under CREATE_NOTE_GROUP.
            with(SyncUtil) { this@run.checkConditionMet(SyncUtil.PreCheckConditionType.CREATE_NOTE_GROUP) }
        }
    if (conditionMet) {
        // Deletion uses a separate removal set, not the pre-check set, so the deleted types may
        // differ from the queried ones.
        impl.deleteSyncItemsBySyncType(
            syncItem.model_id,
            SyncUtil.createNoteGroupPreCheckSyncItemsRemoval.mandateItems
        )
        impl.syncAdapter.commonNetworkSyncAdapter()
            .sendLog(
                "ZNBSyncRepo : CreateNoteGroup ${syncItem.model_id} dependent sync items removed"
            )

    }
    // When the result is false, no sync items are deleted and no log is sent.
    return conditionMet
}
