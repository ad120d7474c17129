/*
 * Runs the socketTimeoutSyncItemReset query on impl's shared database.
 */
package com.zoho.syncmanager.repo

internal class ResetSyncItemsTimeoutLambda(private val impl: SyncRepositoryImpl) {
    suspend operator fun invoke() {
        impl.sharedDatabase {
            it.syncCapsuleQueries.socketTimeoutSyncItemReset()
        }
    }
}
