/*
 * Completes the notebook sync by saving the total as the notebooks_count preference and flagging
 * notebooks as fetched. It then deletes the sync item so it is not processed again.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil

suspend fun finishNoteBookSync(impl: SyncRepositoryImpl, count: Int, syncItem: SYNC_CAPSULE) {
    impl.insertSyncPreference(DbUtil.syncPreferenceModel(
        "notebooks_count",
        0,
        count.toString()))
    impl.updateSyncPreference("NOTEBOOK_API_FETCHED", true)
    impl.deleteSyncItem(syncItem)
}
