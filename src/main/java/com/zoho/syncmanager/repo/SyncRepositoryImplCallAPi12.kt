/*
 * Compares the capsule's start_index with syncItem's: a mismatch goes to
 * releaseThreadAndUpdateSyncItem, and a match goes to success.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE

internal suspend fun SyncRepositoryImpl.callAPi12(capsule: SYNC_CAPSULE, syncItem: SYNC_CAPSULE, success: suspend (SYNC_CAPSULE) -> Unit) {
    if (capsule.start_index != syncItem.start_index){
        releaseThreadAndUpdateSyncItem(capsule)
    } else {
        success(capsule)
    }
}
