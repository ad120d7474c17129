/*
 * Queues a single initial-priority sync item of type 718, unless the collection-fetched preference
 * is already set or an item of that type already exists.
 */
package com.zoho.syncmanager.repo

import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.helper.getSyncCapsule

internal suspend fun observeCollectionInit(impl: SyncRepositoryImpl) {
    if (impl.getSyncPreference("COLLECTION_API_FETCHED")) return
    impl.getSyncItemByTypeInit(718L).firstOrNull() ?: run {
        impl.insertSyncItem(
            718L.getSyncCapsule(
                priority = DbUtil.Priority.INITIAL_SYNC
            )
        )
    }

}
