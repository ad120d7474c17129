/*
 * Overwrites every column of one SYNC_CAPSULE row, matched by id, with the fields of the given
 * capsule, inside a query transaction.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB

internal suspend fun updateSyncItemSuspended(
    db: SyncDB,
    syncItem: SYNC_CAPSULE
) {
    // Every field is written, so a caller changing one field must pass a full copy, such as one
    // from updateSyncItemData. An id with no row changes nothing.
    db.syncCapsuleQueries.transaction {
        db.syncCapsuleQueries.update(
            sync_type = syncItem.sync_type,
            model_id = syncItem.model_id,
            priority = syncItem.priority,
            start_index = syncItem.start_index,
            ud_status = syncItem.ud_status,
            added_on = syncItem.added_on,
            error_code = syncItem.error_code,
            associate_id = syncItem.associate_id,
            string_extra = syncItem.string_extra,
            status = syncItem.status,
            last_attempted_on = syncItem.last_attempted_on,
            in_progress = syncItem.in_progress,
            attempted = syncItem.attempted,
            progress_updated_time = syncItem.progress_updated_time,
            id = syncItem.id
        )
    }
}
