/*
 * Streams non-error pending sync capsules as a Flow that emits a fresh list, mapped on the IO
 * dispatcher, whenever the query's data changes.
 */
package com.zoho.syncmanager.repo

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.flow.Flow

suspend fun allNonErrorSyncItems(db: SyncDB): Flow<List<SYNC_CAPSULE>> {

    return db.syncCapsuleQueries.getAllNonErrorPendingSyncs().asFlow().mapToList(ioDispatcher())
}
