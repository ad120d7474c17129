package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE

/**
 * Handles the success API call for synchronization capsules.
 *
 * @property repository The SyncRepositoryImpl instance to perform repository operations.
 */
internal class InitApiSuccess (private val repository : SyncRepositoryImpl){
    /**
     * Invokes the operation to handle the success API call for a synchronization capsule.
     *
     * @param syncItem The synchronization capsule representing the success API call.
     */
    suspend operator fun invoke(syncItem: SYNC_CAPSULE) {
        /**
         * Add a log entry if there is any extra success information.
         */
        if ((syncItem.string_extra?.length ?: 0) > 0) {
            // The entry is written only when string_extra is non-null and non-empty; a null extra
            // counts as length zero, so nothing is logged.
            repository.addLog("Success: ${syncItem.string_extra}")
        }

        /**
         * Release the thread associated with the synchronization capsule.
         */
        repository.releaseThread(syncItem)

        /**
         * Delete the synchronization item.
         */
        repository.deleteSyncItem(syncItem)

        /**
         * Initiate checks for remaining pending items.
         */
        repository.everyCallPendingItemsCheck(syncItem, "Success")

        /**
         * If the sync type is 901, attempt to initiate a download,
         * and an upload if no download was started.
         */
        if (syncItem.sync_type.toInt() == 901) {
            // A download is tried first; the upload check runs only when
            // checkAndExecuteDownloadSyncItem returns false, so a 901 success never starts both.
            if (!repository.checkAndExecuteDownloadSyncItem()) {
                // Other sync types start neither here and leave follow-up work to the
                // pending-items check above.
                repository.checkAndExecuteUploadSyncItem()
            }
        }

        /**
         * Update any dependent synchronization items based on the success.
         */
        repository.updateDependentSyncItemsAfterSuccess(syncItem)
    }

}
