/*
 * Exposes the rows of getAllErrorPendingSyncs as a Flow that emits a fresh list each time the
 * query is notified of a change.
 */
package com.zoho.syncmanager.repo

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB
import com.zoho.syncmanager.ioDispatcher

import kotlinx.coroutines.flow.Flow

internal suspend fun SyncRepositoryImpl.getAllErrorSyncItems(db: SyncDB): Flow<List<SYNC_CAPSULE>> {
        // mapToList runs each query on ioDispatcher().
        return db.syncCapsuleQueries.getAllErrorPendingSyncs().asFlow().mapToList(ioDispatcher())
    }
