package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB

/**
 * Writes every column of the capsule back to its row, matched by id; the row must already exist
 * for the update to take effect.
 */
internal suspend fun updateSyncItemSuspended(
    db: SyncDB,
    syncItem: SYNC_CAPSULE
) {
    // Wrapping the single update in a transaction keeps all fifteen columns written together as
    // one step.
    db.syncCapsuleQueries.transaction {
        db.syncCapsuleQueries.update(
            syncType = syncItem.sync_type,
            modelID = syncItem.model_id,
            priority = syncItem.priority,
            startIndex = syncItem.start_index,
            udStatus = syncItem.ud_status,
            addedOn = syncItem.added_on,
            errorCode = syncItem.error_code,
            associateId = syncItem.associate_id,
            stringExtra = syncItem.string_extra,
            status = syncItem.status,
            lastAttemptedOn = syncItem.last_attempted_on,
            inProgress = syncItem.in_progress,
            attempted = syncItem.attempted,
            progressUpdatedTime = syncItem.progress_updated_time,
            id = syncItem.id
        )
    }
}
