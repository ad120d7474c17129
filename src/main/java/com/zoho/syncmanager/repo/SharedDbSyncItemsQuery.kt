package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB

/**
 *query to get the sync items of type 710 for the model id of the given sync item
 */
fun sharedDbSyncItemsQuery(db: SyncDB, syncItem: SYNC_CAPSULE): List<SYNC_CAPSULE> {
    // The type is fixed at 710, and only the model id comes from the given item.
    return db.syncCapsuleQueries.getSyncItemsByTypeAndModelId(
        710L, syncItem.model_id
    )
        .executeAsList()
}
