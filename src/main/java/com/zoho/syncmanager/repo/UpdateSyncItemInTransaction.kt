/*
 * Overwrites a stored sync capsule row, matched by id, with every field of the given item inside a
 * database transaction.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB

suspend fun updateSyncItemInTransaction(db: SyncDB, syncItem: SYNC_CAPSULE) {
    // With false, this transaction can join one the caller already has open instead of having to
    // stand alone.
    db.syncCapsuleQueries.transaction(false) {
        // Every column is written from syncItem, so a field holding a stale value overwrites the
        // stored one; the item should be read from the database first and then changed.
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
