/*
 * Runs the checkForDependentSyncItem query for modelId; when it yields no row, the result is
 * false.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

internal suspend fun SyncRepositoryImpl.checkForDependentSyncItem(db: SyncDB, modelId: Long) : Boolean {
    return db.syncCapsuleQueries.checkForDependentSyncItem(modelId).executeAsOneOrNull()  ?: false
}
