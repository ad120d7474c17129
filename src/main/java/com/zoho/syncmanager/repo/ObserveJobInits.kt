/*
 * Runs three tasks concurrently in the given scope: notebook init observation, collection init
 * observation, and queuing a type-313 initial sync item. The function suspends until all three
 * finish, and awaitAll throws if any of them fails.
 */
package com.zoho.syncmanager.repo

import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.helper.getSyncCapsule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun observeJobInits(
    repo: SyncRepositoryImpl,
    scope: CoroutineScope
): List<Unit> = listOf(
    scope.async { observeNotebookInit(repo) },
    scope.async { observeCollectionInit(repo) },

    // Queue an initial sync item of type 313 unless notes were already fetched
    scope.async {
        // Once the NOTE_API_FETCHED preference is set, nothing is queued.
        if (repo.getSyncPreference("NOTE_API_FETCHED").not()) {
            val existingSyncItem = repo.getSyncItemByTypeInit(313L).firstOrNull()
            // An item of type 313 that is already queued is reused, so a second one is not
            // inserted.
            if (existingSyncItem == null) {
                val initialSyncItem = 313L.getSyncCapsule(priority = DbUtil.Priority.INITIAL_SYNC)
                repo.insertSyncItem(initialSyncItem)
            }
        }
    },
).awaitAll()
