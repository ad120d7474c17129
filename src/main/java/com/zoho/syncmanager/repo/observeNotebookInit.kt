/*
 * Queues a single initial-priority sync item of type 108, unless the notebook-fetched preference
 * is already set or an item of that type already exists.
 */
package com.zoho.syncmanager.repo

import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.helper.getSyncCapsule

internal suspend fun observeNotebookInit(impl: SyncRepositoryImpl) {
    if (impl.getSyncPreference("NOTEBOOK_API_FETCHED")) return
    impl.getSyncItemByTypeInit(108L).firstOrNull() ?: run {
        impl.insertSyncItem(
            108L.getSyncCapsule(
                priority = DbUtil.Priority.INITIAL_SYNC
            )
        )
    }

}
