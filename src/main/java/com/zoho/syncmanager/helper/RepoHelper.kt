/*
 * Gives callers one place to reach sync-item and sync-preference storage, passing each call on to
 * syncUseCase, which is inherited from BaseRepoHelper. Suspend methods must be called from a
 * coroutine, and the callback variants report results only through the lambda they receive. The
 * one stateful path is getSyncItems: it launches a background collector that copies every list
 * emitted by getAllSyncItems into a private state flow. That flow and the job that guards it are
 * the only state the methods share.
 */
package com.zoho.syncmanager.helper

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.ioDispatcher
import com.zoho.syncmanager.repo.ObserveType
import com.zoho.syncmanager.repo.SyncRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Thin facade over syncUseCase; each method forwards one call and adds no checks of its own.
 */
class RepoHelper : BaseRepoHelper() {

    /**
     * Starts as an empty list, so readers see no items until the collector's first emission
     * arrives.
     */
    private val _syncItemList: MutableStateFlow<List<SYNC_CAPSULE>> =
        MutableStateFlow(listOf())

    private val _pendingSyncItemAsList:MutableStateFlow<List<SYNC_CAPSULE>> = MutableStateFlow(listOf())

    /**
     * A null or finished job lets the next getSyncItems call start a fresh collector.
     */
    private var syncItemsJob: Job? = null

    fun addNewSyncItem(syncItem: SYNC_CAPSULE) {
        syncUseCase.insertSyncItem(syncItem)
    }

    fun updateSyncItem(syncItem: SYNC_CAPSULE) {
        syncUseCase.updateSyncItem(syncItem)
    }

    // Starts collecting all sync items on the IO dispatcher and mirrors them into the returned state flow
    fun getSyncItems(): MutableStateFlow<List<SYNC_CAPSULE>> {
        // A single collector is started on first use and reused by later calls while it is active,
        // so all callers share the same flow.
        if (syncItemsJob?.isActive != true) syncItemsJob = CoroutineScope(ioDispatcher()).launch {
            syncUseCase.getAllSyncItems().collect {
                // The update lambda ignores the previous value, so each emission replaces the
                // whole list rather than merging with it.
                _syncItemList.update { _ ->
                    it
                }
            }
        }
        // The mutable flow itself is returned, so a value written by one caller is seen by every
        // reader until the next emission overwrites it.
        return _syncItemList
    }

    suspend fun deleteSyncItem(model: SYNC_CAPSULE) {
        syncUseCase.deleteSyncItem(model)
    }

    suspend fun getSyncItemsById(id: Long): List<SYNC_CAPSULE> {
        return syncUseCase.getSyncItemsById(id)
    }

    fun deleteSyncItems() {
        syncUseCase.deleteAllSyncItems()
    }

    /**
     * Same lookup as the suspend overload below, but the result, possibly null, arrives through
     * onQueryFetched instead of being returned.
     */
    fun getSyncItemByModelIdAndSyncType(modelId:Long,syncType:Long,onQueryFetched: (SYNC_CAPSULE?) -> Unit) {
        syncUseCase.getSyncItemByModelIdAndSyncType(modelId,syncType,onQueryFetched)
    }

    suspend fun getSyncItemByModelIdAndSyncType(modelId: Long, syncType: Long): SYNC_CAPSULE?{
        return syncUseCase.getSyncItemByModelIdAndSyncType(modelId,syncType)
    }

    suspend fun isSyncItemExistsForModelIdAndSyncType(modelId: Long, syncType: Long): Boolean {
        return syncUseCase.isSyncItemExistsForModelIdAndSyncType(modelId, syncType)
    }

    /**
     * Uses the same default as observeSyncItems, so calling both without arguments refers to the
     * same observe type.
     */
    fun cancelObservingSyncItems(observeType:ObserveType = ObserveType.ALL_NON_ERROR) {
        syncUseCase.cancelObservingSyncItems(observeType)
    }

    suspend fun observeSyncItems(observeType:ObserveType = ObserveType.ALL_NON_ERROR) {
        syncUseCase.observeSyncItems(observeType)
    }

    suspend fun updateSyncPreference(
        key: String, value: Boolean
    ) {
        syncUseCase.updateSyncPreference(key, value)
    }

    suspend fun getSyncPreference(key: String): Boolean {
        return syncUseCase.getSyncPreference(key)
    }

    fun deleteSyncPreferenceByKey(key: String) {
        syncUseCase.deleteSyncPreferenceByKey(key)
    }

    fun deleteSyncPreferences() {
        syncUseCase.deleteSyncPreferences()
    }

    fun initDownloadRelatedSyncItems() {
        syncUseCase.initDownloadRelatedSyncItems()
    }

    suspend fun getExponentialHours(): Int {
        return syncUseCase.getExponentialHours()
    }

    suspend fun getLastSyncFetchedTime(): Long {
        return syncUseCase.getLastSyncFetchedTime()
    }

    suspend fun getAllPendingSyncItemsAsList(): List<SYNC_CAPSULE> {
        return syncUseCase.getAllPendingSyncItemsAsList()
    }

    /**
     * Takes a list of sync types so that several types can be matched against one modelId in a
     * single call.
     */
    suspend fun getPendingSyncItemBySyncTypeAndModelId(
        syncType: List<Long>,
        modelId: Long
    ): List<SYNC_CAPSULE> {
        return syncUseCase.getPendingSyncItemBySyncTypeAndModelId(syncType, modelId)
    }

    suspend fun getPendingSyncItemIdBySyncType(syncType: List<Long>): List<SYNC_CAPSULE> {
        return syncUseCase.getPendingSyncItemIdBySyncType(syncType)
    }

    /**
     * fullFetchType defaults to DEFAULT, and completion is signalled through resetCompleted rather
     * than by returning.
     */
    fun resetCountInSyncPreferences(
        fullFetchType: SyncRepositoryImpl.ResetFullFetch = SyncRepositoryImpl.ResetFullFetch.DEFAULT, resetCompleted: () -> Unit
    ){
        syncUseCase.resetCountInSyncPreferences(fullFetchType,resetCompleted)
    }

    /**
     * Completion is reported only through onFinished, so work that depends on the reset belongs
     * inside that callback.
     */
    fun resetSyncItems(onFinished: () -> Unit){
        syncUseCase.resetSyncItems(onFinished)
    }

    fun manualSyncItemReset(onFinished: () -> Unit){
        syncUseCase.manualSyncItemReset(onFinished)
    }
}
