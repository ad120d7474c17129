/*
 * Writes a sync item's current field values back to its stored capsule record.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB

internal class SyncItemTransactionUpdater (
    private val syncItem: SYNC_CAPSULE
) {
    /**
     * Runs the update inside a transaction on the capsule queries and returns what the transaction
     * block yields. Every column, including id, comes from the capsule given at construction, so
     * its fields must be set before this is invoked.
     */
    suspend operator fun invoke(db: SyncDB) = db.syncCapsuleQueries.transaction {
        db.syncCapsuleQueries.update(
            sync_type = syncItem.sync_type,
            model_id =  syncItem.model_id,
            priority =  syncItem.priority,
            start_index = syncItem.start_index,
            ud_status =  syncItem.ud_status,
            added_on =  syncItem.added_on,
            error_code =  syncItem.error_code,
            associate_id =  syncItem.associate_id,
            string_extra =  syncItem.string_extra,
            status =  syncItem.status,
            last_attempted_on =  syncItem.last_attempted_on,
            in_progress =  syncItem.in_progress,
            attempted =  syncItem.attempted,
            progress_updated_time = syncItem.progress_updated_time,
            id =  syncItem.id
        )
    }
}
