package com.zoho.syncmanager.repo

import app.cash.sqldelight.SuspendingTransactionWithoutReturn
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB

/**
 * Inserts a sync item within a suspending transaction.
 * @property db The SyncDB database handle.
 * @property syncItem The sync item to be inserted.
 * @property repository The sync repository implementation.
 */
internal class InsertSyncItemFinal (private val db: SyncDB, private val syncItem:SYNC_CAPSULE, private val repository: SyncRepositoryImpl) {
    /**
     * Inserts the sync item into the database within a suspending transaction.
     * @param transaction The suspending transaction without a return value.
     */
    suspend operator fun invoke(transaction: SuspendingTransactionWithoutReturn) {
        // The ud_status stored is the value returned by repository.getUDStatus for this sync type
        // and the item's own ud_status, not the raw field. The transaction parameter is never
        // used, so the insert joins whatever transaction the caller opened. Arguments are
        // positional and must stay in the order the insert query declares its columns.
        db.syncCapsuleQueries.insert(
            syncItem.sync_type,
            syncItem.model_id,
            syncItem.priority,
            syncItem.start_index,
            repository.getUDStatus(syncItem.sync_type, syncItem.ud_status),
            syncItem.added_on,
            syncItem.error_code,
            syncItem.associate_id,
            syncItem.string_extra,
            syncItem.status,
            syncItem.last_attempted_on,
            syncItem.in_progress,
            syncItem.attempted,
            syncItem.progress_updated_time,
        )
    }
}
