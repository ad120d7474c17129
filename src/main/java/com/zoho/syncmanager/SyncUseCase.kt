/*
 * Wraps a SyncRepository and forwards every sync-item and sync-preference operation to it, so
 * callers depend only on this class. The methods differ in how they run the repository call.
 * Suspend functions pass straight through. deleteAllSyncItems, deleteSyncPreferences and the
 * callback lookup launch work on a new CoroutineScope built from ioDispatcher() and return at
 * once. insertSyncItem and deleteSyncPreferenceByKey use runBlocking, so the caller's thread waits
 * for the repository to finish. The other callback-taking methods hand their callback straight to
 * the repository.
 */
package com.zoho.syncmanager

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.repo.ObserveType
import com.zoho.syncmanager.repo.SyncRepository
import com.zoho.syncmanager.repo.SyncRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow

class SyncUseCase(private val syncRepository: SyncRepository) {

    fun resetSyncItems(onFinished:() -> Unit) {
        syncRepository.resetSyncItems(onFinished)
    }

    fun manualSyncItemReset(onFinished:() -> Unit) {
        syncRepository.manualSyncItemReset(onFinished)
    }

    fun initDownloadRelatedSyncItems(){
        syncRepository.initDownloadRelatedSyncItems()
    }

    fun deleteAllSyncItems() {
        // Returns before the deletion runs, and the launched job is not kept, so callers cannot
        // await or cancel it.
        CoroutineScope(ioDispatcher()).launch {
            syncRepository.deleteAllSyncItems()
        }
    }

    fun deleteSyncPreferences(){
        CoroutineScope(ioDispatcher()).launch {
            syncRepository.deleteSyncPreferences()
        }
    }

    suspend fun updateSyncPreference(key :String, value:Boolean){
        syncRepository.updateSyncPreference(key,value)
    }

    suspend fun getSyncPreference(key :String):Boolean {
        return syncRepository.getSyncPreference(key)
    }

    /**
     * Blocks the calling thread until the repository's suspend delete returns, unlike the launched
     * deletions above.
     */
    fun deleteSyncPreferenceByKey(key :String){
        runBlocking {
            syncRepository.deleteSyncPreferencesByKey(key)
        }
    }

    fun resetCountInSyncPreferences(fullFetchType : SyncRepositoryImpl.ResetFullFetch, resetCompleted:()->Unit){
        syncRepository.resetCountInSyncPreferences(fullFetchType,resetCompleted)
    }

    /**
     * Blocks the caller until insertSyncItemFromUI completes, so the item has been handed to the
     * repository before this method returns.
     */
    fun insertSyncItem(syncItem: SYNC_CAPSULE) {
        runBlocking {
            syncRepository.insertSyncItemFromUI(syncItem)
        }
    }

    fun updateSyncItem(syncItem: SYNC_CAPSULE) {
        syncRepository.updateSyncItem(syncItem)
    }

    fun cancelObservingSyncItems(observeType : ObserveType) {
        syncRepository.cancelObservingSyncItems(observeType)
    }

    suspend fun observeSyncItems(observeType: ObserveType) {
        syncRepository.observeSyncItems(observeType)
    }

    suspend fun getSyncItemsById(id: Long): List<SYNC_CAPSULE> {
        return syncRepository.getSyncItemsById(id)
    }

    suspend fun getSyncItemByType(syncType: Long):List<SYNC_CAPSULE> {
        return syncRepository.getSyncItemListByType(syncType)
    }

    suspend fun getPendingSyncItemIdBySyncType(syncType: List<Long>): List<SYNC_CAPSULE> {
        return syncRepository.getPendingSyncItemBySyncType(syncType)
    }

    suspend fun isSyncItemExistsForModelIdAndSyncType(modelId:Long,syncType:Long):Boolean{
        return syncRepository.isSyncItemExistsForModelIdAndSyncType(modelId,syncType)
    }

    /**
     * The repository takes syncType before modelId, so the arguments are swapped here. When
     * several items match, only the first is returned, and an empty result gives null.
     */
    suspend fun getSyncItemByModelIdAndSyncType(modelId:Long,syncType: Long):SYNC_CAPSULE?{
        return syncRepository.getSyncItemByTypeAndModelId(syncType,modelId).firstOrNull()
    }

    /**
     * Callback variant of the lookup above. The query runs in a launched coroutine, and
     * onQueryFetched is called from that coroutine rather than the caller's thread, with null when
     * nothing matches.
     */
    fun getSyncItemByModelIdAndSyncType(modelId:Long,syncType: Long,onQueryFetched:(SYNC_CAPSULE?)->Unit) {
        CoroutineScope(ioDispatcher()).launch {
            val data = syncRepository.getSyncItemByTypeAndModelId(syncType, modelId).firstOrNull()
            onQueryFetched(data)
        }
    }

    suspend fun getPendingSyncItemBySyncTypeAndModelId(syncType: List<Long>, modelId: Long): List<SYNC_CAPSULE> {
        return syncRepository.getPendingSyncItemBySyncTypeAndModelId(syncType, modelId)
    }

    /**
     * Emits the repository's pending-item lists as a Flow, while getAllPendingSyncItemsAsList
     * gives a one-shot snapshot instead.
     */
    suspend fun getAllSyncItems(): Flow<List<SYNC_CAPSULE>> {
        return syncRepository.getAllPendingSyncItemsAsFlow()
    }

    suspend fun getAllPendingSyncItemsAsList(): List<SYNC_CAPSULE> =
        syncRepository.getAllPendingSyncItemsAsList()

    suspend fun getLastSyncFetchedTime():Long{
        return syncRepository.getLastSyncFetchedTime()
    }

    suspend fun getExponentialHours():Int{
        return syncRepository.getExponentialHours()
    }

    suspend fun deleteSyncItem(syncItem: SYNC_CAPSULE) {
        syncRepository.deleteSyncItem(syncItem)
    }

}
