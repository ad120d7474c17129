/*
 * Declares the suspending sync operations a repository offers, each taking one SYNC_CAPSULE as its
 * input. No method returns a value; outcomes come back by invoking the supplied suspend success or
 * error callbacks with a capsule, so callers continue their flow inside those lambdas. A few
 * operations also receive callbacks for reading or persisting sync items, so storage access goes
 * through lambdas the caller provides.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE

/**
 * Implementations must run inside coroutines, since every member is a suspend function and every
 * callback they receive is suspending too.
 */
interface ZCommonSyncRepo {
    /**
     * Unlike most members, this one also takes an updateSyncItem callback for persisting the
     * capsule, and an isSyncItemNotExist flag that the caller must work out before calling.
     */
    suspend fun getSyncItems(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
        updateSyncItem: suspend (SYNC_CAPSULE) -> Unit,
        isSyncItemNotExist:Boolean
    )

    suspend fun updateRecentlyAccessedItems(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
    )
    suspend fun getShareSyncItems(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
    )

    suspend fun getRecentlyAccessedSyncItems(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
    )
    suspend fun getSyncState(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
    )
    suspend fun moveNoteFromTrash(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
    )
    suspend fun moveNoteGroupFromTrash(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
    )
    suspend fun getAllConflicts(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
    )
    suspend fun getUserProfilePicture(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
    )
    suspend fun getUserForId(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
    )
    suspend fun getMigrationStatus(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
    )
    suspend fun startMigration(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
    )
    suspend fun migrateOfflineClient(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
    )
    suspend fun registerDevice(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
    )
    suspend fun getInstallationId(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
    )
    /**
     * This is the only member given a lookup callback: getSyncItemsBySyncTypeAndStatus lets an
     * implementation fetch other capsules by Long sync type and status codes, and updateSyncItem
     * writes back any it changes.
     */
    suspend fun registerSync(
        syncItem: SYNC_CAPSULE,
        getSyncItemsBySyncTypeAndStatus: suspend (SyncType:Long,SyncStatus:Long) -> List<SYNC_CAPSULE>,
        updateSyncItem: suspend (syncItem: SYNC_CAPSULE) -> Unit,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
    )
    /**
     * Follows the common pattern: one capsule goes in, and the outcome is reported through the
     * success or error callback.
     */
    suspend fun emptyTrash(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
    )
}
