/*
 * Declares the storage contract for sync capsules and Boolean sync preferences keyed by String.
 * Queries select capsules by id, sync type, model id and status, returning lists or flows. Other
 * members insert, update, delete, reset and count them. Most members suspend, but inserts,
 * updateSyncItem, the resets, initDownloadRelatedSyncItems and cancelObservingSyncItems do not.
 * Observation starts and stops per ObserveType group.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import kotlinx.coroutines.flow.Flow

interface SyncRepository {

    suspend fun getAllPendingSyncItemsAsFlow(): Flow<List<SYNC_CAPSULE>>

    suspend fun getAllPendingSyncItemsAsList(): List<SYNC_CAPSULE>

    /**
     * Unlike the pending-item flow above, the non-error and error flows are typed to emit null
     * lists, so collectors must handle null.
     */
    suspend fun getAllNonErrorSyncItems(): Flow<List<SYNC_CAPSULE>?>

    suspend fun getAllErrorSyncItems(): Flow<List<SYNC_CAPSULE>?>

    fun initDownloadRelatedSyncItems()

    suspend fun isSyncItemExist(syncItem: SYNC_CAPSULE): Boolean

    suspend fun isSyncItemExistsForModelIdAndSyncType(modelId: Long, syncType: Long): Boolean

    suspend fun deleteSyncItem(syncItem: SYNC_CAPSULE)

    suspend fun getSyncItemsById(id: Long): List<SYNC_CAPSULE>

    suspend fun getSyncItemById(id: Long): SYNC_CAPSULE?

    suspend fun getSyncItemListByType(syncType: Long): List<SYNC_CAPSULE>

    suspend fun getSyncItemsBySyncTypeAndStatus(syncType: Long, status: Long): List<SYNC_CAPSULE>?

    suspend fun getSyncItemByTypeAndModelId(syncType: Long, modelId: Long): List<SYNC_CAPSULE>

    /**
     * Takes a list of sync types, so one call matches pending items of several types at once.
     */
    suspend fun getPendingSyncItemBySyncType(syncType: List<Long>): List<SYNC_CAPSULE>

    suspend fun getPendingSyncItemBySyncTypeAndModelId(
        syncType: List<Long>,
        modelId: Long
    ): List<SYNC_CAPSULE>

    suspend fun getSyncItemsByTypeAndModelIdList(
        syncType: Long,
        modelId: List<Long>
    ): List<SYNC_CAPSULE>?

    suspend fun deleteAllSyncItems()

    fun insertSyncItem(syncItem: SYNC_CAPSULE)

    fun insertSyncItemFromUI(syncItem: SYNC_CAPSULE)
    /**
     * Neither reset suspends, so each reports completion through its callback instead.
     */
    fun resetSyncItems(onFinished: (() -> Unit))

    fun manualSyncItemReset(onFinished: (() -> Unit))

    fun updateSyncItem(syncItem: SYNC_CAPSULE)

    suspend fun updateSyncItemSuspended(syncItem: SYNC_CAPSULE)

    suspend fun getSyncPreference(key: String): Boolean

    suspend fun updateSyncPreference(key: String, value: Boolean)

    suspend fun deleteSyncPreferences()

    suspend fun deleteSyncPreferencesByKey(key: String)

    suspend fun getAllSyncItemsSize(): Int

    suspend fun getInProgressSyncItemCount(): Int

    suspend fun observeSyncItems(observeType: ObserveType)

    suspend fun getExponentialHours(): Int

    fun cancelObservingSyncItems(observeType: ObserveType)


    suspend fun getLastSyncFetchedTime(): Long

    /**
     * Takes the reset kind as SyncRepositoryImpl.ResetFullFetch and signals completion through
     * resetCompleted.
     */
    fun resetCountInSyncPreferences(fullFetchType: SyncRepositoryImpl.ResetFullFetch, resetCompleted: (() -> Unit))

}
