/*
 * Exposes pending sync capsules as a Flow that reruns the query and emits a fresh list, mapped on
 * the ioDispatcher() dispatcher, whenever its tables change.
 */
package com.zoho.syncmanager.repo

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB
import com.zoho.syncmanager.ioDispatcher

import kotlinx.coroutines.flow.Flow

internal suspend fun getAllPendingSyncItemsAsFlow(
    db: SyncDB
): Flow<List<SYNC_CAPSULE>> {
    return db.syncCapsuleQueries.getAllPendingSyncs()
        .asFlow()
        .mapToList(ioDispatcher())
}
