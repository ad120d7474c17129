package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE

/**
 * Handles the error API call for synchronization capsules.
 *
 * @property repository The SyncRepositoryImpl instance to perform repository operations.
 */
internal class InitApiError (private val repository : SyncRepositoryImpl){
    /**
     * Invokes the operation to handle the error API call for a synchronization capsule.
     *
     * @param syncItem The synchronization capsule representing the error API call.
     */
    suspend operator fun invoke(syncItem: SYNC_CAPSULE) {
        /**
         * Release the thread associated with the synchronization capsule.
         */
        repository.releaseThread(syncItem)

        /**
         * Add a log entry if there is any error information.
         */
        if ((syncItem.string_extra?.length ?: 0) > 0) {
            // Unlike the success path, the thread is released before this log entry is written and
            // the item is kept rather than deleted.
            repository.addLog("Error: ${syncItem.string_extra}")
        }

        /**
         * Update the synchronization item to reflect the error.
         */
        repository.updateSyncItem(
            syncItem = syncItem.updateSyncItemData(
                inProgress = false)
        )

        /**
         * Initiate checks for remaining pending items.
         */
        repository.everyCallPendingItemsCheck(syncItem, "Error")
    }
}
