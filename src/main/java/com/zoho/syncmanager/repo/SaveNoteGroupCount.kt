/*
 * Stores the total collection count as a string preference, flags the collection API as fetched,
 * then deletes the finished sync item.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil

internal suspend fun SyncRepositoryImpl.saveNoteGroupCount(
    totalSize: Int,
    syncItem: SYNC_CAPSULE
) {

    insertSyncPreference(DbUtil.syncPreferenceModel("collections_count", 0L, totalSize.toString()))
    updateSyncPreference("COLLECTION_API_FETCHED", true)
    deleteSyncItem(syncItem)
}
